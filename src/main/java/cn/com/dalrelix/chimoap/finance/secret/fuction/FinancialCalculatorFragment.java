/*
 * Computes simple interest as the user types. showArguments, which runs after the view exists,
 * finds the amount, rate and months inputs and the result view, then attaches one
 * FinancialCalculatorWatcher, built with this fragment, to all three inputs. The fields are public
 * and the helpers are static, each taking the fragment to work on, so the watcher can read the
 * inputs, track inputState and write the result.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction;

import android.os.Bundle;
import android.widget.TextView;

import java.text.DecimalFormat;

import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.widget.view.CalculatorEditText;
import unnamed.FinancialCalculatorWatcher;

/**
 * The financial calculator: from the amount, the yearly rate in percent and the months it shows
 * the earning, recomputed as the user types.
 */
public class FinancialCalculatorFragment extends ControlPageFragment {

    public CalculatorEditText text_investamount;

    public CalculatorEditText text_finance_tager;

    public CalculatorEditText text_cacl_month;

    public TextView text_earing;

    public String investamount;

    public String finance_tager;

    public String cacl_month;

    /**
     * 1 once the user has typed.
     */
    private int inputState;

    @Override
    protected int getLayoutId() {
        return R.layout.fuction_financial_calculator;
    }

    @Override
    protected void showArguments(Bundle args) {
        showPage("理财计算器", null);
        text_investamount = (CalculatorEditText) getView().findViewById(R.id.text_investamount);
        text_finance_tager = (CalculatorEditText) getView().findViewById(R.id.text_finance_tager);
        text_cacl_month = (CalculatorEditText) getView().findViewById(R.id.text_cacl_month);
        text_earing = (TextView) getView().findViewById(R.id.text_earing);
        // One watcher serves all three fields, so a change to any of them reaches the same object.
        FinancialCalculatorWatcher watcher = new FinancialCalculatorWatcher(this);
        text_investamount.addTextChangedListener(watcher);
        text_finance_tager.addTextChangedListener(watcher);
        text_cacl_month.addTextChangedListener(watcher);
    }

    public static void setInputState(FinancialCalculatorFragment fragment, int state) {
        fragment.inputState = state;
    }

    public static int getInputState(FinancialCalculatorFragment fragment) {
        return fragment.inputState;
    }

    /**
     * Shows the simple interest: amount × rate% × years.
     */
    public static void calculateEarning(FinancialCalculatorFragment fragment, double rate, double amount, double years) {
        // Example: amount 10000, rate 5 and years 0.5 give 10000 × 5 / 100 × 0.5 = 250, shown as
        // 250.00; the pattern keeps two decimals and at least one integer digit, so 0.5 shows as
        // 0.50.
        fragment.text_earing.setText(new DecimalFormat("0.00").format(amount * rate / 100 * years));
    }
}
