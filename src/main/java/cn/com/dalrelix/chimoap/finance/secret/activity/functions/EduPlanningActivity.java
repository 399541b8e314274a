/*
 * Declares the fields of the education form; PlanningFormActivity does the checking, saving and
 * opening of the result.
 */
package cn.com.dalrelix.chimoap.finance.secret.activity.functions;

import android.os.Bundle;

import java.io.Serializable;

import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.GetPlanDetailEduNetRecevier;

/**
 * 教育规划: the education fund a child needs by school age, and the monthly saving that reaches it.
 */
public class EduPlanningActivity extends PlanningFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("教育规划");
        // Each key is the parameter name sent to the server. Fields are checked for emptiness in
        // the order they are added here.
        addPlanField("childName", "孩子姓名", false);
        addPlanField("childAge", "孩子现在的年龄", true);
        addPlanField("schoolAge", "入学年龄", true);
        addPlanField("targetAmount", "所需教育金（元）", true);
    }

    @Override
    protected String getSaveAction() {
        // This action name is passed to netSavePlan.
        return "GetSaveEducationPlan";
    }

    @Override
    protected Class<? extends Serializable> getDetailClass() {
        // The reply's datas is parsed into this class and opens in PlanningDetailActivity.
        return GetPlanDetailEduNetRecevier.EduPlanDetailEntity.class;
    }
}
