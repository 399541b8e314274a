/*
 * Shows the signed-in user's profile panel: display name, head portrait, a sign-in entry, an entry
 * to a cashout result, and two embedded child fragments. After the views are injected in
 * onViewCreated, refreshUserView reads the current user from the application's JoleControlModel,
 * fills in the name and portrait, and calls loadUserData. loadUserData sends two independent
 * network requests. One callback copies fields from the server into mUserModel and saves it to the
 * database. The other shows or hides vToCashoutResult and keeps the result for onClick. Being
 * shown again, or receiving an UpdateUserInfoRootEvent, repeats the reload; an
 * UpdateHeadProtraitRootEvent reloads the portrait.
 */
package cn.com.dalrelix.JinKuPersonal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.PersonFinanceSecretFragment;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.fuction.activity.PersonInfoActivity;
import cn.com.dalrelix.JinKuPersonal.fuction.profile.SystemFuctionFragment;
import cn.com.dalrelix.JinKuPersonal.fuction.profile.SystemSettingFragment;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel.Jole;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.UpdateHeadProtraitRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.UpdateUserInfoRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.GetClientUserDetailInfoNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.GetWithdrawFailReasonNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.GetWithdrawFailReasonNetRecevier.CashoutResult;
import cn.com.dalrelix.chimoap.finance.secret.fuction.cashout.CashoutResultActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.signin.SignInActivity;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.chimoap.sdk.RootEvent;
import cn.com.dalrelix.chimoap.sdk.intector.InV;

import com.android.volley.VolleyError;

import de.greenrobot.dao.db.DaoSession;

import unnamed.DialogUtil;
import unnamed.DownloadKeys;
import unnamed.ImageLoader;
import unnamed.UrlBuilder;
import unnamed.ViewInjector;

public class UserFragment extends PersonFinanceSecretFragment implements OnClickListener {

	@InV(id = R.id.click_LinearLayout, on = true)
	View click_LinearLayout;

	@InV(id = R.id.vGold, on = true)
	LinearLayout vGold;
	@InV(id = R.id.tvGold)
	TextView tvGold;

	@InV(id = R.id.user_login_describle)
	TextView userLoginDescrible;
	@InV(id = R.id.user_login_uri)
	ImageView userLoginUri;

	@InV(id = R.id.tvSignIn, on = true)
	TextView tvSignIn;
	@InV(id = R.id.vToSignIn, on = true)
	View vToSignIn;

	@InV(id = R.id.vToCashout, on = true)
	View vToCashout;
	@InV(id = R.id.vToCashoutResult, on = true)
	View vToCashoutResult;

	/**
	 * Reassigned from the application's current user on every load, so the detail callback writes
	 * into the instance current at request time.
	 */
	UserModel mUserModel;

	/**
	 * Kept from the last cashout response whose status was 3 and not cleared by later responses;
	 * onClick opens the result screen only while this is non-null.
	 */
	CashoutResult mCashoutResult;

	/**
	 * Holds the last non-null event received; it is passed to DownloadKeys.update after handling.
	 */
	RootEvent event = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_user, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Injection has to come first, because refreshUserView dereferences the injected views and
		// would throw on null fields.
		ViewInjector.getInstance().inject(this, view);

		refreshUserView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// Puts fresh SystemFuctionFragment and SystemSettingFragment instances into the two
			// containers of fragment_user, replacing whatever each container held, and commits
			// them together.
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			transaction.replace(cn.com.dalrelix.JinKuPersonal.R.id.fuction_fragment, new SystemFuctionFragment());
			transaction.replace(cn.com.dalrelix.JinKuPersonal.R.id.setting_fragment, new SystemSettingFragment());
			transaction.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * Only the remote data is reloaded when the fragment becomes visible again, and only with a
	 * logged-in user; the name and portrait are refreshed here only through events.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			try {
				// 登录状态
				if (FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser() == null) {
					// 未登录
					return;
				}

				loadUserData();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public boolean needsLogin() {
		return true;
	}

	/**
	 * Resets the sign-in label before anything else, so it is visible and enabled whether or not a
	 * user is found.
	 */
	private void refreshUserView() {
		tvSignIn.setEnabled(true);
		tvSignIn.setVisibility(View.VISIBLE);
		tvSignIn.setText("签到有礼");

		// 登录状态
		if (FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser() != null) {
			mUserModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
			// A portrait is requested only for a non-null, non-empty path, which becomes the path
			// of the built URL; otherwise the ImageView is left untouched.
			if (mUserModel.headImageUrl != null && !"".equals(mUserModel.headImageUrl)) {
				String userurl = UrlBuilder.build("http",
						"www.finance.example/app/webapi", -1, "" + mUserModel.headImageUrl, null,
						null).toString();
				loadHeadPortrait(userurl);
			}

			// The full name wins over the login name when it is non-empty: with loginName "abc"
			// and fullName "" the view shows "abc".
			userLoginDescrible.setText(mUserModel.loginName);
			if (mUserModel.fullName != null && !"".equals(mUserModel.fullName)) {
				userLoginDescrible.setText(mUserModel.fullName);
			}

			loadUserData();
		}

		// Read with default false and cleared before the dialog is shown, so the prompt appears
		// once for each time the flag is set; this runs whether or not a user is logged in.
		if((boolean) FinanceSecretApplication.mApplication.getConfig().get("firstRegister", false)){
			FinanceSecretApplication.mApplication.getConfig().put("firstRegister", false);
			DialogUtil.show(rootActivity, R.style.AlertDialogTransStyle, "恭喜您注册成为金酷用户，完善您的个人资料可获得更优质的理财师一对一服务！", new DialogResultListener() {
				@Override
				public void onResultSelect(boolean what) {
					// PersonInfoActivity opens only when the dialog listener reports true.
					if(what){
						startActivity(new Intent(getActivity(), PersonInfoActivity.class));
					}
				}
			}, "去完善", "稍后");
		}
	}

	private void loadUserData() {
		mUserModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		// The two requests are independent, and their callbacks may arrive in either order.
		fetchCashoutResult();
		fetchUserDetail();
	}

	private void fetchUserDetail() {
		CommonSender mSender = CommonSenderFactory.createCommonSender();
		new GetClientUserDetailInfoNetRecevier().netGetUserDetailsInfo(rootActivity, mSender, new NetResopnseImplListener() {

			@Override
			public <T> void onResponse(int msgType, String requestTag, T result) {
				// Only four fields are copied from the response, so every other field of
				// mUserModel keeps its local value before the model is written back.
				super.onResponse(msgType, requestTag, result);
				GetClientUserDetailInfoNetRecevier r = (GetClientUserDetailInfoNetRecevier) result;

				UserModel user = r.datas;
				mUserModel.isRealName = user.isRealName;
				mUserModel.actualName = user.actualName;
				mUserModel.riskProfile = user.riskProfile;
				mUserModel.riskProfileName = user.riskProfileName;

				// The connection is opened just for this single update and closed immediately
				// after it.
				DaoSession session = FinanceSecretApplication.getMainSqlService().openConnect();
				FinanceSecretApplication.updateUserModel(mUserModel, session);
				FinanceSecretApplication.getMainSqlService().closeConnect();
			}
		});
	}

	private void fetchCashoutResult() {
		new GetWithdrawFailReasonNetRecevier().netDo(rootActivity, CommonSenderFactory.createCommonSender(), new NetResopnseImplListener() {

			@Override
			public <T> void onResponse(int msgType, String requestTag, T result) {
				super.onResponse(msgType, requestTag, result);
				GetWithdrawFailReasonNetRecevier re = (GetWithdrawFailReasonNetRecevier) result;
				// A response with no data hides the cashout-result entry.
				if(re.datas == null){
					vToCashoutResult.setVisibility(View.GONE);
					return;
				}
				
				// Status 3 shows the entry and stores the result for onClick; any other status
				// hides it, but an earlier stored result is kept.
				if(3 == re.datas.getStatus()){
					vToCashoutResult.setVisibility(View.VISIBLE);
					mCashoutResult = re.datas;
				} else {
					vToCashoutResult.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Only the two update event types are handled; any other non-null event is just stored in
	 * this.event.
	 */
	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		if (event != null) {
			this.event = event;
			if (event instanceof UpdateHeadProtraitRootEvent) {
				UpdateHeadProtraitRootEvent uhpre = (UpdateHeadProtraitRootEvent) event;
				if (uhpre.userheadUrl != null && !"".equals(uhpre.userheadUrl)) {
					String userurl = UrlBuilder.build("http",
							"www.finance.example/app/webapi", -1, "" + uhpre.userheadUrl, null,
							null).toString();
					loadHeadPortrait(userurl);
				}

				DownloadKeys.update(this.event);
			} else if (event instanceof UpdateUserInfoRootEvent) {
				// 登录状态
				JoleControlModel controlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
				// The name is refreshed and data reloaded only when a control model exists, its
				// role is not UNLOGIN and it has a current user; the early return for a null user
				// also skips DownloadKeys.update below.
				if (controlModel != null && controlModel.jole != Jole.UNLOGIN) {
					UserModel currentUser = controlModel.getCurrentUser();
					if (currentUser == null) {
						// 未登录
						return;
					}
					userLoginDescrible.setText(currentUser.loginName);
					if (currentUser.fullName != null && !"".equals(currentUser.fullName)) {
						userLoginDescrible.setText(currentUser.fullName);
					}

					loadUserData();
				}

				DownloadKeys.update(this.event);
			}
		}
	}

	/**
	 * Shared by the initial refresh and the portrait-update event, and passes the bundled default
	 * user drawable along with the URL.
	 */
	private void loadHeadPortrait(String headImageUrl) {
		ImageLoader.load(headImageUrl, userLoginUri, R.drawable.ic_user_defualt);
	}

	@Override
	public void onClick(View v) {
		// tvSignIn and vToCashout are injected with on = true but have no case of their own, so
		// clicks on them reach the default branch and do nothing.
		switch (v.getId()) {
			case R.id.click_LinearLayout:
				startActivity(new Intent(getActivity(), PersonInfoActivity.class));
				break;

			case R.id.vToSignIn:
				openSignIn();
				break;

			case R.id.vToCashoutResult:
				if(mCashoutResult != null)
					startActivity(new Intent(rootActivity, CashoutResultActivity.class).putExtra("EXTRA_KEY_SERIALIZABLE", mCashoutResult));
				break;

			default:
				break;
		}
	}

	private void openSignIn() {
		startActivity(new Intent(getActivity(), SignInActivity.class));
	}

	/**
	 * Both network callbacks only delegate to the base fragment; the two requests report through
	 * their own listeners instead.
	 */
	@Override
	public <T> void onResponse(int msgType, String requestTag, T result) {
		super.onResponse(msgType, requestTag, result);
	}

	@Override
	public void onErrorResponse(int msgType, String requestTag, VolleyError volleyError) {
		super.onErrorResponse(msgType, requestTag, volleyError);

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
