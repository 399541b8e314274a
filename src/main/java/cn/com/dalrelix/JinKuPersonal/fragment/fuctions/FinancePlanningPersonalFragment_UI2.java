/*
 * Drives a personal finance-planning page whose buttons open planning, report and assessment
 * screens. Once the view exists, one click handler is bound to every button, and for a logged-in
 * user a request loads plan counts and plan ids into mFinancialPlanCountEntity. Login, logout and
 * plan-change events refresh or clear that field. onClick first sends guests to login on gated
 * buttons, then routes each button either straight to a screen or to a network request whose
 * callback opens a detail, report or assessment screen. The create-plan path runs through a name
 * dialog whose confirmation returns through onConfirm with the client id recorded at click time.
 */
package cn.com.dalrelix.JinKuPersonal.fragment.fuctions;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.chimoap.finance.secret.activity.functions.EduPlanningActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.functions.FundAutomicActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.functions.InsurancePlanningActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.functions.LivePlanningActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.functions.PlanningDetailActivity;
import cn.com.dalrelix.chimoap.finance.secret.entity.ClientReviewsEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.FinaceExminaAllInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.H5Bean;
import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.ChangeFinancePlanRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.LoginOutRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.LoginRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.UpdateFinancePlanPagerRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.ClientReviewsRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.FianceExaminatiosGetInfoNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.GetFinancialPlanCountNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.GetPlanDetailEduNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.GetPlanDetailInsuranceNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.GetPlanDetailLiveNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.request.PersonInfoSend;
import cn.com.dalrelix.chimoap.finance.secret.fuction.financing.WealthExamNewActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.GsonFormat;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.finance.secret.widget.InterPlanningNameDialog;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.RootEvent;

import unnamed.SpHelper;
import unnamed.StringHelper;

public class FinancePlanningPersonalFragment_UI2 extends FinanceSecretFragment implements View.OnClickListener,
		InterPlanningNameDialog.OnConfirmListener {

	private ClientReviewsEntity mReviewsEntity;

	/**
	 * Plan counts and plan ids from the last count request. It is null before the request answers
	 * and after logout, and while it is null the plan buttons in onClick do nothing.
	 */
	GetFinancialPlanCountNetRecevier.FinancialPlanCountEntity mFinancialPlanCountEntity;

	/**
	 * Id of the user seen at the latest click, starting at 0 while no user has been seen.
	 * openCreatePlan passes it on, so the value comes from the click that opened the name dialog.
	 */
	private Long mClientId = 0L;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates without attaching to the container, because the fragment framework adds the
		// returned view itself.
		return inflater.inflate(R.layout.fragment_m_r_jhzx_jh, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupViews(view);

	}

	private void setupViews(View view) {
		// Listeners are bound before the count request starts, so taps can arrive while
		// mFinancialPlanCountEntity is still null.
		bindClickListeners(view);
		// 获取计划数
		loadPlanCount();
	}

	private void loadPlanCount() {
		JoleControlModel jole = FinanceSecretApplication.getmApplication().getJoleControlModel();

		// Skips the request when nobody is logged in. The field keeps its old value here; only the
		// logout event clears it.
		if (jole == null || jole.jole == JoleControlModel.Jole.UNLOGIN) {
			return;
		}

		if (jole.getCurrentUser() == null) {
			return;
		}

		// The callback overwrites the field with whatever datas the response holds, so each later
		// call replaces the earlier counts.
		new GetFinancialPlanCountNetRecevier().netDo(rootActivity, CommonSenderFactory.createCommonSender(),
				new NetResopnseImplListener() {
					@Override
					public <T> void onResponse(int errCode, String message, T respnose) {
						super.onResponse(errCode, message, respnose);
						// 保存服务端返回的计划数
						GetFinancialPlanCountNetRecevier r = (GetFinancialPlanCountNetRecevier) respnose;
						mFinancialPlanCountEntity = r.datas;
					}
				});
	}

	private void bindClickListeners(View view) {
		// Every button shares this fragment as its listener, and onClick tells them apart by view
		// id.
		view.findViewById(R.id.financeSecret_plan_pension).setOnClickListener(this);
		view.findViewById(R.id.financeSecret_plan_education).setOnClickListener(this);

		view.findViewById(R.id.financeSecret_plan_insurance).setOnClickListener(this);
		view.findViewById(R.id.financeSecret_plan_creatPlan).setOnClickListener(this);
		view.findViewById(R.id.financeSecret_plan_actively_manage).setOnClickListener(this);
		view.findViewById(R.id.financeSecret_plan_lookFinancialHealth).setOnClickListener(this);
		view.findViewById(R.id.financeSecret_plan_lookRiskAssessmentReport).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		int rId = v.getId();
		// 未登录的逻辑
		if (needLogin() && rId != R.id.financeSecret_plan_actively_manage) {
			startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
			return;
		}

		// 记录当前登录用户的 id
		JoleControlModel jole = FinanceSecretApplication.getmApplication().getJoleControlModel();

		// mClientId is refreshed on every click made with a user present, and keeps the value from
		// an earlier click when there is none.
		if (jole.getCurrentUser() != null) {
			mClientId = jole.getCurrentUser().id;
		}

		// These three branches do not return, so control goes on to the plan-count checks below.
		// Their ids match none of the later branches, so nothing more runs.
		if (rId == R.id.financeSecret_plan_lookFinancialHealth) {
			// 理财状况
			if (jole.getCurrentUser() != null) {

				// With a current user the report comes from the server; without one, the report
				// cached in shared preferences is used.
				loadExaminationData();
			} else {
				openCachedExamination();

			}
		} else if (rId == R.id.financeSecret_plan_lookRiskAssessmentReport) {
			// 风险评测报告
			loadRiskQuestions();
		} else if (rId == R.id.financeSecret_plan_actively_manage) {
			startActivity(new Intent(rootActivity, FundAutomicActivity.class));
		}

		// Plan buttons need the count response, so a tap on them is ignored until that response
		// arrives, and again after logout.
		if (mFinancialPlanCountEntity == null) {
			return;
		}

		if (rId == R.id.financeSecret_plan_creatPlan) {
			String num = mFinancialPlanCountEntity.getProposalCount();
			// An empty or "0" proposal count means no plan exists yet, so the user names a new one
			// in the dialog, whose confirm leads to onConfirm. Any other count, such as "2", opens
			// the screen at index 3148.
			if (TextUtils.isEmpty(num) || "0".equals(num)) {
				InterPlanningNameDialog dialog = new InterPlanningNameDialog(rootActivity, this);
				dialog.show();
			} else {
				Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
				intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3148);
				startActivity(intent);
			}
		} else if (rId == R.id.financeSecret_plan_education) {

			String educationPlanId = mFinancialPlanCountEntity.getEducationPlanId();
			// Either an empty plan id or a count of "0" starts a new education plan, so id "12"
			// with count "0" still opens EduPlanningActivity. Only a non-empty id with a non-zero
			// count fetches the saved plan.
			if (TextUtils.isEmpty(educationPlanId) || TextUtils.equals(mFinancialPlanCountEntity.getEducationCount(), "0")) {
				startActivity(new Intent(rootActivity, EduPlanningActivity.class));

			} else {
				loadEduPlanDetail(educationPlanId);
			}
		} else if (rId == R.id.financeSecret_plan_pension) {
			String retirementPlanId = mFinancialPlanCountEntity.getRetirementPlanId();

			// Same rule as the education branch, applied to the retirement id and count.
			if (TextUtils.isEmpty(retirementPlanId) || TextUtils.equals(mFinancialPlanCountEntity.getRetirementCount(), "0")) {

				startActivity(new Intent(rootActivity, LivePlanningActivity.class));
			} else {
				loadLivePlanDetail(retirementPlanId);
			}
		} else if (rId == R.id.financeSecret_plan_insurance) {

			String insurancePlanId = mFinancialPlanCountEntity.getInsurancePlanId();

			// Same rule again, applied to the insurance id and count.
			if (TextUtils.isEmpty(insurancePlanId) || TextUtils.equals(mFinancialPlanCountEntity.getInsuranceCount(), "0")) {
				startActivity(new Intent(rootActivity, InsurancePlanningActivity.class));
			} else {
				loadInsurancePlanDetail(insurancePlanId);
			}
		}
	}

	private void loadRiskQuestions() {
		JoleControlModel jole = FinanceSecretApplication.getmApplication().getJoleControlModel();
		UserModel u = jole.getCurrentUser();
		// Without a current user nothing is requested and no screen opens.
		if (u == null)
			return;
		// The request carries the app fingerprint as its code, just as the examination request
		// does.
		String token = RootApplication.getFingerPrint();
		CommonSender init = CommonSenderFactory.createCommonSender();
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(init);
		request.code = token;

		new ClientReviewsRecevier().netGetRiskQuestions(rootActivity, request, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int errCode, String message, T respnose) {
				super.onResponse(errCode, message, respnose);
				ClientReviewsRecevier r = (ClientReviewsRecevier) respnose;

				// The response's datas may be null, and showRiskReport treats null as having no
				// assessment result.
				showRiskReport(r.datas);
			}
		});
	}

	private void showRiskReport(ClientReviewsEntity r) {
		// The client id is read when the response arrives, from whichever user is logged in at
		// that moment.
		long id = getFinanceSecretApplication().getJoleControlModel().getCurrentUser().id;

		// No review, or a null or empty risk profile, means no assessment result exists, so the
		// assessment fragment (index 3128) opens directly. Otherwise the shared H5 report is shown,
		// and its "重新评测" button reaches the same fragment through bean.cls and the extras
		// added below.
		if (r == null || r.riskProfile == null || "".equals(r.riskProfile)) {
			Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
			intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3128);
			Bundle b = new Bundle();

			b.putSerializable("FinaceReviewsFragment_NESSARY_PARAMS", r);
			b.putLong("FinaceReviewsFragment_NESSARY_PARAMS_ClientId", id);

			intent.putExtras(b);
			rootActivity.startActivity(intent);
		} else {
			// The report page and its share link both use riskShareUrl, and the title text is
			// reused as the share title and description.
			H5Bean bean = new H5Bean("", "风险评测报告", r.riskShareUrl);
			bean.shareTitle = "风险评测报告";
			bean.shareDescription = "风险评测报告";
			bean.shareUrl = r.riskShareUrl;
			bean.isShowShare = true;

			bean.editable = true;
			bean.editText = "重新评测";
			bean.cls = FuctionsFinanceSecretTopControlActivity.class;

			Intent intent = new Intent(rootActivity, CommonH5Activity.class);
			intent.putExtra("EXTRA_KEY_SERIALIZABLE", bean);

			Bundle b = new Bundle();
			b.putInt("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3128);
			b.putSerializable("FinaceReviewsFragment_NESSARY_PARAMS", r);
			b.putLong("FinaceReviewsFragment_NESSARY_PARAMS_ClientId", id);
			intent.putExtras(b);
			startActivity(intent);
		}
	}

	private void loadInsurancePlanDetail(String pId) {
		CommonSender c = CommonSenderFactory.createCommonSender();

		// The insurance detail request keys the plan by "id", while the retirement and education
		// requests use their own parameter names.
		c.setParam("id", pId);

		new GetPlanDetailInsuranceNetRecevier().netDo(rootActivity, c, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int errCode, String message, T respnose) {
				super.onResponse(errCode, message, respnose);
				GetPlanDetailInsuranceNetRecevier r = (GetPlanDetailInsuranceNetRecevier) respnose;
				GetPlanDetailInsuranceNetRecevier.InsurancePlanDetailEntity o = r.datas;
				// A response without datas opens nothing, so the tap has no visible effect.
				if (o != null) {

					startActivity(new Intent(rootActivity, PlanningDetailActivity.class).putExtra("PARAM_ENTITY", o));
				}
			}
		});
	}

	private void loadLivePlanDetail(String pId) {
		CommonSender c = CommonSenderFactory.createCommonSender();

		// The retirement plan id goes under "retirementPlanId"; the callback opens the same detail
		// activity as the other plan types.
		c.setParam("retirementPlanId", pId);

		new GetPlanDetailLiveNetRecevier().netDo(rootActivity, c, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int errCode, String message, T respnose) {
				super.onResponse(errCode, message, respnose);
				GetPlanDetailLiveNetRecevier r = (GetPlanDetailLiveNetRecevier) respnose;
				GetPlanDetailLiveNetRecevier.LivePlanDetailEntity o = r.datas;
				if (o != null) {

					startActivity(new Intent(rootActivity, PlanningDetailActivity.class).putExtra("PARAM_ENTITY", o));
				}
			}
		});
	}

	private void loadEduPlanDetail(String pId) {
		CommonSender c = CommonSenderFactory.createCommonSender();

		// The education plan id goes under "educationPlanId"; a response without datas again opens
		// nothing.
		c.setParam("educationPlanId", pId);

		new GetPlanDetailEduNetRecevier().netDo(rootActivity, c, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int errCode, String message, T respnose) {
				super.onResponse(errCode, message, respnose);
				GetPlanDetailEduNetRecevier r = (GetPlanDetailEduNetRecevier) respnose;
				GetPlanDetailEduNetRecevier.EduPlanDetailEntity o = r.datas;
				if (o != null) {

					startActivity(new Intent(rootActivity, PlanningDetailActivity.class).putExtra("PARAM_ENTITY", o));
				}
			}
		});
	}

	private void openCreatePlan(String name) {
		Intent intent = new Intent(getActivity(), FuctionsFinanceSecretTopControlActivity.class);
		// Opens the screen at index 6 with the name typed in the dialog and mClientId, which stays
		// 0 if no user was present at any click.
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 6);
		intent.putExtra("FRAGMENT_CliectId", mClientId);
		intent.putExtra("EXTRA_KEY_STRING", name);
		startActivity(intent);
	}

	private void openCachedExamination() {

		// Reads the JSON stored under this key. The default is an empty string, so a missing entry
		// takes the same path as an empty one.
		String cache = (String) SpHelper.getInstance(rootActivity).get("FinaceExminaAllInfoEntity", "");

		if (StringHelper.isNotEmpty(cache)) {

			// An entry that parses to null also falls back to the wealth exam.
			FinaceExminaAllInfoEntity r = GsonFormat.getGsonInstance().fromJson(cache, FinaceExminaAllInfoEntity.class);

			if (r != null) {
				showExaminationReport(r);
			} else {
				// With no usable cache, the exam starts with client id 0.
				openWealthExam(0L);
			}
		} else {
			openWealthExam(0L);
		}
	}

	private void loadExaminationData() {
		UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		// The id stays 0 when no user exists.
		long id = 0L;
		if (userModel != null) {
			id = userModel.id;
		}
		PersonInfoSend personSend = new PersonInfoSend(id);
		String token = RootApplication.getFingerPrint();
		BeanRequest<PersonInfoSend> beanRequeast = new BeanRequest<PersonInfoSend>(personSend);
		// The fingerprint goes into the request code, as in loadRiskQuestions.
		beanRequeast.code = token;
		new FianceExaminatiosGetInfoNetRecevier().netGetFinancialDataByClientId(rootActivity, beanRequeast,
				new NetResopnseImplListener() {

					@Override
					public <T> void onResponse(int errCode, String message, T respnose) {
						super.onResponse(errCode, message, respnose);
						FianceExaminatiosGetInfoNetRecevier receiver = (FianceExaminatiosGetInfoNetRecevier) respnose;
						// The report needs datas, financialData and financialReport all present.
						// If any of them is missing, the user is sent to the wealth exam instead.
						if (receiver.datas != null && receiver.datas.financialData != null && receiver.datas.financialReport != null) {
							showExaminationReport(receiver.datas);
						} else {
							JoleControlModel jole = FinanceSecretApplication.getmApplication().getJoleControlModel();
							// The user is read again at response time, and if nobody is logged in
							// by then, nothing opens.
							if (jole.getCurrentUser() == null)
								return;
							Long clientId = jole.getCurrentUser().getId();
							openWealthExam(clientId);
						}
					}
				});
	}

	private void showExaminationReport(FinaceExminaAllInfoEntity entity) {
		Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);

		// The screen at index 7 receives the whole entity under Report_Key, whether it came from
		// the server or from the cache.
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 7);
		intent.putExtra("Report_Key", entity);
		startActivity(intent);
	}

	private void openWealthExam(Long clientId) {
		// The client id travels under its own extra key, and is 0 when it comes from the cache
		// path.
		Intent intent = new Intent(getActivity(), WealthExamNewActivity.class);
		intent.putExtra("FinaceExaminationActivity_CliectId", clientId);
		startActivity(intent);
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		// Login and both plan-change events fetch the counts again. Logout clears them, so the
		// plan buttons do nothing until the next login and response.
		if (event instanceof LoginRootEvent) {
			loadPlanCount();
		} else if (event instanceof LoginOutRootEvent) {
			mFinancialPlanCountEntity = null;
		} else if (event instanceof UpdateFinancePlanPagerRootEvent) {
			loadPlanCount();
		} else if (event instanceof ChangeFinancePlanRootEvent) {
			loadPlanCount();
		}
	}

	@Override
	public void onConfirm(String name) {
		// InterPlanningNameDialog calls this with the entered name. mClientId was already set by
		// the click that showed the dialog.
		openCreatePlan(name);
	}

}
