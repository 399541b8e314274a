package unnamed;

import android.view.View;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.sdk.R;

/**
 * 推送回复按钮: agree or refuse on the push message at position. The reply's answer marks the row
 * at adapter.selectedIndex.
 */
public class PushItemClickListener implements View.OnClickListener {
	private PushMessageAdapter adapter;
	private int position;

	public PushItemClickListener(PushMessageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.selectedIndex = position;
		if (v.getId() == R.id.bt_agree) {
			adapter.handleItemClick(position);
		} else {
			// 2 拒绝
			UserModel model = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
			adapter.pendingAction = 2;
			adapter.sendPushMessage(2, position, model == null ? null : model.fullName);
		}
	}
}
