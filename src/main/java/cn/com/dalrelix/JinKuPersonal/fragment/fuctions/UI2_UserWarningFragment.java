package cn.com.dalrelix.JinKuPersonal.fragment.fuctions;

import android.os.Bundle;

import cn.com.dalrelix.chimoap.finance.secret.fuction.ControlPageFragment;

/**
 * The risk warning the user is shown before he invests.
 */
public class UI2_UserWarningFragment extends ControlPageFragment {

    @Override
    protected void showArguments(Bundle args) {
        showPage("风险提示", "市场有风险，投资需谨慎。过往业绩不代表未来表现，请在了解产品并评估自身风险承受能力后再做决定。");
    }
}
