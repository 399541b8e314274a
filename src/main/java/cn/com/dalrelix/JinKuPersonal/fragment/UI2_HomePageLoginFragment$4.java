package cn.com.dalrelix.JinKuPersonal.fragment;

import android.content.Intent;
import android.os.Bundle;

import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.entity.helper.TreamsureFullReportReturnType;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.TreasureFullReportNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseImplListener;

class UI2_HomePageLoginFragment$4 extends NetResopnseImplListener {
    final UI2_HomePageLoginFragment fragment;

    UI2_HomePageLoginFragment$4(final UI2_HomePageLoginFragment pageLoginFragment) {
        this.fragment = pageLoginFragment;
    }

    @Override
    public <T> void onResponse(final int netId, final String error, final T resultKeeper) {
        if (resultKeeper != null && resultKeeper instanceof TreasureFullReportNetRecevier && netId == 101) {
            final TreasureFullReportNetRecevier receiver = (TreasureFullReportNetRecevier) resultKeeper;
            if (receiver.datas != null) {
                final Intent intent = new Intent(this.fragment.rootActivity, FuctionsFinanceSecretThirdControlActivity.class);
                intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1102);
                final Bundle bundle = new Bundle();
                bundle.putSerializable("TreamsureFullReportFragment_NESSARY_PARAMS", receiver.datas);
                bundle.putSerializable("TreamsureFullReportFragment_ReturnType_PARAMS", TreamsureFullReportReturnType.UI2_HomeFinanceSecretPlanningActivity);
                intent.putExtras(bundle);
                intent.putExtra("EXTRA_KEY_BOOLEAN", false);
                this.fragment.startActivity(intent);
            }
        }
    }
}
