/*
 * Fetches the home screen data without needing sign-in. netGetClientHomeData takes a caller-built
 * EncodeRequest, puts its encoded form in the URI query and calls the inherited netDo under
 * request code 101. The reply is held in datas as a HomePersonEntity_UI2.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.chimoap.finance.secret.entity.HomePersonEntity_UI2;
import cn.com.dalrelix.chimoap.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;

import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.chimoap.finance.secret.entity.net.receive
 * HomePersonEntityNetRecevier
 *
 */
public class HomePersonEntityNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {
    private final static transient long serialVersionUID = -3446480845934577798L;

    public final static transient int requestGetClientHomeData = 101;

    public HomePersonEntity_UI2 datas;

    /**
     * 获取首页数据. userId is sent only for a signed-in user; a guest gets the sections everyone sees.
     */
    public void netGetClientHomeData(Context context, EncodeRequest encodeRequest, NetResopnseListener listener) {
        // The trailing false matches every netDo and netDialogDo call in these receivers.
        netDo(requestGetClientHomeData, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/Home/GetClientHomeData", encodeRequest.toEncodeRequest(), null), listener, false);
    }
}
