package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * An investment portfolio (投资组合): its yearly return in percent, how risky it is, and the page
 * that describes it.
 */
public class InvestmentPortfolioEntity implements Serializable {
    public Long id;
    public String modelName;
    public Double yearReturn;
    public String riskLevel;
    public String describle;
    public String detailUrl;
}
