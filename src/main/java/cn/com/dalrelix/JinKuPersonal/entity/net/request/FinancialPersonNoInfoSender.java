/*
 * An empty serializable request type with no fields or methods.
 */
package cn.com.dalrelix.JinKuPersonal.entity.net.request;

import java.io.Serializable;

public class FinancialPersonNoInfoSender implements Serializable {
}
