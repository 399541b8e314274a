/*
 * Loads one client's data from the backend and prints it as the page text. showArguments picks the
 * request by index, sets the title first, and sends the client id, the user type and the device
 * fingerprint. onResponse tells the reply by its receiver class and writes its datas through
 * describe as name：value lines.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction;

import android.os.Bundle;

import cn.com.dalrelix.JinKuPersonal.entity.net.receive.GetClientDetailsInfoNetRecevier;
import cn.com.dalrelix.JinKuPersonal.entity.net.receive.GetClientRelatedInfoNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import unnamed.DownloadKeys;

/**
 * The client "client_id": his details (index 1110; "week" titles them as the week's) or his
 * profile, the counts of his advisers, appointments and messages (index 1111).
 */
public class ClientInfoFragment extends ControlPageFragment {

    @Override
    protected void showArguments(Bundle args) {
        // Any index but 1111 asks for the details, including a missing index, which reads as 0.
        boolean profile = args.getInt(FuctionsFinanceSecretControlActivity.FRAGMENT_INDEX) == 1111;
        // The text is passed as null, so it stays as it is until the reply comes.
        showPage(profile ? "客户概况" : args.getBoolean("week") ? "一周客户详情" : "客户详情", null);
        CommonSender sender = new CommonSender();
        sender.put("userId", args.get("client_id"));
        sender.put("userType", DownloadKeys.getUserType());
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<>(sender);
        request.code = RootApplication.getFingerPrint();
        if (profile) {
            new GetClientRelatedInfoNetRecevier().netGetClientRelatedInfo(rootActivity, request, this);
        } else {
            new GetClientDetailsInfoNetRecevier().GetClientDetailsInfo(rootActivity, request, this);
        }
    }

    @Override
    public <T> void onResponse(int netId, String url, T response) {
        super.onResponse(netId, url, response);
        if (response instanceof GetClientDetailsInfoNetRecevier) {
            // Only the text is set, so the title from showArguments stays; replies of any other
            // type change nothing.
            showPage(null, describe(((GetClientDetailsInfoNetRecevier) response).datas));
        } else if (response instanceof GetClientRelatedInfoNetRecevier) {
            showPage(null, describe(((GetClientRelatedInfoNetRecevier) response).datas));
        }
    }
}
