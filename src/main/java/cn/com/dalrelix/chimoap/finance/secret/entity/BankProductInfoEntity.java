package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * A bank product. id is the selection key, awbBankProductId the product's own number.
 */
public class BankProductInfoEntity implements Serializable {
    public Long id;
    public String awbBankProductId;
    public String productName;
    public String productType;
    public Double weight;
    public Double annualRate;
    /**
     * In days.
     */
    public Integer productTerm;

    public Long getId() {
        return id;
    }

    public Double getAnnualRate() {
        return annualRate;
    }

    public Integer getProductTerm() {
        return productTerm;
    }
}
