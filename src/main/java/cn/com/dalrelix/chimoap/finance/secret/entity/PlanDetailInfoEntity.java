package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * Where a planner's office is, in decimal degrees, and the planner's name.
 */
public class PlanDetailInfoEntity implements Serializable {
    public String fullName;
    public Double officeLongitude;
    public Double officeLatitude;
    public String officeAddress;
}
