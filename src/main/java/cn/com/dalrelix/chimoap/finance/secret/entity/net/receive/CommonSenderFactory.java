package cn.com.dalrelix.chimoap.finance.secret.entity.net.receive;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import unnamed.DownloadKeys;

/**
 * Makes the parameters that most requests start from: the client (the signed-in user, 0 for a
 * guest), the user and the user type.
 */
public class CommonSenderFactory {

    public static CommonSender createCommonSender() {
        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        Long clientId = user == null || user.id == null ? 0L : user.id;
        CommonSender sender = new CommonSender();
        sender.put("clientId", clientId);
        sender.put("userId", clientId);
        sender.put("userType", DownloadKeys.getUserType());
        return sender;
    }
}
