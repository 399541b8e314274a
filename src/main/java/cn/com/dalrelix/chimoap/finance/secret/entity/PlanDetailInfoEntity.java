package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * Where a planner's office is, in decimal degrees; as the adviser's detail, also who the adviser
 * is and how far (km) from the position the request gave.
 */
public class PlanDetailInfoEntity implements Serializable {
    public String fullName;
    public String personalSignature;
    public Integer starLevel;
    public String distance;
    public Double officeLongitude;
    public Double officeLatitude;
    public String officeAddress;
}
