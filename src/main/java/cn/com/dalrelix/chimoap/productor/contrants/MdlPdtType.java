package cn.com.dalrelix.chimoap.productor.contrants;

/**
 * The kinds of product a product page can show.
 */
public enum MdlPdtType {
    /**
     * A fund.
     */
    MF("MF"),
    /**
     * A bank product.
     */
    BP("BP");

    private final String describle;

    MdlPdtType(String describle) {
        this.describle = describle;
    }

    public String getDescrible() {
        return describle;
    }

    /**
     * The kinds of fund, by the asset type that marks them.
     */
    public enum MdlPdtMFType {
        CurrencyFund("MM");

        private final String subType;

        MdlPdtMFType(String subType) {
            this.subType = subType;
        }

        public String getSubType() {
            return subType;
        }
    }
}
