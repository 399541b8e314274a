package cn.com.dalrelix.chimoap.finance.secret.fuction.financing;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.widget.TreasureChartFrameLayout;
import cn.com.dalrelix.chimoap.sdk.intector.InV;

import unnamed.ExaminationController;
import unnamed.UI2ProgressThread;
import unnamed.UI2WealthPredictHandler;
import unnamed.ViewInjector;

/**
 * 财富预测 with the chart: the chart steps through the prediction while the page shows; the
 * confirm button asks through ExaminationController, and a yes reaches onToDoConfirm, which ends
 * the page.
 */
public class UI2_WealthPredictFragment extends FinanceSecretFragment implements View.OnClickListener {

	@InV(id = R.id.wealth_predict_chart)
	TreasureChartFrameLayout wealth_predict_chart;

	@InV(id = R.id.wealth_predict_confirm, on = true)
	View wealth_predict_confirm;

	UI2WealthPredictHandler handler;

	UI2ProgressThread progressThread;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ui2_fragment_wealth_predict, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector.getInstance().inject(this, view);
		handler = new UI2WealthPredictHandler(this, Looper.getMainLooper());
		progressThread = new UI2ProgressThread(this, wealth_predict_chart);
		progressThread.start();
	}

	@Override
	public void onClick(View v) {
		ExaminationController.confirm(rootActivity, "确定完成财富预测吗？", handler);
	}

	/**
	 * The prediction is confirmed: the chart stops and the page closes.
	 */
	public static void onToDoConfirm(UI2_WealthPredictFragment fragment) {
		fragment.progressThread.interrupt();
		fragment.rootActivity.finish();
	}

	@Override
	public void onDestroyView() {
		// The thread runs until it is interrupted.
		progressThread.interrupt();
		super.onDestroyView();
	}
}
