/*
 * Sends a logged-in request to the UserCommonts GetSaveUserComment endpoint, with the parameters
 * from an EncodeRequest, and reports back under request code 201. The datas field holds a
 * FinancialPersionNoInfo payload and is exposed through a getter and setter. The call shape
 * matches AccoutNumberInfoNetRecevier, which uses code 202 and the same payload type.
 */
package cn.com.dalrelix.JinKuPersonal.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.JinKuPersonal.entity.FinancialPersionNoInfo;
import cn.com.dalrelix.chimoap.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;

import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.JinKuPersonal.entity.net.receive
 * FinancialPersonNoInfoNetRecevier
 *
 */
public class FinancialPersonNoInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

    private final static transient long serialVersionUID = -3446480845934577798L;
    /**
     * 201 is the code the listener receives for GetSaveUserComment.
     */
    public final static transient int requestGetSaveUserComment = 201;

    public FinancialPersionNoInfo datas;

    public FinancialPersionNoInfo getDatas() {
        return datas;
    }

    public void setDatas(FinancialPersionNoInfo datas) {
        this.datas = datas;
    }

    //获取客户备注
    public void GetSaveUserComment(Context context , EncodeRequest encodeRequest , NetResopnseListener listener){
        // The endpoint is GetSaveUserComment. The query is null and the parameters are sent
        // separately through toEncodeParams() to postDialogDo.
        postDialogDo(requestGetSaveUserComment, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/UserCommonts/GetSaveUserComment", null , null), listener, encodeRequest.toEncodeParams());
    }
}
