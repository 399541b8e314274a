package cn.com.dalrelix.chimoap.finance.secret.fuction.financing;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.widget.FinaceSuccessView;
import cn.com.dalrelix.chimoap.sdk.intector.InV;

import unnamed.ExaminationController;
import unnamed.ViewInjector;
import unnamed.WealthPredictHandler;
import unnamed.WealthPredictProgressThread;

/**
 * 财富预测: the prediction's progress runs on wealth_predict_view while the page shows; the
 * confirm button asks through ExaminationController, and a yes reaches onToDoConfirm, which ends
 * the page.
 */
public class WealthPredictFragment extends FinanceSecretFragment implements View.OnClickListener {

	@InV(id = R.id.wealth_predict_view)
	FinaceSuccessView wealth_predict_view;

	@InV(id = R.id.wealth_predict_confirm, on = true)
	View wealth_predict_confirm;

	WealthPredictHandler handler;

	WealthPredictProgressThread progressThread;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_wealth_predict, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector.getInstance().inject(this, view);
		handler = new WealthPredictHandler(this, Looper.getMainLooper());
		progressThread = new WealthPredictProgressThread(this, wealth_predict_view);
		progressThread.start();
	}

	@Override
	public void onClick(View v) {
		ExaminationController.confirm(rootActivity, "确定完成财富预测吗？", handler);
	}

	/**
	 * The prediction is confirmed: its progress stops and the page closes.
	 */
	public void onToDoConfirm() {
		progressThread.interrupt();
		rootActivity.finish();
	}

	@Override
	public void onDestroyView() {
		// The thread runs until it is interrupted.
		progressThread.interrupt();
		super.onDestroyView();
	}
}
