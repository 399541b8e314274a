package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.dalrelix.chimoap.finance.secret.fuction.financing.FinaceControlFragment;

public class FinaceControlHandler extends Handler {

    final FinaceControlFragment fragment;

    public FinaceControlHandler(FinaceControlFragment fragment, Looper loop) {
        super(loop);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == ExaminationController.ToDoConfirm) {
            // Locks on this handler.
            synchronized (this) {
                fragment.onToDoConfirm();
            }
        } else if (msg.what == ExaminationController.ToDoCancel) {
            System.out.println("msg.what==ExaminationController.ToDoCancel");
        }
    }
}
