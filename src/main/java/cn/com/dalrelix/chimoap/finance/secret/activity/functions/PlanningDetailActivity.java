/*
 * One list of field names and labels covers all three plan kinds. addEntityRows serializes the
 * entity and adds a row only for fields that exist and are not null.
 */
package cn.com.dalrelix.chimoap.finance.secret.activity.functions;

import android.os.Bundle;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFormActivity;

/**
 * Shows the saved plan under "PARAM_ENTITY": an education, retirement or insurance plan detail.
 */
public class PlanningDetailActivity extends FinanceSecretFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("规划详情");
        // An education plan, for example, has no retireAge, so that row is skipped. Any numeric
        // field, ages included, is shown through formatAmount.
        addEntityRows(getIntent().getSerializableExtra("PARAM_ENTITY"),
                "planName", "规划名称",
                "childName", "孩子姓名",
                "childAge", "孩子现在的年龄",
                "schoolAge", "入学年龄",
                "currentAge", "现在的年龄",
                "retireAge", "退休年龄",
                "monthlyExpense", "退休后每月开支（元）",
                "insuredName", "被保险人",
                "insuranceType", "保险类型",
                "coverage", "保额（元）",
                "annualPremium", "年缴保费（元）",
                "targetAmount", "目标金额（元）",
                "monthlySaving", "每月需储蓄（元）",
                "createdDate", "制定时间");
    }
}
