/*
 * The header is a TextView added as child 0 in the constructor, so the content from the layout
 * file is child 1. A downward drag past the touch slop is intercepted when the handler allows it,
 * and the content then follows the finger at half speed. A release at or past refreshHeight calls
 * autoRefresh, and a shorter one snaps back. No new pull starts until refreshComplete clears
 * refreshing.
 */
package cn.com.dalrelix.chimoap.sdk.widget.layout.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A layout whose content (its child from the layout file) can be pulled down to refresh. A pull
 * past the header's height, or autoRefresh, starts the handler's refresh; refreshComplete ends it.
 */
public class PtrFrameLayout extends FrameLayout {

    protected final TextView header;

    private PtrHandler handler;

    private boolean refreshing;

    private float downX;

    private float downY;

    private float pulled;

    private final int touchSlop;

    private final int refreshHeight;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This is 60 density-independent pixels, which is 180 pixels on a density of 3.
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setVisibility(View.GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, refreshHeight, Gravity.TOP));
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void autoRefresh() {
        if (refreshing || handler == null) {
            return;
        }
        refreshing = true;
        moveContent(refreshHeight);
        header.setText(getRefreshingText());
        handler.onRefreshBegin(this);
    }

    public void refreshComplete() {
        refreshing = false;
        moveContent(0);
    }

    protected String getRefreshingText() {
        return "正在刷新…";
    }

    protected boolean isHorizontalMoveIgnored() {
        return false;
    }

    private View getContent() {
        // This relies on the header being added first. With only the header present there is no
        // content, and no pull starts.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private void moveContent(float offset) {
        pulled = offset;
        header.setVisibility(offset > 0 ? View.VISIBLE : View.GONE);
        if (getContent() != null) {
            getContent().setTranslationY(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            // Returning false on down lets the children keep the touch until a move proves to be a
            // pull.
            return false;
        }
        float dy = event.getY() - downY;
        float dx = Math.abs(event.getX() - downX);
        // With horizontal moves ignored, a drag of dx 40 and dy 30 is left to the children even
        // when it passes the slop.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && handler != null
                && dy > touchSlop && !(isHorizontalMoveIgnored() && dx > dy)
                && getContent() != null && handler.checkCanDoRefresh(this, getContent(), header);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!refreshing) {
                    // Halving the drag means the finger must travel 2 * refreshHeight below the
                    // down point to reach a refresh. Upward movement is clamped to 0.
                    moveContent(Math.max(0, (event.getY() - downY) / 2));
                    header.setText(pulled >= refreshHeight ? "释放立即刷新" : "下拉刷新");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing) {
                    if (pulled >= refreshHeight) {
                        autoRefresh();
                    } else {
                        moveContent(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
