/*
 * Asks for the recommended advisers and the portfolio return ranking without needing a signed-in
 * user, and keeps both in one entity. netDo wraps the sender in a plain BeanRequest carrying the
 * device fingerprint and sends the encoded request as the URI query under request code 907. The
 * entity exposes its two lists through getters only. AdvisorInfoBean can be built from one adviser
 * in that list by copying the five fields the two types share.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.chimoap.finance.secret.entity.HomePersonEntity_UI2;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.UriHelper;

/**
 * @Description: cn.com.dalrelix.chimoap.finance.secret.entity.net.receive
 * FindAdvisorAndProductNetRecevier
 *
 */
public class FindAdvisorAndProductNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {
    private final static transient long serialVersionUID = -3446480845934577798L;

    public final static transient int requestFindAdvisorAndProduct = 907;

    public AdvisorAndProductRecommandedEntity datas;

    /**
     * 获取推荐理财师与组合收益排行. The sender's currentLongitude/currentLatitude, when sent, put the
     * nearest advisers first.
     */
    public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
        BeanRequest<CommonSender> request = new BeanRequest<>(sender);
        request.code = RootApplication.getFingerPrint();
        // This public netDo(Context, CommonSender, ...) overloads the inherited one. The inner
        // call starts with an int code, so it resolves to the inherited helper and does not
        // recurse into this method.
        netDo(requestFindAdvisorAndProduct, context, UriHelper.buildUri("https",
                "www.backend.example/webapi",
                -1,
                "/api/FindAdvisor/GetAdvisorAndProductRecommanded", request.toEncodeRequest(), null), listener, false);
    }

    /**
     * The recommended advisers and the ranking of the portfolios' returns.
     */
    public static class AdvisorAndProductRecommandedEntity implements Serializable {
        /**
         * Both lists are private with getters and no setters, so callers cannot replace a list.
         * The getters return the list itself, not a copy, so changes made to it show up in the
         * entity.
         */
        private ArrayList<HomePersonEntity_UI2.BestAdvisorsBean> advisorList;
        private ArrayList<RevenueListBean> revenueList;

        public ArrayList<HomePersonEntity_UI2.BestAdvisorsBean> getAdvisorList() {
            return advisorList;
        }

        public ArrayList<RevenueListBean> getRevenueList() {
            return revenueList;
        }

        /**
         * One investment portfolio of the returns ranking, rank 1 the best; yearReturn in percent.
         */
        public static class RevenueListBean implements Serializable {
            public Integer rank;
            public Long id;
            public String modelName;
            public Double yearReturn;
            public String riskLevel;
        }

        /**
         * An adviser as the recommendation lists show one.
         */
        public static class AdvisorInfoBean implements Serializable {
            public Long id;
            public String fullName;
            public String userPic;
            public Integer starLevel;
            public String personalSignature;

            /**
             * Copies id, name, picture, star level and signature field by field. A null bean
             * throws NullPointerException on the first read. The String and boxed values are
             * shared rather than cloned, which does no harm because those types are immutable.
             */
            public static AdvisorInfoBean fromBestAdviserBean(HomePersonEntity_UI2.BestAdvisorsBean bean) {
                AdvisorInfoBean info = new AdvisorInfoBean();
                info.id = bean.id;
                info.fullName = bean.fullName;
                info.userPic = bean.userPic;
                info.starLevel = bean.starLevel;
                info.personalSignature = bean.personalSignature;
                return info;
            }
        }
    }
}
