package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

public class MessageCenterEntity implements Serializable {
    /**
     * How many messages are unread.
     */
    public int num;
}
