package cn.com.dalrelix.JinKuPersonal.fragment;

import android.content.Intent;
import android.view.View;

import cn.com.dalrelix.chimoap.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.chimoap.finance.secret.entity.H5Bean;
import cn.com.dalrelix.chimoap.finance.secret.entity.PlanningInfoEntity;

class UI2_HomePageLoginFragment$2 implements View.OnClickListener {
    final UI2_HomePageLoginFragment fragment;

    final PlanningInfoEntity entity;

    UI2_HomePageLoginFragment$2(final UI2_HomePageLoginFragment pageLoginFragment, final PlanningInfoEntity entity) {
        this.fragment = pageLoginFragment;
        this.entity = entity;
    }

    @Override
    public void onClick(final View v) {
        H5Bean h5Bean = new H5Bean(this.entity.id + "", "规划收益", this.entity.shareProposalPerformance);
        h5Bean.isShowShare = (true);
        final Intent intent = new Intent(this.fragment.rootActivity, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", h5Bean);
        this.fragment.rootActivity.startActivity(intent);
    }
}
