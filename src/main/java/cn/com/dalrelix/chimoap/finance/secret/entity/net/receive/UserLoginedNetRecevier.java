package cn.com.dalrelix.chimoap.finance.secret.entity.net.receive;

import android.content.Context;

import java.io.Serializable;

import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.chimoap.finance.secret.entity.net.receive
 * UserLoginedNetRecevier
 *
 */
public class UserLoginedNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {

    private final static transient long serialVersionUID = -3446480845934577798L;

    /**
     * Request code of the login; LoginResponseListener handles only this one.
     */
    public final static transient int requestUserLogined = 200;

    /**
     * The signed-in user, with the token of the new session.
     */
    public UserModel datas;

    public String getToken() {
        return datas == null ? null : datas.token;
    }

    /**
     * 登录：loginName 与 loginPassword，或 mobile 与 verifyCode
     * @param context
     * @param encodeRequest
     * @param listener
     */
    public void netUserLogin(Context context, EncodeRequest encodeRequest, NetResopnseListener listener) {
        postDialogDo(requestUserLogined, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/Login/GetUserLogin", null, null), listener, encodeRequest.toEncodeParams());
    }
}
