/*
 * Shows the signed-out header of the "my" page and opens the verify-code login on a click. The
 * layout is inflated in onCreateView, and ViewInjector then fills the annotated field from that
 * view in onViewCreated.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.chimoap.sdk.intector.InV;

import unnamed.ViewInjector;

/**
 * The header of the signed-out "my" page: the default portrait and the way to log in.
 */
public class HeadPortraitFragment extends FinanceSecretFragment implements View.OnClickListener {

	/**
	 * Filled by ViewInjector from the inflated view, not by findViewById.
	 */
	@InV(id = R.id.headportrait_login, on = true)
	View headportrait_login;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Not attached here; the fragment manager adds the returned view to the container.
		return inflater.inflate(R.layout.fragment_head_portrait, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection needs the inflated view, so it runs here and not in onCreateView.
		ViewInjector.getInstance().inject(this, view);
	}

	/**
	 * Every click this listener gets opens the login; the view is not checked.
	 */
	@Override
	public void onClick(View v) {
		// 登录
		startActivity(new Intent(getActivity(), LoginByVerifyCodeActivity.class));
	}
}
