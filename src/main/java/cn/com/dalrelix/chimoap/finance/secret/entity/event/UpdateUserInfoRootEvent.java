/*
 * A RootEvent that carries only the name of the sending class, set by its constructor.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity.event;

import cn.com.dalrelix.chimoap.sdk.RootEvent;

public class UpdateUserInfoRootEvent implements RootEvent {
    public String senderClassName;

    public UpdateUserInfoRootEvent(String senderClassName) {
        this.senderClassName = senderClassName;
    }
}
