/*
 * Requests a password change for a logged-in user through the UserChangePwd GetUpdateUserPwd
 * endpoint and tags the call with request code 202 so the listener can tell it apart. The caller
 * builds an EncodeRequest and passes it with a Context and a listener. The datas field, exposed
 * through the getter and setter, holds a FinancialPersionNoInfo payload.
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
 * AccoutNumberInfoNetRecevier
 *
 */
public class AccoutNumberInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

    private final static transient long serialVersionUID = -3446480845934577798L;
    /**
     * Passed as the first argument to postDialogDo, so the listener sees 202 for this call.
     */
    public final static transient int requestGetUpdateUserPwd = 202;

    public FinancialPersionNoInfo datas;

    public FinancialPersionNoInfo getDatas() {
        return datas;
    }

    public void setDatas(FinancialPersionNoInfo datas) {
        this.datas = datas;
    }

    //修改密码
    public void GetUpdateUserPwd(Context context , EncodeRequest encodeRequest , NetResopnseListener listener){
        // The query argument is null and the parameters go to postDialogDo separately via
        // toEncodeParams(). Classes that call netDo instead put toEncodeRequest() into the URI
        // query.
        postDialogDo(requestGetUpdateUserPwd, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/UserChangePwd/GetUpdateUserPwd", null , null), listener, encodeRequest.toEncodeParams());
    }
}
