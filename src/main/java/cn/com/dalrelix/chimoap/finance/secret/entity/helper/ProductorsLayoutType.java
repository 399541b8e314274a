package cn.com.dalrelix.chimoap.finance.secret.entity.helper;

/**
 * The row layouts of a product list. The ordinal is the view type, so a fund row is 1 and a bank
 * product row 2.
 */
public enum ProductorsLayoutType {
    NONE, MF, BP
}
