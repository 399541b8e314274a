/*
 * Asks the server to send a verification code to a mobile number, without needing sign-in.
 * netGetVerifyCode builds a URI with no query and posts the caller's EncodeRequest as encoded
 * params through postDialogDo under request code 199. The reply's mobile number and registered
 * flag are held in datas.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity.net.receive;

import android.content.Context;

import java.io.Serializable;

import cn.com.dalrelix.chimoap.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.chimoap.finance.secret.entity.net.receive
 * GetVerifyCodeNetRecevier
 *
 */
public class GetVerifyCodeNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {

    private final static transient long serialVersionUID = -3446480845934577798L;

    public final static transient int requestGetVerifyCode = 199;

    public VerifyCodeEntity datas;

    public static class VerifyCodeEntity implements Serializable {
        /**
         * registered is a primitive boolean that defaults to false, so an entity whose flag was
         * never set reads the same as an unregistered number.
         */
        public String mobile;
        /**
         * False when the number is no client yet: signing in with the code registers it.
         */
        public boolean registered;
    }

    /**
     * 发送短信验证码到 mobile
     * @param context
     * @param encodeRequest
     * @param listener
     */
    public void netGetVerifyCode(Context context, EncodeRequest encodeRequest, NetResopnseListener listener) {
        // The request is sent only as the params argument, never in the URI, so its fields do not
        // appear in the URI string.
        postDialogDo(requestGetVerifyCode, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/Login/GetVerifyCode", null, null), listener, encodeRequest.toEncodeParams());
    }
}
