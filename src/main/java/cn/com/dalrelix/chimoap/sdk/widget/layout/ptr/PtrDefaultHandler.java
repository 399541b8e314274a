package cn.com.dalrelix.chimoap.sdk.widget.layout.ptr;

import android.view.View;

/**
 * The usual rule of a pull to refresh: the content may be pulled down only at its top.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
