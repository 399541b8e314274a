/*
 * Shows a personal finance-planning menu and routes each tapped row to a report, a plan detail or
 * a fresh planning page, based on the user's login state and saved plan counts. After the view is
 * inflated, the fragment wires click handling and, if someone is logged in, fetches the plan-count
 * entity, which both fills the row labels and steers later clicks. Login, logout and plan-change
 * events refetch or clear that entity. Each plan row fetches detail data over the network and
 * opens a page only once the response callback fires.
 */
package cn.com.dalrelix.JinKuPersonal.fragment.fuctions;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.functions.EduPlanningActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.functions.FundAutomicActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.functions.InsurancePlanningActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.functions.LivePlanningActivity;
import cn.com.dalrelix.chimoap.finance.secret.activity.functions.PlanningDetailActivity;
import cn.com.dalrelix.chimoap.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.FinaceExminaAllInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.TreasureFullReportEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.ChangeFinancePlanRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.LoginOutRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.LoginRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.UpdateFinancePlanPagerRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.helper.TreamsureFullReportReturnType;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.FianceExaminatiosGetInfoNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.GetFinancialPlanCountNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.GetPlanDetailEduNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.GetPlanDetailInsuranceNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.GetPlanDetailLiveNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.GetTreasureRepotNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.request.PersonInfoSend;
import cn.com.dalrelix.chimoap.finance.secret.fuction.financing.WealthExamNewActivity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.GsonFormat;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.RootEvent;

import unnamed.DownloadKeys;
import unnamed.SpHelper;
import unnamed.StringHelper;

/**
 * Serves as its own click listener for all six rows, so onClick tells them apart by view id.
 */
public class FinancePlanningPersonalFragment extends FinanceSecretFragment implements View.OnClickListener {

	/**
	 * View references stay null until onCreateView runs; setClickListeners and refreshPlanTips
	 * depend on them being set.
	 */
	private LinearLayout vFundAutomatic;
	private TextView tvFundAutomaticTips;
	private LinearLayout vWealthHealth;
	private TextView tvWealthHealthTips;
	private RelativeLayout vLivePlanning;
	private TextView tvLivePlanningTips;
	private RelativeLayout vEducationPlanning;
	private TextView tvEducationPlanningTips;
	private RelativeLayout vInsurancePlanning;
	private TextView tvInsurancePlanningTips;
	private RelativeLayout vInvestmentPlanning;
	private TextView tvInvestmentPlanningTips;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Passing false leaves attaching the view to the fragment framework, which adds the
		// returned root itself.
		View mRootView = inflater.inflate(R.layout.fuction_pager_financeplanning_personal_layout, container, false);

		tvFundAutomaticTips = (TextView) mRootView.findViewById(R.id.tvFundAutomaticTips);
		tvWealthHealthTips = (TextView) mRootView.findViewById(R.id.tvWealthHealthTips);
		vLivePlanning = (RelativeLayout) mRootView.findViewById(R.id.vLivePlanning);
		tvLivePlanningTips = (TextView) mRootView.findViewById(R.id.tvLivePlanningTips);
		vEducationPlanning = (RelativeLayout) mRootView.findViewById(R.id.vEducationPlanning);
		tvEducationPlanningTips = (TextView) mRootView.findViewById(R.id.tvEducationPlanningTips);
		vInsurancePlanning = (RelativeLayout) mRootView.findViewById(R.id.vInsurancePlanning);
		tvInsurancePlanningTips = (TextView) mRootView.findViewById(R.id.tvInsurancePlanningTips);
		vInvestmentPlanning = (RelativeLayout) mRootView.findViewById(R.id.vInvestmentPlanning);
		tvInvestmentPlanningTips = (TextView) mRootView.findViewById(R.id.tvInvestmentPlanningTips);
		vFundAutomatic = (LinearLayout) mRootView.findViewById(R.id.vFundAutomatic);

		vWealthHealth = (LinearLayout) mRootView.findViewById(R.id.vWealthHealth);

		return mRootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Runs after super so any base-class setup in onViewCreated is done before listeners are
		// wired and the first request goes out.
		init();
	}

	private void init() {
		// Listeners are wired before the count loads, so rows can be tapped while the count is
		// still pending; onClick then ignores plan rows until the entity arrives.
		setClickListeners();
		loadPlanCount();

	}

	private void loadPlanCount() {
		// Any of the three guards leaves mFinancialPlanCountEntity unchanged, so labels from an
		// earlier load stay until a logout event clears them.
		JoleControlModel mJoleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
		if (mJoleControlModel == null)
			return;
		if (mJoleControlModel.jole == JoleControlModel.Jole.UNLOGIN)
			return;
		if (mJoleControlModel.getCurrentUser() == null)
			return;

		new GetFinancialPlanCountNetRecevier().netDo(rootActivity, CommonSenderFactory.createCommonSender(),
				new NetResopnseImplListener() {
					@Override
					public <T> void onResponse(int resultException, String resultDescription, T nets) {
						super.onResponse(resultException, resultDescription, nets);
						GetFinancialPlanCountNetRecevier entity = (GetFinancialPlanCountNetRecevier) nets;
						// Kept in a field because onClick later reads the same ids and counts to
						// pick between a new plan and an existing one.
						mFinancialPlanCountEntity = entity.datas;
						refreshPlanTips(mFinancialPlanCountEntity);
					}
				});
	}

	private void setClickListeners() {
		vWealthHealth.setOnClickListener(this);
		vFundAutomatic.setOnClickListener(this);
		vInvestmentPlanning.setOnClickListener(this);
		vInsurancePlanning.setOnClickListener(this);
		vEducationPlanning.setOnClickListener(this);
		vLivePlanning.setOnClickListener(this);
	}

	/**
	 * Null before the first count response and after logout; a null value makes every plan-row
	 * click a no-op.
	 */
	GetFinancialPlanCountNetRecevier.FinancialPlanCountEntity mFinancialPlanCountEntity;

	/**
	 * Clears all four labels, then sets one only for a plan type with both a saved id and a
	 * non-zero count.
	 */
	private void refreshPlanTips(GetFinancialPlanCountNetRecevier.FinancialPlanCountEntity touristEntity) {
		tvInvestmentPlanningTips.setText("");
		tvInsurancePlanningTips.setText("");
		tvEducationPlanningTips.setText("");
		tvLivePlanningTips.setText("");
		// A null entity, as passed on logout, leaves all four labels cleared.
		if (touristEntity != null) {

			if (!TextUtils.isEmpty(touristEntity.getProposalId())) {
				// A null count is not equal to "0", so a non-empty id with a missing count still
				// gets the label.
				if (!TextUtils.equals(touristEntity.getProposalCount(), "0")) {
					tvInvestmentPlanningTips.setText("\u67e5\u770b");
				}
			}

			// The insurance, education and retirement checks follow the same id-then-count rule as
			// the investment check above.
			if (!TextUtils.isEmpty(touristEntity.getInsurancePlanId())) {
				if (!TextUtils.equals(touristEntity.getInsuranceCount(), "0")) {
					tvInsurancePlanningTips.setText("\u67e5\u770b");
				}
			}

			if (!TextUtils.isEmpty(touristEntity.getEducationPlanId())) {
				if (!TextUtils.equals(touristEntity.getEducationCount(), "0")) {
					tvEducationPlanningTips.setText("\u67e5\u770b");
				}
			}

			if (!TextUtils.isEmpty(touristEntity.getRetirementPlanId())) {
				if (!TextUtils.equals(touristEntity.getRetirementCount(), "0")) {
					tvLivePlanningTips.setText("\u67e5\u770b");
				}
			}

		}
	}

	@Override
	public void onClick(View v) {
		// Read once and compared against the row ids in each branch below.
		int id = v.getId();

		// Without a logged-in user only the wealth check and fund pages are open
		if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null
				|| FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
			// Only the wealth and fund rows pass this gate when logged out; a tap on any plan row
			// opens the verify-code login page and stops.
			if (id != R.id.vWealthHealth && id != R.id.vFundAutomatic) {
				Intent mIntent = new Intent(rootActivity, LoginByVerifyCodeActivity.class);
				startActivity(mIntent);
				return;
			}
		}

		// With no current user, mClientId keeps its previous value, which starts as 0.
		JoleControlModel mJoleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
		if (mJoleControlModel != null && mJoleControlModel.getCurrentUser() != null)
			mClientId = mJoleControlModel.getCurrentUser().id;

		// Logged-in users get their exam data from the server; otherwise the locally cached exam
		// JSON is used.
		if (id == R.id.vWealthHealth) {
			if (mJoleControlModel != null && mJoleControlModel.getCurrentUser() != null) {
				fetchExamInfoByClient();
			} else {
				loadCachedExamInfo();
			}
		} else if (id == R.id.vFundAutomatic) {

			// The fund row returns at once, so it never reaches the plan-count checks below.
			Intent mIntent = new Intent(rootActivity, FundAutomicActivity.class);
			startActivity(mIntent);
			return;
		}

		// The wealth row also falls through to here, but it matches none of the plan branches, so
		// it only triggers the exam flow above.
		if (mFinancialPlanCountEntity == null)
			return;

		// Each plan row opens a blank planning page when the saved id is empty or its count is
		// "0". For example, id "42" with count "0" opens a new plan, while id "42" with count "3"
		// fetches that plan's data.
		if (id == R.id.vInvestmentPlanning) {// 投资策略

			String proposalId = mFinancialPlanCountEntity.getProposalId();
			if (TextUtils.isEmpty(proposalId) || TextUtils.equals(mFinancialPlanCountEntity.getProposalCount(), "0")) {
				openFinancePlanPage();
			} else {
				// mClientId was just refreshed above from the current user when one exists.
				fetchProposalReport(proposalId, mClientId);
			}

		} else if (id == R.id.vEducationPlanning) {// 教育规划

			String educationPlanId = mFinancialPlanCountEntity.getEducationPlanId();
			if (TextUtils.isEmpty(educationPlanId) || TextUtils.equals(mFinancialPlanCountEntity.getEducationCount(), "0")) {
				startActivity(new Intent(rootActivity, EduPlanningActivity.class));
			} else {
				fetchEducationPlanDetail(educationPlanId);
			}

		} else if (id == R.id.vLivePlanning) {// 养老规划

			String retirementPlanId = mFinancialPlanCountEntity.getRetirementPlanId();
			if (TextUtils.isEmpty(retirementPlanId) || TextUtils.equals(mFinancialPlanCountEntity.getRetirementCount(), "0")) {
				startActivity(new Intent(rootActivity, LivePlanningActivity.class));
			} else {
				fetchLivePlanDetail(retirementPlanId);
			}
		} else if (id == R.id.vInsurancePlanning) {// 保险规划

			String insurancePlanId = mFinancialPlanCountEntity.getInsurancePlanId();
			if (TextUtils.isEmpty(insurancePlanId) || TextUtils.equals(mFinancialPlanCountEntity.getInsuranceCount(), "0")) {
				startActivity(new Intent(rootActivity, InsurancePlanningActivity.class));
			} else {
				fetchInsurancePlanDetail(insurancePlanId);
			}

		}

	}

	/**
	 * Unlike the education and retirement requests, this one sends the plan id under the key "id".
	 */
	private void fetchInsurancePlanDetail(String insurancePlanId) {
		CommonSender mInfo = CommonSenderFactory.createCommonSender();
		mInfo.setParam("id", insurancePlanId);
		new GetPlanDetailInsuranceNetRecevier().netDo(rootActivity, mInfo, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int resultException, String resultDescription, T nets) {
				super.onResponse(resultException, resultDescription, nets);
				GetPlanDetailInsuranceNetRecevier mData = (GetPlanDetailInsuranceNetRecevier) nets;
				// A response without data opens nothing, so the tap has no visible effect.
				if (mData.datas != null) {
					startActivity(new Intent(rootActivity, PlanningDetailActivity.class).putExtra("PARAM_ENTITY", mData.datas));
				}
			}
		});
	}

	/**
	 * Sends the id as "retirementPlanId"; a non-null result opens the shared detail page with the
	 * same extra key as the other plan types.
	 */
	private void fetchLivePlanDetail(String planId) {
		CommonSender mInfo = CommonSenderFactory.createCommonSender();
		mInfo.setParam("retirementPlanId", planId);
		new GetPlanDetailLiveNetRecevier().netDo(rootActivity, mInfo, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int resultException, String resultDescription, T nets) {
				super.onResponse(resultException, resultDescription, nets);
				GetPlanDetailLiveNetRecevier mData = (GetPlanDetailLiveNetRecevier) nets;
				if (mData.datas != null) {
					startActivity(new Intent(rootActivity, PlanningDetailActivity.class).putExtra("PARAM_ENTITY", mData.datas));
				}
			}
		});
	}

	/**
	 * Same pattern with the key "educationPlanId"; all three detail fetches end in
	 * PlanningDetailActivity.
	 */
	private void fetchEducationPlanDetail(String planId) {
		CommonSender mInfo = CommonSenderFactory.createCommonSender();
		mInfo.setParam("educationPlanId", planId);
		new GetPlanDetailEduNetRecevier().netDo(rootActivity, mInfo, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int resultException, String resultDescription, T nets) {
				super.onResponse(resultException, resultDescription, nets);
				GetPlanDetailEduNetRecevier mData = (GetPlanDetailEduNetRecevier) nets;
				if (mData.datas != null) {
					startActivity(new Intent(rootActivity, PlanningDetailActivity.class).putExtra("PARAM_ENTITY", mData.datas));
				}
			}
		});
	}

	/**
	 * Unlike the plan-detail calls, this builds the sender directly and wraps it in a logged-in
	 * request whose code is the app fingerprint, along with client id, user type and proposal id.
	 */
	private void fetchProposalReport(final String proposalId, final Long clientId) {
		JoleControlModel mJoleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
		if (mJoleControlModel.getCurrentUser() == null) {
			return;
		}

		// The user type is read at call time and sent together with the proposal and client ids.
		final String userType = DownloadKeys.getUserType();
		CommonSender mSender = new CommonSender();
		mSender.setParam("clientId", clientId);
		mSender.setParam("userType", userType);
		mSender.setParam("proposalId", proposalId);
		String mSessionFromRootActivity = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> mRequest = new BeanLoginedRequest<CommonSender>(mSender);
		mRequest.code = mSessionFromRootActivity;
		GetTreasureRepotNetRecevier mNetMethod = new GetTreasureRepotNetRecevier();
		mNetMethod.netGetFinancialReport(rootActivity, mRequest, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int resultException, String resultDescription, T nets) {
				GetTreasureRepotNetRecevier mNet = (GetTreasureRepotNetRecevier) nets;
				// The report page opens only when data came back; otherwise the tap ends silently.
				if (mNet.datas != null) {
					openTreasureReport(mNet.datas);
				}

			}
		});
	}

	/**
	 * Opens the third-level container at fragment index 1102 with the full report attached.
	 */
	private void openTreasureReport(TreasureFullReportEntity datas) {
		Intent mFNIntent = new Intent(getActivity(), FuctionsFinanceSecretThirdControlActivity.class);
		mFNIntent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1102);
		// The return-type extra is added only on the financial-planner platform; on other
		// platforms the report page gets no return type.
		if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner)
			mFNIntent.putExtra("TreamsureFullReportFragment_ReturnType_PARAMS", TreamsureFullReportReturnType.FinanceProgammeFragment);
		mFNIntent.putExtra("TreamsureFullReportFragment_NESSARY_PARAMS", datas);
		startActivity(mFNIntent);
	}

	/**
	 * Client id shared by onClick, fetchProposalReport and openFinancePlanPage; 0 until a click
	 * sees a logged-in user.
	 */
	private Long mClientId = 0l;

	/**
	 * Opens the top-level container at fragment index 6, passing the client id remembered from the
	 * last click.
	 */
	private void openFinancePlanPage() {
		Intent mFNIntent = new Intent(getActivity(), FuctionsFinanceSecretTopControlActivity.class);
		mFNIntent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 6);
		mFNIntent.putExtra("FRAGMENT_CliectId", mClientId);
		startActivity(mFNIntent);
	}

	/**
	 * Reads the cached exam JSON with "" as the default. Both an empty string and JSON that parses
	 * to null start a new exam with client id 0.
	 */
	private void loadCachedExamInfo() {
		String mJson = (String) SpHelper.getInstance(rootActivity).get("FinaceExminaAllInfoEntity", "");

		if (StringHelper.isNotEmpty(mJson)) {
			FinaceExminaAllInfoEntity mData = GsonFormat.getGsonInstance().fromJson(mJson, FinaceExminaAllInfoEntity.class);
			if (mData != null) {
				openExamReport(mData);
			} else {
				openWealthExam(0l);
			}
		} else {
			openWealthExam(0l);
		}
	}

	/**
	 * Sends the current user's id, or 0 when there is none, wrapped in a request whose code is the
	 * app fingerprint.
	 */
	private void fetchExamInfoByClient() {

		JoleControlModel mJoleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
		UserModel mCurrentUser = mJoleControlModel.getCurrentUser();

		Long mClientUserId = 0l;

		if (mCurrentUser != null) {
			mClientUserId = mCurrentUser.id;

		}

		PersonInfoSend mSend = new PersonInfoSend(mClientUserId);
		String mSessionFromRootActivity = RootApplication.getFingerPrint();
		BeanRequest<PersonInfoSend> mRequest = new BeanRequest<PersonInfoSend>(mSend);
		mRequest.code = mSessionFromRootActivity;
		FianceExaminatiosGetInfoNetRecevier getFinancialInfoNetMethod = new FianceExaminatiosGetInfoNetRecevier();

		getFinancialInfoNetMethod.netGetFinancialDataByClientId(rootActivity, mRequest, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int resultException, String resultDescription, T nets) {
				super.onResponse(resultException, resultDescription, nets);
				FianceExaminatiosGetInfoNetRecevier mNet = (FianceExaminatiosGetInfoNetRecevier) nets;

				// The stored report opens only when the data, its financial data and its financial
				// report are all present; a partial result starts a new exam instead.
				if (mNet.datas != null && mNet.datas.financialData != null && mNet.datas.financialReport != null) {
					openExamReport(mNet.datas);
				} else {
					// The current user is read again at response time, so a logout during the
					// request stops here without opening anything.
					JoleControlModel mJoleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
					UserModel mCurrentUser = mJoleControlModel.getCurrentUser();

					if (mCurrentUser == null)
						return;
					Long mClientId = mCurrentUser.getId();
					openWealthExam(mClientId);
				}

			}
		});
	}

	/**
	 * Opens the top-level container at fragment index 7 with the exam data under "Report_Key".
	 */
	private void openExamReport(FinaceExminaAllInfoEntity datas) {

		Intent mFNIntent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);

		mFNIntent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 7);

		mFNIntent.putExtra("Report_Key", datas);

		startActivity(mFNIntent);
	}

	/**
	 * Used both for guests (id 0) and for logged-in users with no complete exam on file.
	 */
	private void openWealthExam(Long mClientId) {

		Intent mIntent = new Intent(getActivity(), WealthExamNewActivity.class);
		mIntent.putExtra("FinaceExaminationActivity_CliectId", mClientId);

		startActivity(mIntent);
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		// Login and both plan-change events refetch the counts; loadPlanCount's own guards skip
		// the request if no user is present.
		if (event instanceof LoginRootEvent) {
			loadPlanCount();
		} else if (event instanceof LoginOutRootEvent) {
			// The field is cleared before refreshing, so the labels empty out and plan-row clicks
			// do nothing until the next load.
			mFinancialPlanCountEntity = null;
			refreshPlanTips(mFinancialPlanCountEntity);
		} else if (event instanceof UpdateFinancePlanPagerRootEvent) {
			loadPlanCount();
		} else if (event instanceof ChangeFinancePlanRootEvent) {
			loadPlanCount();
		}

	}

}
