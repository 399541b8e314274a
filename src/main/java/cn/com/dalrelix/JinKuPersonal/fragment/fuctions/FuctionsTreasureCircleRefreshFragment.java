/*
 * Shows branch search results as a paged list for a search key handed in through
 * onRealPageRefresh. A blank key swaps in an empty adapter; any other key becomes a request
 * carrying the user's or the application's coordinates. The reply comes back to onResponse, which
 * either appends a further page to the existing BranchListAdapter through the inherited paging
 * helpers or builds a new adapter. The baseAdapter field is the state both paths share: its type
 * decides whether a reply may be appended.
 */
package cn.com.dalrelix.JinKuPersonal.fragment.fuctions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.entity.net.receive.SearchBranchInfoNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.fuction.PagingQueryRefreshFragment;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.intector.InV;
import cn.com.dalrelix.chimoap.sdk.widget.layout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BranchListAdapter;
import unnamed.EmptyListAdapter;
import unnamed.ViewInjector;

/**
 * 说明 :网点搜索结果列表
 */
public class FuctionsTreasureCircleRefreshFragment extends PagingQueryRefreshFragment {

	public static final String ALL_PRODUCT = "all_product";
	public static final String NESSY_PRAMAS = "FuctionsTreasureCircleRefreshFragment_OPeration";

	@InV(name = "flowHotControl")
	LinearLayout flowHotControl;
	@InV(name = "flowAddHot")
	FlowLayout flowAddHot;

	@InV(name = "search_product_myproduct_layout")
	LinearLayout search_product_myproduct_layout;
	@InV(name = "search_product_mylibraryproduct")
	TextView search_product_mylibraryproduct;
	@InV(name = "search_product_mycollectproduct")
	TextView search_product_mycollectproduct;
	@InV(name = "resultList")
	ListView resultList;

	/**
	 * Null before the first search, EmptyListAdapter after a blank key, otherwise the
	 * BranchListAdapter built from the latest first-page reply.
	 */
	BaseAdapter baseAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fuction_search_result_layout, container, false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector.getInstance().inject(this, view, R.id.class);
		initViews();
	}

	private void initViews(){
		search_product_myproduct_layout.setVisibility(View.GONE);
		flowHotControl.setVisibility(View.GONE);

		resultList.setDivider(null);
		resultList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		FinanceSecretApplication.getmApplication().getCurrentPlatform();

		// Paging is wired through the superclass, so later pages arrive through the same request
		// path as the first.
		initLoadMore(resultList);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRealPageRefresh(String text){
		// Locking on the fragment keeps storing currentSearch and starting its request together
		// when refreshes overlap.
		synchronized (FuctionsTreasureCircleRefreshFragment.this) {
			currentSearch = text;
			loadSearchResult(currentSearch);
		}
	}
	private void loadSearchResult(String searchKey) {
		// Null, empty and space-led keys clear the list without a request. For example, " bank"
		// resets, while "bank " is still sent.
		if (searchKey == null || searchKey.equals("") || searchKey.startsWith(" ")) {
			resetAdapter();
			return;
		}
		UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		
		CommonSender sender = new CommonSender();
		
		// A known user sends their id with their own coordinates; without one, only the
		// application's coordinates are sent.
		if (userModel != null) {
			sender.put("userId", userModel.getId());
			sender.put("currentLongitude", userModel.getCurrentLongitude());
			sender.put("currentLatitude", userModel.getCurrentLatitude());
		} else {
			sender.put("currentLongitude", FinanceSecretApplication.getmApplication().currentLongitude);
			sender.put("currentLatitude", FinanceSecretApplication.getmApplication().currentLatitude);
		}
		sender.setParam("searchKey", searchKey);
		// The adapter passed here is the one from the previous reply, or null before any reply has
		// arrived.
		onPagingQueryHelper(sender, baseAdapter);
		

		String code = RootApplication.getFingerPrint();

		BeanRequest beanRequest = new BeanRequest<CommonSender>(sender);

		// The device fingerprint travels with the request as its code.
		beanRequest.code = code;
		// The reply is delivered to onResponse below, with this fragment as the callback.
		new SearchBranchInfoNetRecevier().netGetBranchInfo(rootActivity, beanRequest, this);
	}
	@Override
	public boolean onCancel() {
		if (baseAdapter == null) {
			return true;
		}
		rootActivity.finish();
		return false;
	}

	@Override
	public <T> void onResponse(int id, String code, T t) {
		super.onResponse(id, code, t);
		switch (id) {
		case SearchBranchInfoNetRecevier.requestGetBranchInfo:
			if (t instanceof SearchBranchInfoNetRecevier) {
				SearchBranchInfoNetRecevier recevier = (SearchBranchInfoNetRecevier) t;
				// Only an existing BranchListAdapter can take an appended page; a true result
				// means the reply was consumed as a further page.
				if (baseAdapter != null && baseAdapter instanceof BranchListAdapter) {
					List entities = ((BranchListAdapter) baseAdapter).getEntities();
					if (reFreshQueryPageListForAdd(baseAdapter, entities, recevier.datas))return;
				}
				
				// Anything else is treated as a fresh first page, so the list is cleared and a new
				// adapter is built.
				reFreshListForClear();
				if (recevier.datas == null || recevier.datas.size() == 0) {
					// An empty reply still installs a BranchListAdapter, so a later page can
					// append to it, and a toast says there is no matching data.
					baseAdapter = new BranchListAdapter(rootActivity, new ArrayList<>());
					((BranchListAdapter) baseAdapter).setListView(resultList);
					resultList.setAdapter(baseAdapter);
					resultList.setOnItemClickListener((BranchListAdapter) baseAdapter);
					toast(rootActivity, "没有相关搜索数据");
				} else {
					// The adapter starts empty and receives the reply's rows before
					// notifyDataSetChanged, and the adapter also acts as the item click listener.
					baseAdapter = new BranchListAdapter(rootActivity, new ArrayList<>());
					((BranchListAdapter) baseAdapter).setListView(resultList);
					resultList.setAdapter(baseAdapter);
					((BranchListAdapter) baseAdapter).getEntities().addAll(recevier.datas);
					baseAdapter.notifyDataSetChanged();
					resultList.setOnItemClickListener((BranchListAdapter) baseAdapter);
				}
			}
			break;

		default:
			break;
		}
	}
	/**
	 * Because EmptyListAdapter is not a BranchListAdapter, the next reply after a reset rebuilds
	 * the list instead of appending to it.
	 */
	private void resetAdapter() {
		baseAdapter = new EmptyListAdapter();
		resultList.setAdapter(baseAdapter);
	}
}
