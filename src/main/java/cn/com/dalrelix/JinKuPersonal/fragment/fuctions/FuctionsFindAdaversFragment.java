/*
 * Shows the top two financial advisors in two fixed card slots, plus an entry that opens the full
 * advisor list. After the view is bound, it asks GetBestAdvisorRecevier for a cached result and
 * then sends a network request, passing this fragment as the listener both times. onResponse
 * accepts only replies with at least two advisors; it stores them in datas and fills the cards. A
 * login event sends a fresh request so the user's id and location go to the server. Tapping a card
 * first fetches that advisor's details over the network, and the detail screen opens only once
 * they arrive.
 */
package cn.com.dalrelix.JinKuPersonal.fragment.fuctions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.PersonFinanceSecretFragment;
import cn.com.dalrelix.JinKuPersonal.entity.net.receive.GetBestAdvisorRecevier;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.entity.FinancePlanInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.LoginRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.GetPlanDetailInfoNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.myinfo.FindAdvisorActivity;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.R;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.RootEvent;
import cn.com.dalrelix.chimoap.sdk.intector.InV;
import cn.com.dalrelix.chimoap.sdk.widget.imageview.RoundedImageView;

import com.android.volley.VolleyError;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.StringHelper;
import unnamed.DownloadKeys;
import unnamed.ViewInjector;

/**
 * 查找高手
 */
public class FuctionsFindAdaversFragment extends PersonFinanceSecretFragment
		implements OnClickListener {

	/**
	 * These fields stay null until ViewInjector.inject binds them in onViewCreated; the three
	 * layouts marked on = true are the ids that onClick handles.
	 */
	@InV(id = R.id.img_head_one)
	RoundedImageView img_head_one;
	@InV(id = R.id.fund_ratingBar_one)
	RatingBar fund_ratingBar_one;
	@InV(id = R.id.text_name_one)
	TextView text_name_one;
	@InV(id = R.id.text_synopsis_one)
	TextView text_synopsis_one;
	@InV(id = R.id.text_distance_one)
	TextView text_distance_one;
	@InV(id = R.id.layout_one, on = true)
	RelativeLayout layout_one;

	/**
	 * Second card slot, filled from datas.get(1) just as the first slot is filled from index 0.
	 */
	@InV(id = R.id.img_head_two)
	RoundedImageView img_head_two;
	@InV(id = R.id.fund_ratingBar_two)
	RatingBar fund_ratingBar_two;
	@InV(id = R.id.text_name_two)
	TextView text_name_two;
	@InV(id = R.id.text_synopsis_two)
	TextView text_synopsis_two;
	@InV(id = R.id.text_distance_two)
	TextView text_distance_two;
	@InV(id = R.id.layout_two, on = true)
	RelativeLayout layout_two;

	@InV(id = R.id.layout_more, on = true)
	LinearLayout layout_more;

	/**
	 * Last accepted advisor list: it stays null until a reply with two or more entries arrives,
	 * and onClick reads advisor ids from it.
	 */
	List<FinancePlanInfoEntity> datas;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_personfuctions_find_advers,
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must come before initData, because showAdvisors writes straight into the
		// injected views.
		ViewInjector.getInstance().inject(this, view, R.id.class);
		initData();
	}

	/**
	 * Both calls report to the same onResponse, so whichever reply is handled last decides which
	 * advisors the cards show.
	 */
	private void initData() {
		// 加载缓存
		loadCachedAdvisors();

		requestBestAdvisors();
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		// 如果登录回调，强制刷新网络数据
		if (event != null && event instanceof LoginRootEvent) {
			// requestBestAdvisors dereferences getJoleControlModel() unchecked, so a null model
			// must stop here; an UNLOGIN role also skips the refresh.
			if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null)
				return;

			if (FinanceSecretApplication.getmApplication()
					.getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN)
				return;
			requestBestAdvisors();
		}
	}

	/**
	 * 请求最佳理财规划师
	 */
	private void requestBestAdvisors() {
		// A logged-in user sends userId, userType and their own position and city; a guest sends
		// only the application-wide longitude, latitude and city.
		CommonSender sender = new CommonSender();

		UserModel user = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		if (user != null) {
			String userType = DownloadKeys.getUserType();

			sender.put("userId", user.id);
			sender.put("userType", userType);
			sender.put("currentLongitude", user.currentLongitude);
			sender.put("currentLatitude", user.currentLatitude);
			sender.put("currentCity", user.cityName);
		} else {
			sender.put("currentLongitude", FinanceSecretApplication
					.getmApplication().currentLongitude);
			sender.put("currentLatitude", FinanceSecretApplication
					.getmApplication().currentLatitude);
			sender.put("currentCity", FinanceSecretApplication
					.getmApplication().city);
		}

		// The device fingerprint goes in request.code rather than in the sender's parameters, as
		// it also does in openAdvisorDetail.
		String device = RootApplication.getFingerPrint();
		BeanRequest request = new BeanRequest(sender);
		request.code = device;
		new GetBestAdvisorRecevier().netGetBestAdvisor(rootActivity, request,
				this);
	}

	/**
	 * 加载缓存
	 */
	private void loadCachedAdvisors() {
		new GetBestAdvisorRecevier().netGetDifClientInfoInCache(rootActivity,
				this);
	}

	@Override
	public synchronized <T> void onResponse(int status, String url, T response) {
		super.onResponse(status, url, response);

		switch (status) {
		case GetBestAdvisorRecevier.requestGetBestAdvisor:
			if (response instanceof GetBestAdvisorRecevier) {
				GetBestAdvisorRecevier rece = (GetBestAdvisorRecevier) response;
				// showAdvisors reads indexes 0 and 1 without a size check, so replies with fewer
				// than two entries are dropped; for example, a one-advisor reply leaves both the
				// cards and datas unchanged.
				if (rece.datas != null && rece.datas.size() >= 2) {
					this.datas = rece.datas;
					showAdvisors(rece.datas);
				}
			}
			break;
		}
	}

	/**
	 * 显示理财师
	 */
	private synchronized void showAdvisors(List<FinancePlanInfoEntity> datas) {
		// Each slot is filled only for a non-null entry; otherwise that card keeps its previous
		// content.
		if (datas.get(0) != null) {
			// The distance gets a "km" suffix, so "3.2" shows as "3.2km"; the label is hidden when
			// StringHelper.isValid rejects the value.
			if (StringHelper.isValid(datas.get(0).distance)) {
				text_distance_one.setText(datas.get(0).distance + "km");
				text_distance_one.setVisibility(View.VISIBLE);
			} else {
				text_distance_one.setVisibility(View.GONE);
			}
			DownloadKeys.setTextSafely(text_name_one, datas.get(0).getFullName());
			DownloadKeys.setTextSafely(text_synopsis_one, datas.get(0).getPersonalSignature());
			// The signature view is hidden when the signature is not valid, so an empty text never
			// takes up space.
			if (StringHelper.isValid(datas.get(0).getPersonalSignature())) {
				text_synopsis_one.setText(datas.get(0).getPersonalSignature());
				text_synopsis_one.setVisibility(View.VISIBLE);
			}else {
				text_synopsis_one.setVisibility(View.GONE);
			}
			// The default head drawable is passed to ImageLoader.display for the advisor picture.
			ImageLoader.display(datas.get(0).getUserPic(), img_head_one ,R.drawable.icon_chargeperson_defualt_head);
			
			// intValue drops any fraction, so a star level of 3.7 would set progress 3.
			fund_ratingBar_one.setProgress(datas.get(0).getStarLevel().intValue());
		}

		if (datas.get(1) != null) {
			if (StringHelper.isValid(datas.get(1).distance)) {
				text_distance_two.setText(datas.get(1).distance + "km");
				text_distance_two.setVisibility(View.VISIBLE);
			} else {
				text_distance_two.setVisibility(View.GONE);
			}
			DownloadKeys.setTextSafely(text_name_two, datas.get(1).getFullName());
			if (StringHelper.isValid(datas.get(1).getPersonalSignature())) {
				text_synopsis_two.setText(datas.get(1)
						.getPersonalSignature());
				text_synopsis_two.setVisibility(View.VISIBLE);
			}
			else {
				text_synopsis_two.setVisibility(View.GONE);
			}
			fund_ratingBar_two.setProgress(datas.get(1).getStarLevel().intValue());
			ImageLoader.display(datas.get(1).getUserPic(), img_head_two ,R.drawable.icon_chargeperson_defualt_head);
		}
	}

	@Override
	public void onErrorResponse(int status, String url, VolleyError error) {
		super.onErrorResponse(status, url, error);
	}

	@Override
	public boolean needsLogin() {
		// Returning false shows this fragment to guests too; their requests use the application's
		// location.
		return false;
	}

	@Override
	public void onClick(View view) {
		// The card cases return early while datas is null, that is, before any reply has been
		// accepted.
		switch (view.getId()) {
		case R.id.layout_one:// 第一个规划师
			if (datas == null || datas.size() < 1) {
				return;
			}
			openAdvisorDetail(datas.get(0).getId());
			break;
		case R.id.layout_two:// 第二个规划师
			if (datas == null || datas.size() < 1) {
				return;
			}
			openAdvisorDetail(datas.get(1).getId());
			break;
		case R.id.layout_more:// 更多
			startActivity(new Intent(getActivity(), FindAdvisorActivity.class));
			break;
		}
	}

	/**
	 * 开放规划详情
	 * 
	 * @param id
	 */
	private void openAdvisorDetail(Long id) {
		// clientId stays -1 when no user is logged in; the advisor's id is sent as userId, and the
		// position comes from the user or, failing that, from the application.
		JoleControlModel joleModel = FinanceSecretApplication
				.getmApplication().getJoleControlModel();
		Long clientId = -1l;
		if (joleModel.getCurrentUser() != null)
			clientId = joleModel.getCurrentUser().getId();

		CommonSender sender = new CommonSender();

		if (joleModel.getCurrentUser() != null) {
			clientId = joleModel.getCurrentUser().getId();
			sender.put("currentLongitude",
					joleModel.getCurrentUser().currentLongitude);
			sender.put("currentLatitude",
					joleModel.getCurrentUser().currentLatitude);
		} else {
			FinanceSecretApplication app = FinanceSecretApplication
					.getmApplication();
			sender.put("currentLongitude", app.currentLongitude);
			sender.put("currentLatitude", app.currentLatitude);
		}

		sender.put("clientId", clientId);
		sender.put("userId", id);

		String device = RootApplication.getFingerPrint();
		BeanRequest request = new BeanRequest(sender);
		request.code = device;

		// An anonymous listener is used, so this reply never reaches the fragment's onResponse;
		// the detail screen opens only when the reply's datas is non-null, with fragment index
		// 1123 and the fetched details as extras.
		new GetPlanDetailInfoNetRecevier().netGetAdvisorInfo(rootActivity,
				request, new NetResopnseImplListener() {

					@Override
				public <T> void onResponse(int status, String url, T response) {
						if (status == GetPlanDetailInfoNetRecevier.requestGetAdvisorInfo && response instanceof GetPlanDetailInfoNetRecevier) {
							GetPlanDetailInfoNetRecevier rece = (GetPlanDetailInfoNetRecevier) response;
							if (rece.datas != null) {
								Intent intent = new Intent(rootActivity,
										FuctionsFinanceSecretThirdControlActivity.class);
								intent.putExtra(
										"cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
										1123);
								intent.putExtra(
										"AdvisorDetailInFragment_NESSARY_PARAMS",
										rece.datas);
								startActivity(intent);
							}
						}
					}
				});
	}
}
