package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * The data a client enters in the wealth check.
 */
public class FinaceExaminationEntity implements Serializable {
    public Long clientId;
    /**
     * In yuan: the month's income and expense, what the client owns and what the client owes.
     */
    public Double monthlyIncome;
    public Double monthlyExpense;
    public Double totalAssets;
    public Double totalDebts;
}
