/*
 * A RootEvent that carries the sending class's name and the JoleControlModel of the login. The
 * constructor sets both, and both fields stay public.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity.event;

import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.chimoap.sdk.RootEvent;

public class LoginRootEvent implements RootEvent {
    public String senderClassName;
    /**
     * The role and user that just logged in.
     */
    public JoleControlModel joleControlModel;

    public LoginRootEvent(String senderClassName, JoleControlModel joleControlModel) {
        this.senderClassName = senderClassName;
        this.joleControlModel = joleControlModel;
    }
}
