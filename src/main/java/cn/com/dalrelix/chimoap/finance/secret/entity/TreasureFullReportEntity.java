package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * The full report of one plan (proposal): what it aims at and what it has reached so far.
 * returnRate is null while the plan has no performance yet.
 */
public class TreasureFullReportEntity implements Serializable {
    public Long id;
    public Long clientId;
    public String clientName;
    public String planName;
    public String period;
    public String from;
    public String to;
    /**
     * The return aimed at, in percent.
     */
    public String targetReturn;
    /**
     * The return reached, in percent.
     */
    public Double returnRate;
}
