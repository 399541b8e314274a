/*
 * Builds the signed-in home screen: it inflates its layout, lets ViewInjector fill the annotated
 * view fields, then sets the title, wires pull-to-refresh and places five child fragments into
 * their containers. The fields hold nothing until the injector runs in onViewCreated, so
 * setupContent has to follow it. A pull broadcasts an UpdateHomePagerRootEvent after half a second
 * and ends the refresh animation after three seconds, whatever the listeners do.
 */
package cn.com.dalrelix.JinKuPersonal.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.UpdateHomePagerRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.fuction.homepage.HomePageAccoutFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.homepage.HomePageAdvisorOrderFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.homepage.HomePageMaketIndexFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.homepage.HomePageMarketInfomationFragment;
import cn.com.dalrelix.chimoap.productor.fuction.mainproductor.chooseproductor.MdlPdtMainAttentionTwoProductFragment;
import cn.com.dalrelix.chimoap.sdk.R;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.intector.InV;
import cn.com.dalrelix.chimoap.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.chimoap.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.chimoap.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.chimoap.sdk.widget.layout.ptr.PtrHandler;

import unnamed.DownloadKeys;
import unnamed.ViewInjector;

/**
 * 首页
 *
 */
public class HomePageFragment extends FinanceSecretFragment implements View.OnClickListener {

	@InV(id = R.id.rotate_header_list_view_frame)
	PtrClassicFrameLayout rotate_header_list_view_frame;

	@InV(id = R.id.mScrollView)
	ScrollView mScrollView;

	@InV(id = R.id.title)
	TextView title;

	@InV(id = R.id.homet_market_index)
	LinearLayout homet_market_index;

	@InV(id = R.id.homet_market_information)
	LinearLayout homet_market_information;

	@InV(id = R.id.home_product)
	LinearLayout home_product;

	@InV(id = R.id.homet_play)
	LinearLayout homet_play;

	@InV(id = R.id.home_accout)
	LinearLayout home_accout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_home_page, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must come before setupContent, which dereferences injected fields.
		ViewInjector.getInstance().inject(this, view, R.id.class);
		setupContent();
	}

	/**
	 * Clicks reaching this method are ignored.
	 */
	@Override
	public void onClick(View v) {
	}

	private void setupContent() {
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.app_name));
		// Hidden before its child fragment is placed; that fragment is still added but never
		// shown.
		homet_market_index.setVisibility(View.GONE);
		rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
		// 不允许左右拖动
		rotate_header_list_view_frame.disableWhenHorizontalMove(true);
		rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {

				// Fires the update event half a second after the pull starts, carrying this
				// class's canonical name as its source.
				rotate_header_list_view_frame.postDelayed(new Runnable() {
					@Override
					public void run() {
						FinanceSecretApplication.getmApplication()
								.sendRootEvent(new UpdateHomePagerRootEvent(HomePageFragment.class.getCanonicalName()));
					}
				}, 500);

				// Stops the refresh at a fixed three seconds, whether or not the update event led
				// to any reload.
				rotate_header_list_view_frame.postDelayed(new Runnable() {
					@Override
					public void run() {
						// 刷新完成
						DownloadKeys.stopRefresh(rotate_header_list_view_frame);
					}
				}, 3000);

			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Tests mScrollView rather than the content argument, so a pull starts a refresh
				// only when the scroll view is already at its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, mScrollView, header);
			}
		});

		// All five children go into one transaction; replace removes whatever fragment a container
		// already holds, so running this again swaps them rather than stacking them.
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		Fragment fragment = null;
		fragment = new HomePageAccoutFragment();
		transaction.replace(R.id.home_accout, fragment);
		fragment = new MdlPdtMainAttentionTwoProductFragment();
		transaction.replace(R.id.home_product, fragment);
		fragment = new HomePageAdvisorOrderFragment();
		transaction.replace(R.id.homet_play, fragment);
		fragment = new HomePageMaketIndexFragment();
		transaction.replace(R.id.homet_market_index, fragment);
		fragment = new HomePageMarketInfomationFragment();
		transaction.replace(R.id.homet_market_information, fragment);
		// commit schedules the transaction, so the children attach on a later main-thread pass,
		// not during this call.
		transaction.commit();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
