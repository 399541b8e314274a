/*
 * Handles the network callbacks for the user login request. On a response that carries user data
 * and a non-empty token, it saves the user and the remembered-password record and builds a role
 * model from the current platform. It then opens that platform's main tab activity by class name
 * and broadcasts a LoginRootEvent. Afterwards it submits PostLoginTask and, on the personal
 * platform, uploads any financial-diagnosis and client-review data cached in shared preferences,
 * passing itself as listener. On cancel or error of the login request it reopens LoginActivity
 * with the saved transmission.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.dao.LoginRememberEntityDao;
import cn.com.dalrelix.chimoap.finance.secret.entity.CommitClientReviewsAnswersEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.FinaceExminaAllInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel.Jole;
import cn.com.dalrelix.chimoap.finance.secret.entity.LoginRememberEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.LoginRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.ClientReviewsRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.FianceExaminatiosInfoNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.UserLoginedNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.trans.LoginTransmission;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginActivity;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.GsonFormat;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;

import com.android.volley.VolleyError;
import com.chimoap.sdk.log.logging.LogFactory;

import de.greenrobot.dao.db.DaoSession;

public class LoginResponseListener extends NetResopnseImplListener {
	
	String loginName = "";
	String loginPassword = "";
	LoginRememberEntity rememberEntity;
	boolean rememberPassword = false;
	LoginTransmission loginTransmission;
	Activity activity;
	
	public LoginResponseListener(Activity activity,String loginName,String loginPassword,LoginRememberEntity entity,
			LoginTransmission transmission,
			boolean rememberPassword) {
		
		this.activity = activity;
		this.loginName = loginName;
		this.loginPassword = loginPassword;
		this.rememberEntity = entity;
		this.rememberPassword = rememberPassword;
		this.loginTransmission = transmission;
	}

	/**
	 * Only the login request id is handled; the responses to the report uploads, which also arrive
	 * here because this object is their listener, are ignored.
	 */
	public <T> void onResponse(int netId, String url, T response) {
		if(netId == UserLoginedNetRecevier.requestUserLogined){
			handleLoginResponse(netId, url, response);
		}
	}
	
	public <T> void handleLoginResponse(int netId, String url, T response) {
		try {

			if (response instanceof UserLoginedNetRecevier) {
				if (netId == UserLoginedNetRecevier.requestUserLogined) {
					UserLoginedNetRecevier userLoginedRev = (UserLoginedNetRecevier) response;
					UserModel model = userLoginedRev.datas;
					// A response without user data or without a token ends handling silently,
					// before anything is saved.
					if (userLoginedRev.datas != null) {
						if (userLoginedRev.getToken() == null || ""
								.equals(userLoginedRev.getToken())) {
							return;
						}
						// The credentials the user typed are copied onto the model so the saved
						// record holds them together with the token.
						model.loginName = loginName;
						model.loginPassword = loginPassword;
						model.token = userLoginedRev.getToken();
						saveUserToDb(model);
						CurrentPlatformModel currentPlatformModel = FinanceSecretApplication.getmApplication().getCurrentPlatform();
						JoleControlModel joleControlModel = null;
						// On any other platform the method returns after the user was already
						// saved, but before a role model is set or an activity is started.
						if (currentPlatformModel == CurrentPlatformModel.FinancialPlanner) {
							joleControlModel = new JoleControlModel(Jole.FinancialPlanner);
						} else if (currentPlatformModel == CurrentPlatformModel.FinancialRequirePerson) {
							joleControlModel = new JoleControlModel(Jole.FinancialRequirePerson);
						} else {
							return;
						}
						joleControlModel.setCurrentUser(model);
						joleControlModel.getCurrentUser().token = userLoginedRev.getToken();
						FinanceSecretApplication.getmApplication().setJoleControlModel(joleControlModel);
						try {
							if (currentPlatformModel == CurrentPlatformModel.FinancialPlanner) {
								// The target activity is loaded by class name at run time; if it
								// is not found, the exception is logged and the LoginRootEvent
								// below is not sent.
								activity.startActivity(new Intent(activity, Class.forName("cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTabActivity")));
							} else if (currentPlatformModel == CurrentPlatformModel.FinancialRequirePerson) {
								activity.startActivity(new Intent(activity, Class.forName("cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTabActivity")));
							}
							FinanceSecretApplication
									.mApplication
									.sendRootEvent(
											new LoginRootEvent(
													LoginActivity.class
															.getCanonicalName(),
													joleControlModel));
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
							LogFactory.getLogger(getClass()).error(e.getMessage(), e);
						} finally {
							// The finally block runs whether or not the activity class was found,
							// so post-login work and the cached uploads happen in both cases; the
							// platform is read again here.
							RootApplication.getRootApplication().getExecuter().submit(new PostLoginTask());
							if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialRequirePerson) {
								sendFinancialReport();
								sendClientReviews();
							}
						}
					}
				}
			}
		} catch (Throwable throwable) {
			// Any failure in the success path, including database errors from saveUserToDb, is
			// printed and swallowed, so the caller never sees it.
			throwable.printStackTrace();
		}
	}

	@Override
	public void onCancelResponse(int netId, String url) {
		super.onCancelResponse(netId, url);
		
		// Returning to the login screen needs a transmission; with none, a cancelled login only
		// runs the superclass handling.
		if (netId == UserLoginedNetRecevier.requestUserLogined && loginTransmission != null) {
			Intent nextIntent = new Intent(activity, LoginActivity.class);
			nextIntent.putExtra(LoginActivity.Login_Optional_Condition,
					loginTransmission);
			activity.startActivity(nextIntent);
		}
	}

	@Override
	public void onErrorResponse(int netId, String url, VolleyError error) {
		super.onErrorResponse(netId, url, error);
		if (netId == UserLoginedNetRecevier.requestUserLogined && loginTransmission != null) {
			Intent nextIntent = new Intent(activity, LoginActivity.class);
			nextIntent.putExtra(LoginActivity.Login_Optional_Condition,
					loginTransmission);
			activity.startActivity(nextIntent);
		}
	}

	/**
	 * Writes the user through daoAddAndDelete, then clears the remembered-login table on every
	 * login. When remembering is on, rememberEntity is inserted after the clear, so at most one
	 * remembered login is kept. The connection is opened and closed here.
	 */
	protected void saveUserToDb(UserModel user) {
		DaoSession session = FinanceSecretApplication.getMainSqlService().openConnect();

		// 填充用户自动登录信息
		FinanceSecretApplication.daoAddAndDelete(user, session);

		// 保存记住密码的信息
		LoginRememberEntityDao dao = (LoginRememberEntityDao) session.getDao(LoginRememberEntity.class);
		if (rememberPassword) {
			dao.deleteAll();
			dao.insertOrReplace(rememberEntity);
		}
		else {
			dao.deleteAll();
		}

		FinanceSecretApplication.getMainSqlService().closeConnect();
	}

	/**
	 * Reads the client-review answers cached as JSON, parses them and sends them for the logged-in
	 * user, using the user id as both clientId and userId and the device fingerprint as request
	 * code. It runs only after the role model was set in handleLoginResponse, and an empty cache
	 * or failed parse sends nothing.
	 */
	private void sendClientReviews() {
		// 从SP中获取客户测评数据
		final String oldJsonString = (String) SpHelper.getInstance(activity).get("ClientReviewsEntity", "");
		if (StringHelper.isNotEmpty(oldJsonString)) {
			final CommitClientReviewsAnswersEntity oldClientReviewsEntity = GsonFormat.getGsonInstance().fromJson(oldJsonString, CommitClientReviewsAnswersEntity.class);
			final UserModel model = FinanceSecretApplication
					.getmApplication().getJoleControlModel().getCurrentUser();
			if (null != oldClientReviewsEntity && null != model) {
				String code = RootApplication.getFingerPrint();
				String userTypeValue = DownloadKeys.getUserType();
				CommonSender sender = new CommonSender();
				sender.setParam("clientId", model.id);
				sender.setParam("userId", model.id);
				sender.setParam("userType", userTypeValue);
				sender.setParam("answers", oldClientReviewsEntity.clientReviewsAnswersEntityList);
				BeanRequest<CommonSender> beanRequest = new BeanRequest<CommonSender>(sender);
				beanRequest.code = code;
				ClientReviewsRecevier netRecevier = new ClientReviewsRecevier();
				netRecevier.netGetRiskQuestionReport(activity, beanRequest, this);
			}
		}
	}

	/**
	 * Re-sends financial-diagnosis data cached as JSON, first overwriting its clientId with the
	 * logged-in user's id so data entered before login is tied to this user. Missing cache, parsed
	 * object, user or financialData skips the upload.
	 */
	private void sendFinancialReport() {
		// 从SP中获取财务诊断数据
		final String oldJsonString = (String) SpHelper.getInstance(activity).get("FinaceExminaAllInfoEntity", "");
		if (StringHelper.isNotEmpty(oldJsonString)) {
			final FinaceExminaAllInfoEntity oldExminaAllInfo = GsonFormat.getGsonInstance().fromJson(oldJsonString, FinaceExminaAllInfoEntity.class);
			final UserModel model = FinanceSecretApplication
					.getmApplication().getJoleControlModel().getCurrentUser();
			if (null != oldExminaAllInfo && null != model && null != oldExminaAllInfo.financialData) {
				oldExminaAllInfo.financialData.clientId = model.id;
				final BeanRequest beanRequest = new BeanRequest<>(oldExminaAllInfo.financialData);
				beanRequest.code = RootApplication.getFingerPrint();
				FianceExaminatiosInfoNetRecevier recevier = new FianceExaminatiosInfoNetRecevier();
				recevier.netGetFinancialHealthReport(activity, beanRequest, this);
			}
		}
	}
}
