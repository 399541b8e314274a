package cn.com.dalrelix.JinKuPersonal.fragment;

import android.content.Intent;

import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.widget.ColumnDivider;

class UI2_HomePageLoginFragment$3 implements ColumnDivider.OnViewClickListener {
    final UI2_HomePageLoginFragment fragment;

    UI2_HomePageLoginFragment$3(final UI2_HomePageLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClicked(final int position) {
        if (position == R.id.vAllPlans) {
            final Intent intent = new Intent(this.fragment.rootActivity, FuctionsFinanceSecretTopControlActivity.class);
            intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3148);
            this.fragment.startActivity(intent);
        }
    }
}
