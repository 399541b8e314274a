package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A client's risk review. riskProfile is null or empty until the review is done. The questions
 * come with it when it is asked for with them.
 */
public class ClientReviewsEntity implements Serializable {
    public String riskProfile;
    public String riskProfileName;
    public String riskShareUrl;
    public List<RiskQuestion> questions;

    /**
     * A question and the options it is answered with.
     */
    public static class RiskQuestion implements Serializable {
        public long id;
        public String title;
        public List<RiskOption> options;
    }

    /**
     * An option: its key ("A".."D") is the answer sent.
     */
    public static class RiskOption implements Serializable {
        public String key;
        public String text;
    }
}
