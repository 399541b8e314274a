package cn.com.dalrelix.chimoap.finance.secret.activity.functions;

import android.os.Bundle;

import java.io.Serializable;

import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.GetPlanDetailLiveNetRecevier;

/**
 * 养老规划: the amount twenty years of the monthly expense after retirement need, and the monthly
 * saving that reaches it by the retirement age.
 */
public class LivePlanningActivity extends PlanningFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("养老规划");
        addPlanField("currentAge", "现在的年龄", true);
        addPlanField("retireAge", "退休年龄", true);
        addPlanField("monthlyExpense", "退休后每月开支（元）", true);
    }

    @Override
    protected String getSaveAction() {
        return "GetSaveRetirementPlan";
    }

    @Override
    protected Class<? extends Serializable> getDetailClass() {
        return GetPlanDetailLiveNetRecevier.LivePlanDetailEntity.class;
    }
}
