/*
 * Shows one check box for message alerts, ticked from the config value "isAlertOn", and writes
 * each change straight back to that value.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.myinfo;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.com.dalrelix.chimoap.finance.secret.fuction.ControlPageFragment;

/**
 * Alert settings: whether the user wants message alerts, kept in the config as "isAlertOn".
 */
public class AlertSettingFragment extends ControlPageFragment implements CompoundButton.OnCheckedChangeListener {

    @Override
    protected void showArguments(Bundle args) {
        showPage("提醒设置", null);
        CheckBox alert = new CheckBox(rootActivity);
        alert.setText("接收消息提醒");
        // The config returns an Object, so it is cast; when the key has never been written the
        // default true is used, so alerts start switched on.
        alert.setChecked((Boolean) getFinanceSecretApplication().getConfig().get("isAlertOn", true));
        alert.setOnCheckedChangeListener(this);
        ((ViewGroup) getView()).addView(alert);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every toggle writes at once; there is no save button or undo.
        getFinanceSecretApplication().getConfig().put("isAlertOn", isChecked);
    }
}
