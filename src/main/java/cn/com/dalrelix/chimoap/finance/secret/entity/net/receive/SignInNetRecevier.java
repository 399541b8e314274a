/*
 * Reads the signed-in client's sign-in state and records today's sign-in. netGetSignInInfo sends
 * the fingerprinted request as the URI query through netDo under code 251. netSignIn posts the
 * same request as encoded params through postDialogDo under code 252. Both replies fill the same
 * SignInEntity in datas, and a listener shared by the two calls tells them apart by the code.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity.net.receive;

import android.content.Context;

import java.io.Serializable;

import cn.com.dalrelix.chimoap.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.chimoap.finance.secret.entity.net.receive
 * SignInNetRecevier
 *
 */
public class SignInNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

    private final static transient long serialVersionUID = -3446480845934577798L;

    public final static transient int requestGetSignInInfo = 251;

    public final static transient int requestSignIn = 252;

    public SignInEntity datas;

    public static class SignInEntity implements Serializable {
        /**
         * The days the client has signed in on.
         */
        public int signDays;
        /**
         * Both fields are primitives, so an entity that was never filled reads as zero days and
         * not signed today.
         */
        public boolean signedToday;
    }

    /**
     * 获取签到信息
     */
    public void netGetSignInInfo(Context context, CommonSender sender, NetResopnseListener listener) {
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
        request.code = RootApplication.getFingerPrint();
        // The read sends the encoded request in the URI query, while netSignIn below sends it only
        // as params.
        netDo(requestGetSignInInfo, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/SignIn/GetSignInInfo", request.toEncodeRequest(), null), listener, false);
    }

    /**
     * 今日签到
     */
    public void netSignIn(Context context, CommonSender sender, NetResopnseListener listener) {
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
        request.code = RootApplication.getFingerPrint();
        // This URI carries no query, and the request travels only as the params argument.
        postDialogDo(requestSignIn, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/SignIn/GetSignIn", null, null), listener, request.toEncodeParams());
    }
}
