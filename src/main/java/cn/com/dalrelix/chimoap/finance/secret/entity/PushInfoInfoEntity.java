/*
 * Holds one push message in private fields with getters. type is the only field with a setter, so
 * a message's answer state can be changed on the same object.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * A push message. type is "Y" (agreed), "N" (refused) or "NON" (not answered yet).
 */
public class PushInfoInfoEntity implements Serializable {
    private Long messageId;
    private String title;
    private String description;
    private String type;
    private Long sendUserId;
    private String sendUserType;

    public Long getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    /**
     * The value is stored as given; it is not checked against the three values the class comment
     * lists.
     */
    public void setType(String type) {
        this.type = type;
    }

    public Long getSendUserId() {
        return sendUserId;
    }

    public String getSendUserType() {
        return sendUserType;
    }
}
