package cn.com.dalrelix.chimoap.finance.secret.entity.helper;

/**
 * What a list does with the next page: Clear replaces its rows, ADD appends to them.
 */
public enum DataOperationType {
    ADD, Clear
}
