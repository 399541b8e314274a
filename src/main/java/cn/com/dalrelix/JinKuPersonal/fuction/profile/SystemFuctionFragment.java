/*
 * Inflates the row layout, and ViewInjector binds the annotated fields in onViewCreated. onClick
 * maps each row to a page index and a flag that says whether the page holds the user's own
 * records. openTopControl then either sends a guest to the login or opens
 * PersonFinanceSecretTopControlActivity with that index. SystemSettingFragment reuses
 * openTopControl with its own rows. The adviser row opens its own activity instead.
 */
package cn.com.dalrelix.JinKuPersonal.fuction.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrelix.JinKuPersonal.PersonFinanceSecretFragment;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuPersonal.fuction.activity.MyAdvisorsActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.chimoap.sdk.intector.InV;

import unnamed.ViewInjector;

/**
 * The function rows of the "my" page. Each opens its page in PersonFinanceSecretTopControlActivity;
 * the rows about the user's own records send a guest to login first.
 */
public class SystemFuctionFragment extends PersonFinanceSecretFragment implements View.OnClickListener {

	/**
	 * Set by ViewInjector after inflation; onClick tells the rows apart by view id, not through
	 * these fields.
	 */
	@InV(id = R.id.fuction_reserve, on = true)
	View fuction_reserve;// 我的预约
	@InV(id = R.id.fuction_collect, on = true)
	View fuction_collect;// 我的收藏
	@InV(id = R.id.fuction_warning, on = true)
	View fuction_warning;// 我的预警
	@InV(id = R.id.fuction_calculator, on = true)
	View fuction_calculator;// 理财计算器
	@InV(id = R.id.fuction_invite, on = true)
	View fuction_invite;// 邀请好友
	@InV(id = R.id.fuction_advisor, on = true)
	View fuction_advisor;// 我的理财师

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_system_fuction, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run after inflation, on the view this fragment inflated.
		ViewInjector.getInstance().inject(this, view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fuction_reserve:
			// Personal pages (reserve, collect, warning) send a guest to the login.
			openTopControl(112, true);
			break;
		case R.id.fuction_collect:
			openTopControl(110, true);
			break;
		case R.id.fuction_warning:
			openTopControl(117, true);
			break;
		case R.id.fuction_calculator:
			// The calculator and the invite pages open for guests too.
			openTopControl(111, false);
			break;
		case R.id.fuction_invite:
			openTopControl(107, false);
			break;
		case R.id.fuction_advisor:
			// Bypasses openTopControl: a guest goes to the login, any other user to
			// MyAdvisorsActivity.
			startActivity(new Intent(getActivity(), needLogin() ? LoginByVerifyCodeActivity.class : MyAdvisorsActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the page of the index; a page of the user's own records needs a signed-in user.
	 */
	void openTopControl(int index, boolean personal) {
		// When the page is personal and needLogin() is true, the login opens and no index is
		// passed on.
		if (personal && needLogin()) {
			startActivity(new Intent(getActivity(), LoginByVerifyCodeActivity.class));
			return;
		}
		Intent intent = new Intent(getActivity(), PersonFinanceSecretTopControlActivity.class);
		// The same extra key that the tab activity uses to open its push-message page.
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", index);
		startActivity(intent);
	}

	/**
	 * False keeps these rows open to guests; the sign-in check is made row by row in
	 * openTopControl.
	 */
	@Override
	public boolean needsLogin() {
		return false;
	}
}
