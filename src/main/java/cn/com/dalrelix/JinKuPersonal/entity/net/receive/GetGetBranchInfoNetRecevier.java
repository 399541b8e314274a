/*
 * Loads branch information without requiring login from the CommonInfo GetBranchInfo endpoint into
 * a List<BranchInfoEntity>. The encoded request is placed in the URI query and sent through netDo
 * under request code 207. SearchBranchInfoNetRecevier calls the same endpoint with code 2007.
 */
package cn.com.dalrelix.JinKuPersonal.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.JinKuPersonal.entity.BranchInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.JinKuPersonal.entity.net.receive
 * GetGetBranchInfoNetRecevier
 *
 */
public class GetGetBranchInfoNetRecevier extends AbstractUnLoginNetRecevier implements Serializable{
    private final static transient long serialVersionUID = -3446480845934577798L;

    /**
     * 207 is what the listener sees for this class. The same endpoint reached through
     * SearchBranchInfoNetRecevier arrives as 2007 instead.
     */
    public final static transient int requestGetBranchInfo = 207;

    public List<BranchInfoEntity> datas;

    public void netGetBranchInfo(Context context , EncodeRequest encodeRequest , NetResopnseListener netResopnseListener){
       // The -1 port leaves the port unset, and toEncodeRequest() provides the query string.
       netDo(requestGetBranchInfo, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/CommonInfo/GetBranchInfo", encodeRequest.toEncodeRequest(), null), netResopnseListener,false);
    }


}
