package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * Where a planner's office is, in decimal degrees.
 */
public class PlanDetailInfoEntity implements Serializable {
    public Double officeLongitude;
    public Double officeLatitude;
    public String officeAddress;
}
