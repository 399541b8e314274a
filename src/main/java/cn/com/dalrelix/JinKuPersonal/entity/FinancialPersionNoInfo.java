/*
 * An empty Serializable type with no fields, so its instances carry no data.
 */
package cn.com.dalrelix.JinKuPersonal.entity;

import java.io.Serializable;

public class FinancialPersionNoInfo implements Serializable {
}
