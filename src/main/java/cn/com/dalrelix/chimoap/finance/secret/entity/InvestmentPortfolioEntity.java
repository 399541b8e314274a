package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * Has no fields, so its serialized form carries no data.
 */
public class InvestmentPortfolioEntity implements Serializable {
}
