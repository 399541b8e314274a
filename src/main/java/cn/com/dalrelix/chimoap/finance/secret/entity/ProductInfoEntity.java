/*
 * Holds one fund's data as public fields, with getters for some of them. It is Serializable
 * without a fixed serialVersionUID, so any change to its fields changes the computed UID, and
 * copies serialized before the change can no longer be read back.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * A fund. id is the selection key, awbFundID the fund's own number; an assetType "MM" marks a
 * currency fund.
 */
public class ProductInfoEntity implements Serializable {
    /**
     * Boxed, so it can be null, unlike the plain boolean isCollectionProduct, which reads false
     * when never set.
     */
    public Long id;
    public String mSedol;
    public String awbFundID;
    public String fundName;
    public String productType;
    public Double yearReturn;
    public String assetType;
    public String assetTypeName;
    public String launchDate;
    public boolean isCollectionProduct;
    public Double return_3m;
    public String return_3m_text;
    /**
     * Boxed Double; unboxing a null value into a double throws NullPointerException.
     */
    public Double value;

    public Long getId() {
        return id;
    }

    public String getFundName() {
        return fundName;
    }

    public String getAwbFundID() {
        return awbFundID;
    }

    public Double getYearReturn() {
        return yearReturn;
    }

    public Double getReturn_3m() {
        return return_3m;
    }

    public String getAssetType() {
        return assetType;
    }

    public Double getValue() {
        return value;
    }

    public String getReturn_3m_text() {
        return return_3m_text;
    }
}
