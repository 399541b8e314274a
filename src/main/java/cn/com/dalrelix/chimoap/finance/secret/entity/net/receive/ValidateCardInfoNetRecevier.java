package cn.com.dalrelix.chimoap.finance.secret.entity.net.receive;

import cn.com.dalrelix.chimoap.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: cn.com.dalrelix.chimoap.finance.secret.entity.net.receive
 * ValidateCardInfoNetRecevier
 *
 */
public class ValidateCardInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
    private final static transient long serialVersionUID = -3446480845934577798L;

    /**
     * The client's bank cards.
     */
    public List<BankcardInfo> datas;

    /**
     * A bank card: its number (at least the last four digits), its type and its bank.
     */
    public static class BankcardInfo implements Serializable {
        public String cardNo;
        public String cardType;
        public String bankName;
    }
}
