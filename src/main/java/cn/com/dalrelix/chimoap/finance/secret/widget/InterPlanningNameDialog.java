/*
 * A title-less dialog asking for a name: confirm passes the trimmed text to the listener fixed at
 * construction and closes, while cancel just closes. The edit box and buttons exist only after
 * onCreate, so etPlanningName is set there and onClick relies on it.
 */
package cn.com.dalrelix.chimoap.finance.secret.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.dalrelix.chimoap.finance.secret.R;

/**
 * Asks the name of a new plan; confirming a name hands it to the listener.
 */
public class InterPlanningNameDialog extends Dialog implements View.OnClickListener {

    private final OnConfirmListener onConfirmListener;

    private EditText etPlanningName;

    public InterPlanningNameDialog(Context context, OnConfirmListener onConfirmListener) {
        super(context);
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_inter_planning_name);
        etPlanningName = (EditText) findViewById(R.id.etPlanningName);
        findViewById(R.id.tvPlanningNameCancel).setOnClickListener(this);
        findViewById(R.id.tvPlanningNameConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other registered button, here only cancel, skips the listener and falls through to
        // dismiss.
        if (v.getId() == R.id.tvPlanningNameConfirm) {
            String name = etPlanningName.getText().toString().trim();
            // A name of only spaces trims to length 0, and the return skips dismiss, so the dialog
            // stays open with a toast.
            if (name.length() == 0) {
                Toast.makeText(getContext(), R.string.planning_name_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            onConfirmListener.onConfirm(name);
        }
        dismiss();
    }

    public interface OnConfirmListener {
        void onConfirm(String name);
    }
}
