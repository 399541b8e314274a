package cn.com.dalrelix.chimoap.finance.secret.widget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;

/**
 * An input of the financial calculator; getTextOld gives the text as typed, which the calculator
 * cleans of group separators itself.
 */
public class CalculatorEditText extends AppCompatEditText {

    public CalculatorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Editable getTextOld() {
        return getText();
    }
}
