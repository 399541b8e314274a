package cn.com.dalrelix.chimoap.finance.secret.fuction.push;

import cn.com.dalrelix.chimoap.finance.secret.entity.StartAppEventObject;

/**
 * A start by a push message: goNotice opens the message list.
 */
public class StartAppParams extends StartAppEventObject {

    private static final long serialVersionUID = 1L;

    public boolean goNotice;
}
