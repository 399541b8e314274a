/*
 * Lists the signed-in client's finance demands and publishes a new one from the text input. Each
 * time the screen comes back, onResume either shows an empty list for a guest or requests the
 * demand list. A click on the action button sends a guest to the login; otherwise it posts the
 * trimmed text. Both the list reply and the save reply go to DemandListener, which rebuilds the
 * rows from the reply's datas; only the save reply also clears the input and confirms.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;
import java.util.List;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFormActivity;
import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.FinanceDemandNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import unnamed.DownloadKeys;
import unnamed.StringHelper;

/**
 * The client's finance demands, newest first, and the input that publishes a new one. A guest
 * sees none and is sent to the login to publish.
 */
public class FinanceDemandListActivity extends FinanceSecretFormActivity implements OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("理财需求");
        // The hint and button label go to the shared form input; this activity is the listener, so
        // its onClick handles the publish button.
        setInput("描述您的理财需求", "发布", this);
    }

    @Override
    protected void onResume() {
        // The list is fetched in onResume, not onCreate, so it refreshes after returning from the
        // login or another screen.
        super.onResume();
        if (getCurrentUser() == null) {
            // A guest gets an empty list, which replaces whatever rows an earlier user left on
            // screen.
            showList(new ArrayList<String>(), android.R.layout.simple_list_item_1);
        } else {
            new FinanceDemandNetRecevier().netGetDemandList(this, CommonSenderFactory.createCommonSender(), new DemandListener());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_list;
    }

    @Override
    public void onClick(View v) {
        // A guest cannot publish; the login opens and nothing is sent.
        if (getCurrentUser() == null) {
            startActivity(new Intent(this, LoginByVerifyCodeActivity.class));
            return;
        }
        String content = et_list_input.getText().toString().trim();
        // A blank or all-space input ("  " trims to "") is refused with a toast before any request
        // is made.
        if (!StringHelper.isNotEmpty(content)) {
            toast("请描述您的理财需求");
            return;
        }
        DownloadKeys.onViewClick(v);
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("content", content);
        // The save goes through the same listener as the list, so its reply redraws the rows.
        new FinanceDemandNetRecevier().netSaveDemand(this, sender, new DemandListener());
    }

    /**
     * Handles both requests; netId tells them apart.
     */
    class DemandListener extends FormListener {
        @Override
        public <T> void onResponse(int netId, String url, T response) {
            List<String> rows = new ArrayList<String>();
            for (FinanceDemandNetRecevier.FinanceDemandEntity demand : ((FinanceDemandNetRecevier) response).datas) {
                // Each row is the demand's text, then its creation date on a second line.
                rows.add(demand.content + "\n" + demand.createdDate);
            }
            showList(rows, android.R.layout.simple_list_item_1);
            // Only after a publish are the input cleared and success shown; a plain list load does
            // neither.
            if (netId == FinanceDemandNetRecevier.requestSaveDemand) {
                et_list_input.setText("");
                toast("发布成功");
            }
        }
    }
}
