package cn.com.dalrelix.chimoap.finance.secret.activity.functions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFormActivity;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.UpdateFinancePlanPagerRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.SaveFinancialPlanNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.chimoap.finance.secret.net.GsonFormat;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import unnamed.DownloadKeys;

/**
 * Base of the new-plan forms: the signed-in client fills in the plan's fields, the server saves
 * the plan and works out its figures, the planning page hears UpdateFinancePlanPagerRootEvent
 * and the saved plan opens in PlanningDetailActivity. A guest is sent to the login.
 */
public abstract class PlanningFormActivity extends FinanceSecretFormActivity implements OnClickListener {

    /**
     * The inputs, by the parameter each one is sent as.
     */
    final Map<String, EditText> fields = new LinkedHashMap<String, EditText>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getCurrentUser() == null) {
            startActivity(new Intent(this, LoginByVerifyCodeActivity.class));
            finish();
            return;
        }
        setSubmit("保存规划", this);
    }

    protected void addPlanField(String key, String label, boolean numeric) {
        fields.put(key, addField(label, null, numeric));
    }

    /**
     * The server's action that saves this kind of plan.
     */
    protected abstract String getSaveAction();

    /**
     * The plan-detail entity this kind of plan is shown as.
     */
    protected abstract Class<? extends Serializable> getDetailClass();

    @Override
    public void onClick(View v) {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        for (Map.Entry<String, EditText> field : fields.entrySet()) {
            String value = field.getValue().getText().toString().trim();
            if (value.isEmpty()) {
                toast("请填写完整的规划信息");
                return;
            }
            sender.setParam(field.getKey(), value);
        }
        DownloadKeys.onViewClick(v);
        new SaveFinancialPlanNetRecevier().netSavePlan(this, getSaveAction(), sender, new FormListener() {
            @Override
            public <T> void onResponse(int netId, String url, T response) {
                Gson gson = GsonFormat.getGsonInstance();
                Serializable plan = gson.fromJson(((SaveFinancialPlanNetRecevier) response).datas, getDetailClass());
                FinanceSecretApplication.mApplication.sendRootEvent(new UpdateFinancePlanPagerRootEvent());
                startActivity(new Intent(PlanningFormActivity.this, PlanningDetailActivity.class).putExtra("PARAM_ENTITY", plan));
                finish();
            }
        });
    }
}
