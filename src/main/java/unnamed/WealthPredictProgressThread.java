/*
 * Background thread that steps a FinaceSuccessView through progress 0, 1, 2, 3, then 0, sleeping
 * 200 ms after each step. It then loops idly until interrupted; an interrupt during sleep ends
 * run.
 */
package unnamed;

import cn.com.dalrelix.chimoap.finance.secret.fuction.financing.WealthPredictFragment;
import cn.com.dalrelix.chimoap.finance.secret.widget.FinaceSuccessView;

public class WealthPredictProgressThread extends Thread {

	final WealthPredictFragment fragment;

	FinaceSuccessView progressView;

	int progress = 0;

	public WealthPredictProgressThread(WealthPredictFragment wealthPredictFragment, FinaceSuccessView wealthPredictFinanceSuccessView) {
		this.fragment = wealthPredictFragment;
		this.progressView = wealthPredictFinanceSuccessView;
	}

	@Override
	public void run() {
		try {
			while (!this.isInterrupted()) {
				if (progress < 5) {

					// Step 4 is sent as 0, resetting the view.
					if (progress == 4) {
						progressView.setProgressInThread(0);
					} else {
						progressView.setProgressInThread(progress);
					}
					sleep(200);
					progress++;
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
