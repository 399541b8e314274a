package cn.com.dalrelix.chimoap.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.chimoap.finance.secret.entity.ClientReviewsEntity;
import cn.com.dalrelix.chimoap.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;

import unnamed.UriHelper;

/**
 * @Description: 客户风险评测
 * ClientReviewsRecevier
 *
 */
public class ClientReviewsRecevier extends AbstractLoginedNetRecevier implements Serializable {

    private final static transient long serialVersionUID = -3446480845934577798L;

    /**
     * Request code of the questions, which also carry the client's last review.
     */
    public final static transient int requestGetRiskQuestions = 101;

    /**
     * Request code of the review computed from the answers.
     */
    public final static transient int requestGetRiskQuestionReport = 102;

    /**
     * The client's review; riskProfile stays empty until the client has answered.
     */
    public ClientReviewsEntity datas;

    /**
     * 获取风险评测题目
     * @param context
     * @param encodeRequest clientId, userId (0 for a guest) and userType
     * @param listener
     */
    public void netGetRiskQuestions(Context context, EncodeRequest encodeRequest, NetResopnseListener listener) {
        netDo(requestGetRiskQuestions, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/ClientReviews/GetRiskQuestions", encodeRequest.toEncodeRequest(), null), listener, false);
    }

    /**
     * 提交风险评测答案，获取评测结果
     * @param context
     * @param encodeRequest clientId, userId, userType and answers
     * @param listener
     */
    public void netGetRiskQuestionReport(Context context, EncodeRequest encodeRequest, NetResopnseListener listener) {
        netDo(requestGetRiskQuestionReport, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/ClientReviews/GetRiskQuestionReport", encodeRequest.toEncodeRequest(), null), listener, false);
    }
}
