package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * A product of an investment template, with the share of the money it takes, in percent.
 */
public class InvestTemplateProductEntity implements Serializable {
    public String productId;
    public String productName;
    public Double proportion;

    public String getProductId() {
        return productId;
    }
}
