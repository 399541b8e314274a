package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * A financial plan (proposal) of a client. from and to are dates as "yyyy-MM-dd HH:mm:ss" text
 * and are set when hasProfit is.
 */
public class PlanningInfoEntity implements Serializable {
    public Long id;
    public Long clientId;
    public String planName;
    public String period;
    public String from;
    public String to;
    public boolean hasProfit;
    public boolean hasPerformanceDetail;
    /**
     * The return reached, in percent.
     */
    public Double returnRate;
    /**
     * The return aimed at, in percent.
     */
    public String targetReturn;
    public String shareProposalPerformance;
}
