/*
 * Loads the signed-in client's detailed profile into a UserModel. netGetUserDetailsInfo wraps the
 * sender in a BeanLoginedRequest and sets the device fingerprint as its code. It passes the
 * encoded request as the URI query to the inherited netDo under request code 230, forwarding the
 * caller's listener unchanged.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;

import java.io.Serializable;

import unnamed.UriHelper;

/**
 * @Description: 客户用户详细信息
 * GetClientUserDetailInfoNetRecevier
 *
 */
public class GetClientUserDetailInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

    private final static transient long serialVersionUID = -3446480845934577798L;

    /**
     * This is the value the listener receives to identify this call. A listener that serves
     * several receivers switches on it.
     */
    public final static transient int requestGetUserDetailsInfo = 230;

    /**
     * The signed-in client as the server keeps it, with the real-name and risk fields.
     */
    public UserModel datas;

    /**
     * 获取客户详细信息（实名、风险偏好）
     * @param context
     * @param sender clientId, userId and userType
     * @param listener
     */
    public void netGetUserDetailsInfo(Context context, CommonSender sender, NetResopnseListener listener) {
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
        // The code is assigned before toEncodeRequest runs, so the encoded query is built with it
        // in place.
        request.code = RootApplication.getFingerPrint();
        netDo(requestGetUserDetailsInfo, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/Clients/GetClientUserDetailInfo", request.toEncodeRequest(), null), listener, false);
    }
}
