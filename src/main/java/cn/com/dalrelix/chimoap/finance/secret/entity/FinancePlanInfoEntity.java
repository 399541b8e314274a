package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * A financial planner. starLevel must not be null, it is shown as stars.
 */
public class FinancePlanInfoEntity implements Serializable {
    /**
     * In km, as text. Null or empty when unknown.
     */
    public String distance;
    private Long id;
    private String fullName;
    private String personalSignature;
    private String userPic;
    private Integer starLevel;

    public Long getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public String getUserPic() {
        return userPic;
    }

    public Integer getStarLevel() {
        return starLevel;
    }
}
