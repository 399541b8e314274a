package cn.com.dalrelix.chimoap.finance.secret.fuction;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.finance.secret.widget.LoadMore2View;
import cn.com.dalrelix.chimoap.finance.secret.widget.fragment.RefreshFragment;

import java.util.List;

import unnamed.DownloadKeys;

/**
 * A search results page that loads its rows page by page: a new search asks for the first 10
 * rows, and a tap on the list's footer asks again with the same text for the next 10.
 */
public abstract class PagingQueryRefreshFragment extends RefreshFragment {

    /**
     * The text of the last search, which the next page is asked for with.
     */
    protected String currentSearch;

    private LoadMore2View loadMoreView;

    private ListView pagingListView;

    /**
     * The next request asks for the next page.
     */
    private boolean nextPageAsked;

    /**
     * The request on its way asks for the next page, so its reply is appended.
     */
    private boolean nextPageWaited;

    /**
     * Adds the load-more footer to the list.
     */
    public void initLoadMore(ListView listView) {
        pagingListView = listView;
        loadMoreView = new LoadMore2View(10, rootActivity, listView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countRows() <= 0) {
                    loadMoreView.setLayoutNoLoader();
                    return;
                }
                DownloadKeys.onViewClick(v);
                nextPageAsked = true;
                onRealPageRefresh(currentSearch);
            }
        });
        listView.addFooterView(loadMoreView.loadRealView());
    }

    /**
     * Adds the paging fields to the request: startNum (0 for a new search, the rows shown for the
     * next page) and recordNum.
     */
    public void onPagingQueryHelper(CommonSender sender, BaseAdapter baseAdapter) {
        nextPageWaited = nextPageAsked && baseAdapter != null && baseAdapter.getCount() > 0;
        nextPageAsked = false;
        sender.put("startNum", nextPageWaited ? baseAdapter.getCount() : 0);
        sender.put("recordNum", loadMoreView.getPageSize());
    }

    /**
     * Appends the rows of a next page to the list. False when the reply is not a next page: the
     * page then shows it as a new list.
     */
    public boolean reFreshQueryPageListForAdd(BaseAdapter baseAdapter, List entities, List<?> datas) {
        if (!nextPageWaited) {
            return false;
        }
        nextPageWaited = false;
        if (datas != null) {
            entities.addAll(datas);
        }
        baseAdapter.notifyDataSetChanged();
        if (datas != null && datas.size() >= loadMoreView.getPageSize()) {
            loadMoreView.setLoadNormal();
        } else {
            loadMoreView.setLoadOver();
        }
        return true;
    }

    /**
     * A new list replaces the rows. The footer follows its first page once the page has set it.
     */
    public void reFreshListForClear() {
        nextPageWaited = false;
        pagingListView.post(new Runnable() {
            @Override
            public void run() {
                int rows = countRows();
                if (rows >= loadMoreView.getPageSize()) {
                    loadMoreView.setLoadNormal();
                } else if (rows > 0) {
                    loadMoreView.setLoadOver();
                } else {
                    loadMoreView.setLayoutNoLoader();
                }
            }
        });
    }

    private int countRows() {
        return pagingListView.getCount() - pagingListView.getHeaderViewsCount() - pagingListView.getFooterViewsCount();
    }
}
