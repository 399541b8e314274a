package cn.com.dalrelix.chimoap.finance.secret.entity;

import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.GetAppActivityNetRecevier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Everything the home page shows. Each list is null when the reply has none.
 */
public class HomePersonEntity_UI2 implements Serializable {
    public ArrayList<PlanningInfoEntity> proposals;
    public ArrayList<GetAppActivityNetRecevier.AppActivityEntity> appActivity;
    public ArrayList<BannerInfoEntity> banner;
    public ArrayList<NewsBean> news;
    /**
     * True when the register ad may be shown.
     */
    public boolean showRegister;
    private HealthBean health;
    private ArrayList<BestAdvisorsBean> bestAdvisors;
    private ArrayList<FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean> bestIndividualModel;

    public List<PlanningInfoEntity> getProposals() {
        return proposals;
    }

    public HealthBean getHealth() {
        return health;
    }

    public ArrayList<BestAdvisorsBean> getBestAdvisors() {
        return bestAdvisors;
    }

    public ArrayList<FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean> getBestIndividualModel() {
        return bestIndividualModel;
    }

    /**
     * The result of the last wealth check. updatedDate is null or empty when there was none.
     */
    public static class HealthBean implements Serializable {
        private int healthRatio;
        private int financialHealth;
        private String healthDesc;
        private String updatedDate;

        public void setHealthRatio(int healthRatio) {
            this.healthRatio = healthRatio;
        }

        public int getFinancialHealth() {
            return financialHealth;
        }

        public void setFinancialHealth(int financialHealth) {
            this.financialHealth = financialHealth;
        }

        public String getHealthDesc() {
            return healthDesc;
        }

        public String getUpdatedDate() {
            return updatedDate;
        }
    }

    /**
     * An adviser the home page recommends; distance is in km from the client, when known.
     */
    public static class BestAdvisorsBean implements Serializable {
        public Long id;
        public String fullName;
        public String userPic;
        public Integer starLevel;
        public String personalSignature;
        public String cityName;
        public String distance;
    }

    /**
     * A news item; url is the page that tells it all.
     */
    public static class NewsBean implements Serializable {
        public Long id;
        public String title;
        public String summary;
        public String source;
        public String publishDate;
        public String url;
    }
}
