/*
 * Carries a MessageCenterEntity as a RootEvent; the constructor stores whatever it is given in a
 * public field, including null.
 */
package cn.com.dalrelix.JinKuPersonal.entity.event;

import cn.com.dalrelix.chimoap.finance.secret.entity.MessageCenterEntity;
import cn.com.dalrelix.chimoap.sdk.RootEvent;

public class UserFragmentReadBottomRootEvent implements RootEvent {
    public MessageCenterEntity messageCenterEntity;
    public UserFragmentReadBottomRootEvent(MessageCenterEntity messageCenterEntity){
        this.messageCenterEntity = messageCenterEntity;
    }
}
