/*
 * Collects four money figures, asks the user to confirm them, then posts them for a health report
 * and passes the returned report to the top control activity. onClick builds the examination field
 * from the inputs, onToDoConfirm sends that same field, and onResponse reads its client id to
 * decide whether the report is also kept locally, so the three must run in that order. The confirm
 * dialog answers through the handler made on the main looper.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.financing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.entity.FinaceExaminationEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.FinaceExminaAllInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.FianceExaminatiosInfoNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.GsonFormat;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.intector.InV;

import unnamed.ExaminationController;
import unnamed.FinaceControlHandler;
import unnamed.SpHelper;
import unnamed.StringHelper;
import unnamed.ViewInjector;

/**
 * 财务体检: the client enters the month's income and expense, the assets and the debts, confirms,
 * and the server makes the health report from them, which opens in place of this page
 * (FRAGMENT_INDEX 7, "Report_Key"). The client is the one under "FinaceExaminationActivity_CliectId"
 * in the hosting activity's intent (0 for a guest). A guest's check is kept in the settings under
 * "FinaceExminaAllInfoEntity" until the login sends it to the server.
 */
public class FinaceControlFragment extends FinanceSecretFragment implements View.OnClickListener {

	@InV(id = R.id.et_monthly_income)
	EditText et_monthly_income;

	@InV(id = R.id.et_monthly_expense)
	EditText et_monthly_expense;

	@InV(id = R.id.et_total_assets)
	EditText et_total_assets;

	@InV(id = R.id.et_total_debts)
	EditText et_total_debts;

	@InV(id = R.id.btn_examination_submit, on = true)
	View btn_examination_submit;

	/**
	 * Made in onViewCreated and passed to the confirm dialog; it is bound to the main looper, so
	 * its messages are handled on the UI thread.
	 */
	FinaceControlHandler handler;

	/**
	 * Set by each onClick and read by onToDoConfirm and onResponse; it stays null until the first
	 * click.
	 */
	FinaceExaminationEntity examination;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_finace_control, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector.getInstance().inject(this, view);
		handler = new FinaceControlHandler(this, Looper.getMainLooper());
	}

	@Override
	public void onClick(View v) {
		Long clientId = (Long) rootActivity.getIntent().getSerializableExtra("FinaceExaminationActivity_CliectId");
		examination = new FinaceExaminationEntity();
		// A missing extra counts as 0L, the guest id, which later decides whether the report is
		// written to the settings.
		examination.clientId = clientId == null ? 0L : clientId;
		// A field that does not parse as a number stops here with a toast and no confirm dialog,
		// so the partly filled examination is never sent.
		try {
			examination.monthlyIncome = Double.valueOf(StringHelper.clean(et_monthly_income.getText().toString()));
			examination.monthlyExpense = Double.valueOf(StringHelper.clean(et_monthly_expense.getText().toString()));
			examination.totalAssets = Double.valueOf(StringHelper.clean(et_total_assets.getText().toString()));
			examination.totalDebts = Double.valueOf(StringHelper.clean(et_total_debts.getText().toString()));
		} catch (NumberFormatException e) {
			toast(rootActivity, "请填写完整的财务信息");
			return;
		}
		ExaminationController.confirm(rootActivity, "确认提交财务信息，生成体检报告吗？", handler);
	}

	/**
	 * The client has confirmed the data: the server makes the report.
	 */
	public void onToDoConfirm() {
		BeanRequest<FinaceExaminationEntity> request = new BeanRequest<FinaceExaminationEntity>(examination);
		request.code = RootApplication.getFingerPrint();
		new FianceExaminatiosInfoNetRecevier().netGetFinancialHealthReport(rootActivity, request, this);
	}

	@Override
	public <T> void onResponse(int netId, String url, T response) {
		super.onResponse(netId, url, response);
		// Responses of other requests get only the superclass handling.
		if (netId != FianceExaminatiosInfoNetRecevier.requestGetFinancialHealthReport) {
			return;
		}
		FinaceExminaAllInfoEntity report = ((FianceExaminatiosInfoNetRecevier) response).datas;
		// Only a guest's report (client id 0) is written to the settings, as Gson JSON; a known
		// client's report is only passed on.
		if (examination.clientId == 0L) {
			SpHelper.getInstance(rootActivity).put("FinaceExminaAllInfoEntity", GsonFormat.getGsonInstance().toJson(report));
		}
		Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 7);
		intent.putExtra("Report_Key", report);
		startActivity(intent);
		// This page finishes after starting the report screen, so going back does not return to
		// the filled form.
		rootActivity.finish();
	}
}
