package cn.com.dalrelix.chimoap.finance.secret.net.receive;

import java.util.Map;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;

/**
 * Base of the receivers whose requests a signed-in user sends: they carry the user's token.
 */
public abstract class AbstractLoginedNetRecevier extends AbstractUnLoginNetRecevier {

    @Override
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (user != null && user.token != null) {
            headers.put("token", user.token);
        }
        return headers;
    }
}
