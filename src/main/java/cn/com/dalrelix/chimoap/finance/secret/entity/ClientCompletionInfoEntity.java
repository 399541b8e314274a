package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * How far a client got in the three planning steps. Each completion is a percentage, 100 is done.
 */
public class ClientCompletionInfoEntity implements Serializable {
    public int fundsCompletion;
    public int riskCompletion;
    public int proposalCompletion;
    private int userNumber;
    private String healthDescription;
    private String healthDate;
    private String riskProfileName;

    public int getUserNumber() {
        return userNumber;
    }

    public String getHealthDescription() {
        return healthDescription;
    }

    public String getHealthDate() {
        return healthDate;
    }

    public String getRiskProfileName() {
        return riskProfileName;
    }
}
