/*
 * Background thread that steps a chart view through progress 0, 1, 2, 3 and then 0, pausing 200 ms
 * after each step. After the fifth step it keeps checking its interrupted flag without further
 * updates. An interrupt during sleep ends run through the caught exception.
 */
package unnamed;

import cn.com.dalrelix.chimoap.finance.secret.fuction.financing.UI2_WealthPredictFragment;
import cn.com.dalrelix.chimoap.finance.secret.widget.TreasureChartFrameLayout;

public class UI2ProgressThread extends Thread {

    final UI2_WealthPredictFragment fragment;

    TreasureChartFrameLayout progressView;

    int progress = 0;

    public UI2ProgressThread(UI2_WealthPredictFragment wealthPredictFragment, TreasureChartFrameLayout wealthPredictFinanceSuccessView) {
        this.fragment = wealthPredictFragment;
        this.progressView = wealthPredictFinanceSuccessView;
    }

    @Override
    public void run() {
        try {
            while (!this.isInterrupted()) {
                if (progress < 5) {

                    // Step 4 is sent as 0, so the sequence returns to its start.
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
