package cn.com.dalrelix.chimoap.finance.secret.easemob.user;

import cn.com.dalrelix.chimoap.finance.secret.entity.StartAppEventObject;

/**
 * A start by a chat message notification: the app opens on the conversation list.
 */
public class EaseNotifierStartAppEventObject extends StartAppEventObject {

    private static final long serialVersionUID = 1L;
}
