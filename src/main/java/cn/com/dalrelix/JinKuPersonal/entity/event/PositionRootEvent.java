package cn.com.dalrelix.JinKuPersonal.entity.event;

import cn.com.dalrelix.chimoap.sdk.RootEvent;

public class PositionRootEvent implements RootEvent {
    /**
     * The tab to show, 0 home, 1 planning, 2 discovery, 3 mine.
     */
    public int position;

    public PositionRootEvent(int position) {
        this.position = position;
    }
}
