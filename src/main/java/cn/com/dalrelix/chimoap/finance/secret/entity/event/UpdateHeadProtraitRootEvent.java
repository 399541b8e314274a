package cn.com.dalrelix.chimoap.finance.secret.entity.event;

import cn.com.dalrelix.chimoap.sdk.RootEvent;

public class UpdateHeadProtraitRootEvent implements RootEvent {
    /**
     * The new portrait's path on the server.
     */
    public String userheadUrl;

    public UpdateHeadProtraitRootEvent(String userheadUrl) {
        this.userheadUrl = userheadUrl;
    }
}
