/*
 * Adds a remembered refresh time and an optional sideways-drag filter to the pull to refresh.
 * refreshComplete stores the current time under the key set by setLastUpdateTimeRelateObject.
 * getRefreshingText appends that time as hours and minutes when the next refresh starts.
 */
package cn.com.dalrelix.chimoap.sdk.widget.layout.ptr;

import android.content.Context;
import android.util.AttributeSet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A pull to refresh whose header tells when the content it belongs to was last refreshed, and
 * that can ignore sideways drags.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    /**
     * This map is static, so every layout whose key is the same class name shares one time across
     * instances.
     */
    private static final Map<String, Long> lastUpdateTimes = new HashMap<>();

    private String lastUpdateKey;

    private boolean disableWhenHorizontalMove;

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        // Only the class name is kept, so all objects of one class share a key and the object
        // itself is not held.
        lastUpdateKey = object.getClass().getName();
    }

    public void disableWhenHorizontalMove(boolean disable) {
        disableWhenHorizontalMove = disable;
    }

    @Override
    protected boolean isHorizontalMoveIgnored() {
        return disableWhenHorizontalMove;
    }

    @Override
    protected String getRefreshingText() {
        Long last = lastUpdateKey == null ? null : lastUpdateTimes.get(lastUpdateKey);
        return last == null ? super.getRefreshingText()
                : super.getRefreshingText() + " 上次更新 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(last));
    }

    @Override
    public void refreshComplete() {
        super.refreshComplete();
        if (lastUpdateKey != null) {
            lastUpdateTimes.put(lastUpdateKey, System.currentTimeMillis());
        }
    }
}
