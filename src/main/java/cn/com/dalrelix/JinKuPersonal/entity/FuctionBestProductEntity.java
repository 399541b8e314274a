package cn.com.dalrelix.JinKuPersonal.entity;

import cn.com.dalrelix.chimoap.sdk.widget.textview.listtext.TextLineRepairHelper;

import java.io.Serializable;

/**
 * One recommended product: a fund when productType is ProductType.MF, otherwise a bank product.
 * sp_starRanking must not be null for a fund.
 */
public class FuctionBestProductEntity implements Serializable, TextLineRepairHelper.Content<String> {
    public String productType;
    public String productId;
    /**
     * Minimum amount in yuan. Null when there is none.
     */
    public Double investmentThreshold;
    public boolean isBreakeven;
    private String productName;
    private Double annualRate;
    /**
     * In days.
     */
    private Integer productTerm;
    private Integer sp_starRanking;
    private String assetType;
    private String assetTypeName;
    private Double return_3m;
    private String return_3m_text;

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

    public Integer getSp_starRanking() {
        return sp_starRanking;
    }

    public String getAssetType() {
        return assetType;
    }

    public String getAssetTypeName() {
        return assetTypeName;
    }

    public Double getReturn_3m() {
        return return_3m;
    }

    public String getReturn_3m_text() {
        return return_3m_text;
    }

    /**
     * The list fits the name of a product, known by its productId.
     */
    @Override
    public String getRepairKey() {
        return productId;
    }

    @Override
    public String getRepairText() {
        return productName;
    }
}
