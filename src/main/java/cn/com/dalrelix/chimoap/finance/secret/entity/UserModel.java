/*
 * Holds the signed-in user as public fields, with getters for id and position. JoleControlModel
 * keeps it as currentUser. CommonSenderFactory sends id as both clientId and userId, or 0 when the
 * user or id is null.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * The signed-in user, as the login reply gives it.
 */
public class UserModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public Long id;

    public String loginName;

    public String loginPassword;

    public String token;

    public String fullName;

    public String headImageUrl;

    public String easemobId;

    public String cityName;

    public String currentLongitude;

    public String currentLatitude;

    public Boolean isRealName;

    public String actualName;

    public String riskProfile;

    public String riskProfileName;

    public Long getId() {
        return id;
    }

    public String getCurrentLongitude() {
        return currentLongitude;
    }

    public String getCurrentLatitude() {
        return currentLatitude;
    }
}
