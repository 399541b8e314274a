/*
 * Drives a finance hub screen with three entries (managing finances, a risk questionnaire and a
 * wealth check) plus a participant count. For a signed-in user, the id from the application's
 * JoleControlModel is copied into idLong and sent in network requests. The replies come back
 * through onResponse, which opens a screen chosen by reply type and request code. A guest instead
 * gets earlier results read from SpHelper storage under fixed keys, or is sent to the
 * questionnaire or exam with id 0. The count is requested from cache and then the network, and is
 * reloaded on home or account update events while the role is not UNLOGIN.
 */
package cn.com.dalrelix.JinKuPersonal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.PersonFinanceSecretFragment;
import cn.com.dalrelix.JinKuPersonal.entity.net.receive.GetFinanciaUserNumberRecevier;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretSingleTaskControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.entity.ClientReviewsEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.CommitClientReviewsAnswersEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.FinaceExminaAllInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.UpdateCilentAccountRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.UpdateHomePagerRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.ClientReviewsRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.FianceExaminatiosGetInfoNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.request.PersonInfoSend;
import cn.com.dalrelix.chimoap.finance.secret.fuction.financing.WealthExamNewActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.GsonFormat;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.R;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.RootEvent;
import cn.com.dalrelix.chimoap.sdk.intector.InV;

import unnamed.DownloadKeys;
import unnamed.SpHelper;
import unnamed.StringHelper;
import unnamed.ViewInjector;

/**
 * 金库个人端
 *
 */
public class MannageFinanceFragment extends PersonFinanceSecretFragment implements View.OnClickListener {

	@InV(id = R.id.title)
	TextView title;

	/**
	 * on = true is passed to the injector for the three buttons; two of them also get this
	 * listener explicitly in initView.
	 */
	@InV(id = R.id.button_mannage_finance, on = true)
	LinearLayout button_mannage_finance;

	@InV(id = R.id.button_risk_evaluating, on = true)
	LinearLayout button_risk_evaluating;

	@InV(id = R.id.button_wealth_check, on = true)
	LinearLayout button_wealth_check;

	/**
	 * Shows the participant count; it keeps its old text when a reply has no data or a count of
	 * zero.
	 */
	@InV(id = R.id.text_number)
	TextView text_number;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_mannage_finance, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fills the annotated fields before initView reads title and the buttons.
		ViewInjector.getInstance().inject(this, view);
		initView();
	}

	private void initView() {

		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.app_name));

		button_wealth_check.setOnClickListener(this);
		button_mannage_finance.setOnClickListener(this);

		// The cached lookup is issued before the network request; both report back to this
		// fragment.
		loadCachedUserNumber();
		loadUserNumber();
	}

	/**
	 * Client id shared by the click paths and request builders and read by openRiskResult. It
	 * keeps its last value until a signed-in lookup overwrites it or a guest path resets it to 0.
	 */
	private Long idLong = 0L;

	@Override
	public void onClick(View v) {
		FinanceSecretApplication app = FinanceSecretApplication.getmApplication();
		JoleControlModel jole = app.getJoleControlModel();
		// With nobody signed in, idLong is left as it is here; the risk and wealth branches reset
		// it below, and the manage branch opens login instead.
		if (jole.getCurrentUser() != null) {
			idLong = jole.getCurrentUser().id;
		}
		switch (v.getId()) {
		case R.id.button_mannage_finance:
			if (jole.getCurrentUser() == null) {
				openLogin();
			} else {
				openManageFinance(idLong);
			}

			break;
		case R.id.button_risk_evaluating:
			if (jole.getCurrentUser() != null) {
				fetchRiskQuestions();
			} else {
				// Reset so a guest's questionnaire or cached result goes out under id 0 rather
				// than under a previously signed-in user's id.
				idLong = 0L;
				openCachedRiskReview();
			}

			break;
		case R.id.button_wealth_check:
			if (jole.getCurrentUser() != null) {
				fetchWealthCheckData();
			} else {
				idLong = 0L;
				// Guests see a stored report or start a fresh exam, again under id 0.
				openCachedWealthCheck();
			}

			break;
		default:
			break;
		}

	}

	private void openCachedRiskReview() {
		// Answers stored under this key let a guest reopen an earlier result. An empty string, a
		// null parse or answers without their result fall back to fetching the questions.
		String s = (String) SpHelper.getInstance(rootActivity).get("ClientReviewsEntity", "");
		if (StringHelper.isNotEmpty(s)) {
			// Malformed stored text makes Gson throw here; only a null result or a missing nested
			// entity takes the fallback.
			CommitClientReviewsAnswersEntity entity = GsonFormat.getGsonInstance().fromJson(s,
					CommitClientReviewsAnswersEntity.class);
			if (entity != null && entity.clientReviewsEntity != null) {
				openRiskResult(entity.clientReviewsEntity);
			} else {
				fetchRiskQuestions();
			}
		} else {
			fetchRiskQuestions();
		}

	}

	private void openCachedWealthCheck() {
		// A non-empty stored report opens directly; an empty value or a null parse starts a new
		// exam with id 0.
		String s = (String) SpHelper.getInstance(rootActivity).get("FinaceExminaAllInfoEntity", "");
		if (StringHelper.isNotEmpty(s)) {
			FinaceExminaAllInfoEntity entity = GsonFormat.getGsonInstance().fromJson(s, FinaceExminaAllInfoEntity.class);
			if (entity != null) {
				openReport(entity);
			} else {
				openWealthExam(0L);
			}
		} else {
			openWealthExam(0L);
		}
	}

	private void fetchWealthCheckData() {
		FinanceSecretApplication app = FinanceSecretApplication.getmApplication();
		JoleControlModel jole = app.getJoleControlModel();

		UserModel userModel = jole.getCurrentUser();

		// A missing user leaves idLong unchanged, so the request uses whatever value it last held.
		if (userModel != null) {
			idLong = userModel.id;
		}

		PersonInfoSend pSender = new PersonInfoSend(idLong);

		String uuid = RootApplication.getFingerPrint();
		BeanRequest<PersonInfoSend> bRequest = new BeanRequest<PersonInfoSend>(pSender);
		// Each request here carries the device fingerprint in its code field.
		bRequest.code = uuid;
		FianceExaminatiosGetInfoNetRecevier recevier = new FianceExaminatiosGetInfoNetRecevier();
		// The reply comes back through onResponse, which opens the report or falls back to the
		// exam or login.
		recevier.netGetFinancialDataByClientId(rootActivity, bRequest, this);
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		if (event != null) {
			// Only home-page or account update events refresh the count, and only when the role
			// model exists and is not UNLOGIN.
			if (event instanceof UpdateHomePagerRootEvent || event instanceof UpdateCilentAccountRootEvent) {
				if (FinanceSecretApplication.getmApplication().getJoleControlModel() != null && FinanceSecretApplication
						.getmApplication().getJoleControlModel().jole != JoleControlModel.Jole.UNLOGIN) {
					loadUserNumber();
				}
			}
		}
	}

	private void loadUserNumber() {

		// The sender carries no parameters; the reply lands in the first onResponse branch.
		CommonSender commonSender = new CommonSender();
		String uuid = RootApplication.getFingerPrint();
		BeanRequest<CommonSender> bRequest = new BeanRequest<CommonSender>(commonSender);
		bRequest.code = uuid;
		GetFinanciaUserNumberRecevier recevier = new GetFinanciaUserNumberRecevier();
		recevier.netGetFinancialUserNumber(rootActivity, bRequest, this);
	}

	private void loadCachedUserNumber() {
		GetFinanciaUserNumberRecevier recevier = new GetFinanciaUserNumberRecevier();
		recevier.netGetDifClientInfoInCache(rootActivity, this);
	}

	@Override
	public <T> void onResponse(int requestCode, String threadKey, T t) {
		super.onResponse(requestCode, threadKey, t);
		// Each branch needs both the reply type and its request code to match; any other
		// combination is ignored after the base class has seen it.
		if (requestCode == GetFinanciaUserNumberRecevier.requestGetFinancialUserNumber && t instanceof GetFinanciaUserNumberRecevier) {

			GetFinanciaUserNumberRecevier recevier = (GetFinanciaUserNumberRecevier) t;

			if (recevier.datas != null && recevier.datas.userNumber != 0) {
				// For a userNumber of 1280, the label reads 1280 followed by the participant
				// suffix.
				DownloadKeys.showText(text_number, recevier.datas.userNumber + " 位用户参与");
			}
		} else if (t instanceof ClientReviewsRecevier && requestCode == ClientReviewsRecevier.requestGetRiskQuestions) {
			ClientReviewsRecevier recevier = (ClientReviewsRecevier) t;
			if (recevier.datas != null) {
				// openRiskResult chooses between the result and questionnaire screens from the
				// returned riskProfile.
				openRiskResult(recevier.datas);
			}

		} else if (t instanceof FianceExaminatiosGetInfoNetRecevier && requestCode == FianceExaminatiosGetInfoNetRecevier.requestGetFinancialDataByClientId) {
			FianceExaminatiosGetInfoNetRecevier recevier = (FianceExaminatiosGetInfoNetRecevier) t;
			// A report opens only when both its data and report parts are present; otherwise a
			// signed-in user starts the exam under their id and a guest is sent to log in.
			if (recevier.datas != null && recevier.datas.financialData != null
					&& recevier.datas.financialReport != null) {
				openReport(recevier.datas);
			} else {

				FinanceSecretApplication app = FinanceSecretApplication.getmApplication();
				JoleControlModel jole = app.getJoleControlModel();

				if (jole.getCurrentUser() == null) {
					openLogin();
				} else {
					openWealthExam(jole.getCurrentUser().getId());
				}
			}
		}
	}

	private void openReport(FinaceExminaAllInfoEntity entity) {
		Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
		// The host activity receives a fragment index under the shared key, plus the whole entity
		// as Report_Key.
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 7);
		intent.putExtra("Report_Key", entity);
		startActivity(intent);

	}

	private void openManageFinance(Long id) {
		Intent intent = new Intent(getActivity(), FuctionsFinanceSecretSingleTaskControlActivity.class);
		// Opened in the single-task host with the client id as an extra.
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1126);
		intent.putExtra("FRAGMENT_CliectId", id);
		startActivity(intent);
	}

	private void openWealthExam(Long id) {
		Intent intent = new Intent(getActivity(), WealthExamNewActivity.class);
		// Guest paths pass 0 here; the signed-in fallback passes the user's id.
		intent.putExtra("FinaceExaminationActivity_CliectId", id);
		startActivity(intent);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void openLogin() {
		Intent i = new Intent(getActivity(), LoginByVerifyCodeActivity.class);
		startActivity(i);
	}

	/**
	 * A non-null, non-empty riskProfile opens the result screen in the single-task host; null or
	 * an empty string opens the questionnaire in the top host. For example, a riskProfile of ""
	 * opens the questionnaire. Both paths pass idLong, so callers must set it first.
	 */
	private void openRiskResult(ClientReviewsEntity clientReviewsEntity) {
		if (clientReviewsEntity.riskProfile != null && !"".equals(clientReviewsEntity.riskProfile)) {
			Intent intent = new Intent(rootActivity, FuctionsFinanceSecretSingleTaskControlActivity.class);
			intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3136);
			Bundle thisbundle = new Bundle();
			thisbundle.putSerializable("FinaceReviewsResultFragment_NESSARY_PARAMS", clientReviewsEntity);
			thisbundle.putLong("FinaceReviewsResultFragment_NESSARY_PARAMS_ClientId", idLong);
			intent.putExtras(thisbundle);
			rootActivity.startActivity(intent);
		} else {
			Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
			intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3128);
			Bundle thisbundle = new Bundle();
			thisbundle.putSerializable("FinaceReviewsFragment_NESSARY_PARAMS", clientReviewsEntity);
			thisbundle.putLong("FinaceReviewsFragment_NESSARY_PARAMS_ClientId", idLong);
			intent.putExtras(thisbundle);
			rootActivity.startActivity(intent);
		}
	}

	private void fetchRiskQuestions() {
		FinanceSecretApplication app = FinanceSecretApplication.getmApplication();
		JoleControlModel jole = app.getJoleControlModel();
		UserModel userModel = jole.getCurrentUser();
		if (userModel != null) {
			idLong = userModel.id;
		}
		String userType = DownloadKeys.getUserType();
		String uuid = RootApplication.getFingerPrint();
		CommonSender commonSender = new CommonSender();
		// The same id fills clientId and userId; from the guest path it is 0.
		commonSender.setParam("clientId", idLong);
		commonSender.setParam("userId", idLong);
		commonSender.setParam("userType", userType);
		BeanRequest<CommonSender> bRequest = new BeanRequest<CommonSender>(commonSender);
		bRequest.code = uuid;
		ClientReviewsRecevier recevier = new ClientReviewsRecevier();
		recevier.netGetRiskQuestions(rootActivity, bRequest, this);
	}

	/**
	 * Returns false; the click handlers deal with signed-out users themselves.
	 */
	@Override
	public boolean needsLogin() {
		return false;
	}
}
