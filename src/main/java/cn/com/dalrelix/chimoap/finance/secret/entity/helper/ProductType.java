package cn.com.dalrelix.chimoap.finance.secret.entity.helper;

/**
 * The kinds of product, as the server names them in productType.
 */
public enum ProductType {
    /**
     * A fund.
     */
    MF("MF"),
    /**
     * A bank product.
     */
    BP("BP");

    private final String type;

    ProductType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * The kind named type, or null when no kind has that name.
     */
    public static ProductType getProductType(String type) {
        for (ProductType productType : values()) {
            if (productType.type.equals(type)) {
                return productType;
            }
        }
        return null;
    }
}
