/*
 * Profile screen for visitors who are not logged in. It inflates fragment_user_nologin, injects
 * its one view, and on activity creation embeds a head-portrait fragment, a functions fragment and
 * a settings fragment in their containers. needsLogin returns false, unlike the logged-in profile
 * screen. The only action it handles is a click on click_LinearLayout, which opens
 * SettingActivity.
 */
package cn.com.dalrelix.JinKuPersonal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.dalrelix.JinKuPersonal.PersonFinanceSecretFragment;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.fuction.activity.SettingActivity;
import cn.com.dalrelix.JinKuPersonal.fuction.profile.SystemFuctionFragment;
import cn.com.dalrelix.JinKuPersonal.fuction.profile.SystemSettingFragment;
import cn.com.dalrelix.chimoap.finance.secret.fuction.profile.HeadPortraitFragment;
import cn.com.dalrelix.chimoap.sdk.intector.InV;

import unnamed.ViewInjector;

public class UserNoLoginFragment extends PersonFinanceSecretFragment implements OnClickListener {

	/**
	 * With on = true this row is the id that onClick turns into opening the settings screen.
	 */
	@InV(id = R.id.click_LinearLayout,on = true)
	LinearLayout click_LinearLayout;	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_user_nologin, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector.getInstance().inject(this, view);

		setupViews();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			// All three replacements are committed in one transaction, each putting a fresh
			// instance into its container in place of any earlier fragment.
			transaction.replace(cn.com.dalrelix.JinKuPersonal.R.id.headportrait_thunder, new HeadPortraitFragment());
			transaction.replace(cn.com.dalrelix.JinKuPersonal.R.id.fuction_fragment, new SystemFuctionFragment());
			transaction.replace(cn.com.dalrelix.JinKuPersonal.R.id.setting_fragment, new SystemSettingFragment());
			transaction.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * Reports that this screen can be shown without a logged-in user.
	 */
	@Override
	public boolean needsLogin() {
		return false;
	}

	private void setupViews() {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.click_LinearLayout:
			openSettings();
			break;

		default:
			break;
		}
	}

	/**
	 * The intent takes its context from getActivity() but is started through rootActivity, so the
	 * activity launches SettingActivity, not the fragment.
	 */
	private void openSettings() {
		Intent intent = new Intent(getActivity(), SettingActivity.class);
		rootActivity.startActivity(intent);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
