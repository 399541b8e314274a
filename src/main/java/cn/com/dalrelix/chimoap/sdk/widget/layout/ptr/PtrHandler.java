package cn.com.dalrelix.chimoap.sdk.widget.layout.ptr;

import android.view.View;

/**
 * Decides whether a pull may start a refresh, and does the refresh.
 */
public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
