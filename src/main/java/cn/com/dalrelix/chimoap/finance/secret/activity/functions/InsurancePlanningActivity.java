/*
 * Declares the four insurance inputs, with the save action and the detail class; the inherited
 * onClick sends them and opens the saved plan.
 */
package cn.com.dalrelix.chimoap.finance.secret.activity.functions;

import android.os.Bundle;

import java.io.Serializable;

import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.GetPlanDetailInsuranceNetRecevier;

/**
 * 保险规划: who is insured, by what kind of insurance, for which coverage and premium.
 */
public class InsurancePlanningActivity extends PlanningFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("保险规划");
        // Name and type are free text; coverage and premium accept decimal numbers. Every field
        // must be filled before saving.
        addPlanField("insuredName", "被保险人", false);
        addPlanField("insuranceType", "保险类型", false);
        addPlanField("coverage", "保额（元）", true);
        addPlanField("annualPremium", "年缴保费（元）", true);
    }

    @Override
    protected String getSaveAction() {
        return "GetSaveInsurancePlan";
    }

    @Override
    protected Class<? extends Serializable> getDetailClass() {
        // The saved plan is parsed into this class before it is shown.
        return GetPlanDetailInsuranceNetRecevier.InsurancePlanDetailEntity.class;
    }
}
