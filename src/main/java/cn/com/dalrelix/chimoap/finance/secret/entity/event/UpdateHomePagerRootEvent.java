/*
 * A RootEvent that carries only the name of the sending class, set by its constructor.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity.event;

import cn.com.dalrelix.chimoap.sdk.RootEvent;

public class UpdateHomePagerRootEvent implements RootEvent {
    public String senderClassName;

    public UpdateHomePagerRootEvent(String senderClassName) {
        this.senderClassName = senderClassName;
    }
}
