/*
 * Lists the logged-in user's appointment history in a pull-to-refresh list, with a load-more
 * footer that fetches pages of 10. The shared operationType field steers each round trip: Clear
 * makes the next reply replace the list, and ADD makes it append. Loading starts with an automatic
 * refresh 200 ms after the views are set up. That refresh runs onRefreshBegin, then
 * requestHistory, and the reply arrives in onResponse. A footer click or an error retry calls
 * requestHistory again. An advisor-change event repeats the Clear refresh once a user's history
 * has been requested.
 */
package cn.com.dalrelix.JinKuPersonal.fragment.fuctions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.PersonFinanceSecretFragment;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.entity.ReserveInformationEntity;
import cn.com.dalrelix.JinKuPersonal.entity.net.receive.GetClientAppointmentHistoryRecevier;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel.Jole;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.ChangeAdvisorInfoRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.finance.secret.widget.LoadMore2View;
import cn.com.dalrelix.chimoap.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.RootEvent;
import cn.com.dalrelix.chimoap.sdk.intector.InV;
import cn.com.dalrelix.chimoap.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.chimoap.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.chimoap.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.chimoap.sdk.widget.layout.ptr.PtrHandler;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadKeys;
import unnamed.ReserveInformationAdapter;
import unnamed.ViewInjector;

/**
 * 说明:预约历史记录
 */
public class MyReserveHistrotyFragment extends PersonFinanceSecretFragment implements View.OnClickListener {

	@InV(id = R.id.profole_return, on = true)
	LinearLayout profole_return;

	@InV(id = R.id.rotate_header_list_view_frame)
	PtrClassicFrameLayout rotate_header_list_view_frame;
	@InV(id = R.id.layout_ptoducts_listview)
	ListView layout_ptoducts_listview;
	@InV(id = R.id.layout_null_info)
	RelativeLayout layout_null_info;
	/**
	 * Clear means the next reply replaces infoList; ADD means it is appended.
	 */
	DataOperationType operationType;

	/**
	 * The backing list for adapt, so every change to it must be followed by notifyDataSetChanged.
	 */
	List<ReserveInformationEntity> infoList = new ArrayList<ReserveInformationEntity>();
	ReserveInformationAdapter adapt;

	LoadMore2View loadMoreView;
	@InV(id = R.id.title)
	TextView title;
	@InV(name = "error_item")
	FrameLayout error_item;

	private int stary = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_reserve_history, container, false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector.getInstance().inject(this, view, cn.com.dalrelix.chimoap.sdk.R.id.class);
		initViews();
	}

	public static final String USER_ID = "user_id";
	/**
	 * Stays 0 until requestHistory runs for a logged-in user, which lets the event handler skip
	 * reloading before any history was requested.
	 */
	private long userId;

	@Override
	public boolean needsLogin() {
		return false;
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		// An advisor change while logged in reloads from the start once a history exists, and the
		// 200 ms delay matches the initial load.
		if(event!=null&&event instanceof ChangeAdvisorInfoRootEvent){
			if(FinanceSecretApplication.getmApplication().getJoleControlModel()==null||FinanceSecretApplication.getmApplication().getJoleControlModel().jole==Jole.UNLOGIN){
				return;
			}
			if (userId != 0) {
				operationType = DataOperationType.Clear;
				rotate_header_list_view_frame.postDelayed(new Runnable() {
					@Override
					public void run() {
						rotate_header_list_view_frame.autoRefresh();
					}
				}, 200);
			}
		}
	}

	private void initViews() {
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.reserve_history_title));
		layout_ptoducts_listview.setAdapter(adapt);
		operationType = DataOperationType.ADD;
		// The footer's page size of 10 matches the recordNum sent in each request.
		loadMoreView = new LoadMore2View(10, rootActivity, layout_ptoducts_listview, this);
		adapt = new ReserveInformationAdapter(rootActivity, infoList);

		// Clicks on this footer reach onClick, where they are matched by the footer's operation
		// id.
		layout_ptoducts_listview.addFooterView(loadMoreView.loadRealView());
		loadMoreView.setPtrframe(rotate_header_list_view_frame);
		layout_ptoducts_listview.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		layout_ptoducts_listview.setDivider(null);
		layout_ptoducts_listview.setAdapter(adapt);
		layout_ptoducts_listview.setOnItemClickListener(adapt);
		rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
		rotate_header_list_view_frame.disableWhenHorizontalMove(true);
		rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				operationType = DataOperationType.Clear;
				requestHistory();
				// requestHistory returns without a request when there is no user, so this 5-second
				// fallback ends a spinner that no reply would stop.
				rotate_header_list_view_frame.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (rotate_header_list_view_frame.isRefreshing()) {
							rotate_header_list_view_frame.refreshComplete();
						}
					}
				}, 5000);
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});
		// The delayed autoRefresh triggers onRefreshBegin, which performs the first load.
		rotate_header_list_view_frame.postDelayed(new Runnable() {
			@Override
			public void run() {
				rotate_header_list_view_frame.autoRefresh();
			}
		}, 200);
		setErrorContrainerView(new ErrorContrainerView(error_item, adapt, rootActivity, this));
	}

	final void requestHistory() {
		UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		// Without a current user nothing is sent, and the list is left as it was.
		if (userModel == null)
			return;
		String userType = DownloadKeys.getUserType();
		Long userid = userModel.getId();
		userId = userid;

		CommonSender sender = new CommonSender();
		sender.put("userId", userid);
		sender.put("userType", userType);
		sender.put("recordNum", 10);

		// The page starts at the adapter's count, so with 20 rows shown startNum is 20. A Clear
		// request overrides this with 0.
		sender.put("startNum", adapt.getCount());
		if (operationType == DataOperationType.Clear) {
			sender.put("startNum", 0);
		}

		String code = RootApplication.getFingerPrint();

		BeanLoginedRequest beanRequest = new BeanLoginedRequest<CommonSender>(sender);
		beanRequest.code = code;
		new GetClientAppointmentHistoryRecevier().netGetClientAppointmentHistory(rootActivity, beanRequest, this);

	}

	@Override
	public <T> void onResponse(int id, String code, T t) {
		super.onResponse(id, code, t);

		switch (id) {

		case GetClientAppointmentHistoryRecevier.requestGetClientAppointmentHistory:
			if (t instanceof GetClientAppointmentHistoryRecevier) {
				GetClientAppointmentHistoryRecevier recevier = (GetClientAppointmentHistoryRecevier) t;

				// A Clear reply first empties the list, so a refresh that returns nothing leaves
				// no stale rows.
				if (operationType == DataOperationType.Clear) {
					infoList.clear();
					adapt.notifyDataSetChanged();
				}
				
				if (recevier.datas != null && recevier.datas.size() >= 1) {
					layout_null_info.setVisibility(View.GONE);
					if (operationType == DataOperationType.Clear) {
						// Switching to ADD after the first non-empty page makes later footer loads
						// append.
						operationType = DataOperationType.ADD;
						infoList.clear();
					}
					infoList.addAll(recevier.datas);
					adapt.notifyDataSetChanged();
					// A full page of 10 may have more after it; fewer, for example 7, marks the
					// list as finished.
					if (recevier.datas.size() >= 10) {
						loadMoreView.setLoadNormal();
					} else {
						loadMoreView.setLoadOver();
					}
				} else {
					if (recevier.datas != null && recevier.datas.size() >= 10) {
						loadMoreView.setLoadNormal();
					} else {
						loadMoreView.setLoadOver();
					}
					// The empty-state view appears only when no rows are shown at all, so a
					// load-more page that comes back empty keeps the earlier rows visible.
					if (adapt.getCount() == 0) {
						layout_null_info.setVisibility(View.VISIBLE);
					}
				}
			}
			break;
		default:
			break;

		}
	}

	@Override
	public void onErrorResponse(int id, String code, VolleyError error) {
		super.onErrorResponse(id, code, error);
		switch (id) {
		case GetClientAppointmentHistoryRecevier.requestGetClientAppointmentHistory:
			// A failed request shows the empty-state view only when the list has nothing to
			// display.
			if (adapt.getCount() == 0) {
				layout_null_info.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.profole_return) {
			getActivity().finish();
		}
		// A footer click loads the next page in ADD mode, starting at the current count.
		if (v.getId() == loadMoreView.getOperationId()) {
			DownloadKeys.onViewClick(v);
			operationType = DataOperationType.ADD;
			requestHistory();
		}
	}

	@Override
	public void onErrorRefresh() {
		// The retry reuses the current operationType, so a failed refresh retries as a refresh and
		// a failed page retries as an append.
		requestHistory();
		super.onErrorRefresh();
	}

}
