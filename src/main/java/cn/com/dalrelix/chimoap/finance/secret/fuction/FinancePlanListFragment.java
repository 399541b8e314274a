/*
 * Requests a client's home data and lists its plans. showArguments titles the page by index, takes
 * the client id from the arguments or else from the signed-in user, and sends it with the user
 * type and the device fingerprint. onResponse turns each proposal into one text row.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.entity.PlanningInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.HomePersonEntityNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import unnamed.DownloadKeys;

/**
 * A client's plans: the signed-in user's (index 3148) or those of "FRAGMENT_CliectId" (index 1126,
 * to manage them), as the client's home data lists them.
 */
public class FinancePlanListFragment extends ControlPageFragment {

    @Override
    protected void showArguments(Bundle args) {
        showPage(args.getInt(FuctionsFinanceSecretControlActivity.FRAGMENT_INDEX) == 1126 ? "管理理财" : "我的规划", null);
        Object clientId = args.get("FRAGMENT_CliectId");
        UserModel user = getFinanceSecretApplication().getJoleControlModel().getCurrentUser();
        // The signed-in user is used only when the arguments name no client; with neither, no
        // userId is sent.
        if (clientId == null && user != null) {
            clientId = user.id;
        }
        CommonSender sender = new CommonSender();
        if (clientId != null) {
            sender.put("userId", clientId);
        }
        sender.put("userType", DownloadKeys.getUserType());
        BeanRequest<CommonSender> request = new BeanRequest<>(sender);
        request.code = RootApplication.getFingerPrint();
        new HomePersonEntityNetRecevier().netGetClientHomeData(rootActivity, request, this);
    }

    @Override
    public <T> void onResponse(int netId, String url, T response) {
        super.onResponse(netId, url, response);
        // A reply of another type, or one with null datas, changes nothing.
        if (response instanceof HomePersonEntityNetRecevier && ((HomePersonEntityNetRecevier) response).datas != null) {
            List<String> plans = new ArrayList<>();
            List<PlanningInfoEntity> proposals = ((HomePersonEntityNetRecevier) response).datas.getProposals();
            if (proposals != null) {
                for (PlanningInfoEntity plan : proposals) {
                    // A plan named A with period 3年 and rate 5.2 gives "A  3年  收益 5.2%"; a null
                    // period or rate drops its part.
                    plans.add(plan.planName + "  " + (plan.period == null ? "" : plan.period)
                            + (plan.returnRate == null ? "" : "  收益 " + plan.returnRate + "%"));
                }
            }
            // The text is emptied when plans exist, so 暂无规划 shows only for an empty list; the list
            // is set either way.
            showPage(null, plans.isEmpty() ? "暂无规划" : "");
            showList(new ArrayAdapter<>(rootActivity, android.R.layout.simple_list_item_1, plans));
        }
    }
}
