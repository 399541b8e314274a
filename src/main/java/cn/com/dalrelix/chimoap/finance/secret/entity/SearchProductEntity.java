/*
 * Holds one search result as public fields, with getters for most of them. Which fields apply
 * depends on productType, which ProductType.getProductType maps to MF or BP; it returns null for
 * any other text. It is Serializable without a fixed serialVersionUID.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * A product found by a search: a fund when productType is ProductType.MF, a bank product when it
 * is ProductType.BP.
 */
public class SearchProductEntity implements Serializable {
    public Long id;
    public String productType;
    public String productId;
    public String productName;
    /**
     * Boxed, so null when not set; check it before doing arithmetic with it.
     */
    public Double annualRate;
    /**
     * In days.
     */
    public Integer productTerm;
    public String mSedol;
    public String assetType;
    public String assetTypeName;
    public String launchDate;
    /**
     * Plain boolean, so it reads false when not set.
     */
    public boolean isCollection;
    public Double return_3m;
    public String return_3m_text;

    public Long getId() {
        return id;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public Double getAnnualRate() {
        return annualRate;
    }

    public Integer getProductTerm() {
        return productTerm;
    }

    public String getAssetType() {
        return assetType;
    }

    public Double getReturn_3m() {
        return return_3m;
    }

    public String getReturn_3m_text() {
        return return_3m_text;
    }
}
