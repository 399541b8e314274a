package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.dalrelix.chimoap.finance.secret.fuction.financing.UI2_WealthPredictFragment;

public class UI2WealthPredictHandler extends Handler {

    final UI2_WealthPredictFragment fragment;

    public UI2WealthPredictHandler(UI2_WealthPredictFragment fragment, Looper loop) {
        super(loop);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == ExaminationController.ToDoConfirm) {
            synchronized (this) {
                UI2_WealthPredictFragment.onToDoConfirm(fragment);
            }
        } else if (msg.what == ExaminationController.ToDoCancel) {
            System.out.println("msg.what==ExaminationController.ToDoCancel");
        }
    }
}
