package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * A client's risk review. riskProfile is null or empty until the review is done.
 */
public class ClientReviewsEntity implements Serializable {
    public String riskProfile;
    public String riskProfileName;
    public String riskShareUrl;
}
