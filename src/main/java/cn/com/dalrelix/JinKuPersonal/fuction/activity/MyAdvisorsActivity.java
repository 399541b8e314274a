/*
 * Adds three empty rows and then sends three independent requests, each of which fills its own row
 * whenever its reply comes. The exclusive adviser has its own listener, which shows either the
 * name and office address or the server's message. The two adviser lists share one listener that
 * tells them apart by netId. A guest is redirected before any row is added or any request is sent.
 */
package cn.com.dalrelix.JinKuPersonal.fuction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.List;

import cn.com.dalrelix.JinKuPersonal.entity.net.receive.ConcernerPlanInfoListNetRecevier;
import cn.com.dalrelix.JinKuPersonal.entity.net.receive.GetexclusivePlanInfoNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFormActivity;
import cn.com.dalrelix.chimoap.finance.secret.entity.FinancePlanInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.PlanDetailInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;

/**
 * The client's advisers: his exclusive adviser, the advisers he has booked and those he follows.
 * A guest is sent to the login.
 */
public class MyAdvisorsActivity extends FinanceSecretFormActivity {

    /**
     * The rows are created in onCreate before the requests go out, so each reply has a view to
     * write into.
     */
    TextView exclusiveAdvisor;

    TextView myAdvisors;

    TextView attentionAdvisors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的理财师");
        // The return after finish makes sure no row is built and no request is sent for a guest.
        if (getCurrentUser() == null) {
            startActivity(new Intent(this, LoginByVerifyCodeActivity.class));
            finish();
            return;
        }
        exclusiveAdvisor = addRow("专属理财师", "");
        myAdvisors = addRow("我的理财师", "");
        attentionAdvisors = addRow("我关注的理财师", "");
        // The reply order is not fixed; each row stays empty until its own reply arrives.
        new GetexclusivePlanInfoNetRecevier().netGetMyExclusiveAdvisor(this, request(), new FormListener() {
            @Override
            public <T> void onResponse(int netId, String url, T response) {
                PlanDetailInfoEntity advisor = ((GetexclusivePlanInfoNetRecevier) response).datas;
                exclusiveAdvisor.setText(advisor.fullName + "\n" + advisor.officeAddress);
            }

            @Override
            public <T> void onResponseCheckFailed(int netId, int status, String msg, T response) {
                // For this row a failed check shows the server's message. The list listener does
                // not override this method, so its failures follow FormListener's own handling.
                exclusiveAdvisor.setText(msg);
            }
        });
        FormListener listener = new FormListener() {
            @Override
            public <T> void onResponse(int netId, String url, T response) {
                List<FinancePlanInfoEntity> advisors = ((ConcernerPlanInfoListNetRecevier) response).datas;
                StringBuilder text = new StringBuilder();
                for (FinancePlanInfoEntity advisor : advisors) {
                    // A separator goes only between entries. Advisers A and B give "A
                    // signatureA\nB  signatureB", and an empty list shows "暂无".
                    text.append(text.length() == 0 ? "" : "\n").append(advisor.getFullName()).append("  ")
                            .append(advisor.getPersonalSignature());
                }
                (netId == ConcernerPlanInfoListNetRecevier.requestGetMyAdvisorsList ? myAdvisors : attentionAdvisors)
                        .setText(advisors.isEmpty() ? "暂无" : text);
            }
        };
        // Both calls pass the same listener, and the netId of the reply picks the row to fill.
        new ConcernerPlanInfoListNetRecevier().netGetMyAdvisorsList(this, request(), listener);
        new ConcernerPlanInfoListNetRecevier().netGetAttentionAdvisorsList(this, request(), listener);
    }

    /**
     * Builds a new request for each call, carrying the device fingerprint as its code.
     */
    private BeanLoginedRequest<CommonSender> request() {
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(CommonSenderFactory.createCommonSender());
        request.code = RootApplication.getFingerPrint();
        return request;
    }
}
