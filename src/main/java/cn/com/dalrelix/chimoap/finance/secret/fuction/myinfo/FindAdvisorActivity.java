/*
 * Searches advisers by the text in the input and lists them, one row each. onCreate runs a first
 * search straight away with the still-empty input. Every search sends the key with the device's
 * current longitude and latitude from the application, and the reply's advisers become rows of
 * name, stars, optional distance and signature.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.myinfo;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;
import java.util.List;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFormActivity;
import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.entity.FinancePlanInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.GetAdvisorListNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import unnamed.StringHelper;

/**
 * Finds advisers by name, city or speciality (all of them while the search is empty), best star
 * level first, then the nearest.
 */
public class FindAdvisorActivity extends FinanceSecretFormActivity implements OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("找理财师");
        setInput("姓名、城市或擅长领域", "搜索", this);
        // Starts the first search at once with an empty key, so the list is filled before the user
        // types.
        onClick(btn_list_action);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_list;
    }

    @Override
    public void onClick(View v) {
        // The position is read from the application on each search, so a newer location is used
        // the next time.
        FinanceSecretApplication application = FinanceSecretApplication.getmApplication();
        CommonSender sender = new CommonSender();
        // The key is trimmed; an empty key is still sent, not skipped.
        sender.setParam("searchKey", et_list_input.getText().toString().trim());
        sender.setParam("currentLongitude", application.currentLongitude);
        sender.setParam("currentLatitude", application.currentLatitude);
        // The listener is a fresh anonymous FormListener for each search; each reply replaces the
        // whole list.
        new GetAdvisorListNetRecevier().netGetAdvisorList(this, sender, new FormListener() {
            @Override
            public <T> void onResponse(int netId, String url, T response) {
                List<String> rows = new ArrayList<String>();
                for (FinancePlanInfoEntity advisor : ((GetAdvisorListNetRecevier) response).datas) {
                    StringBuilder row = new StringBuilder(advisor.getFullName()).append("  ");
                    // One star character per level, e.g. level 3 gives three stars after the name;
                    // level 0 or less gives none.
                    for (int i = 0; i < advisor.getStarLevel(); i++) {
                        row.append('★');
                    }
                    // The distance part is added only when the reply carries a distance, e.g.
                    // "2.5" gives "  距您2.5km".
                    if (StringHelper.isNotEmpty(advisor.distance)) {
                        row.append("  距您").append(advisor.distance).append("km");
                    }
                    // The signature goes on a second line of the same row.
                    rows.add(row.append('\n').append(advisor.getPersonalSignature()).toString());
                }
                showList(rows, android.R.layout.simple_list_item_1);
            }
        });
    }
}
