package cn.com.dalrelix.chimoap.finance.secret.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.sdk.widget.layout.ptr.PtrFrameLayout;

/**
 * The "load more" footer of a paged list. A tap on it goes to the page's click listener (whose
 * view id is getOperationId()) while the footer shows that it is loading. Every state the page sets
 * after a reply also ends the pull-to-refresh of the list, if one is running.
 */
public class LoadMore2View implements View.OnClickListener {

    private final int pageSize;

    private final View.OnClickListener listener;

    private final FrameLayout realView;

    private final TextView loadText;

    private PtrFrameLayout ptrFrame;

    /**
     * A next page may be asked for. The footer keeps taking taps in every state, so that a tap on it
     * never reaches the list as a tap on a row.
     */
    private boolean loadable;

    public LoadMore2View(int pageSize, Activity activity, ListView listView, View.OnClickListener listener) {
        this.pageSize = pageSize;
        this.listener = listener;
        realView = new FrameLayout(activity);
        realView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        loadText = new TextView(activity);
        loadText.setId(R.id.load_more_operation);
        loadText.setGravity(Gravity.CENTER);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        loadText.setPadding(padding, padding, padding, padding);
        loadText.setOnClickListener(this);
        realView.addView(loadText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // nothing is loaded yet, so there is nothing more to load
        setLayoutNoLoader();
    }

    /**
     * The footer to add to the list.
     */
    public View loadRealView() {
        return realView;
    }

    public void setPtrframe(PtrFrameLayout ptrFrame) {
        this.ptrFrame = ptrFrame;
    }

    public int getOperationId() {
        return loadText.getId();
    }

    /**
     * The rows one page brings; a shorter page is the last one.
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * A full page came: more may follow.
     */
    public void setLoadNormal() {
        show("点击加载更多", true);
    }

    /**
     * The last page came.
     */
    public void setLoadOver() {
        show("已全部加载", false);
    }

    /**
     * Nothing to page through: the footer is hidden.
     */
    public void setLayoutNoLoader() {
        loadable = false;
        loadText.setVisibility(View.GONE);
        stopRefresh();
    }

    @Override
    public void onClick(View v) {
        if (!loadable) {
            return;
        }
        loadable = false;
        loadText.setText("正在加载…");
        listener.onClick(v);
    }

    private void show(String text, boolean loadable) {
        this.loadable = loadable;
        loadText.setText(text);
        loadText.setVisibility(View.VISIBLE);
        stopRefresh();
    }

    private void stopRefresh() {
        if (ptrFrame != null && ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }
}
