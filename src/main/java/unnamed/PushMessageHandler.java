/*
 * Turns a dialog message into a reply: what is the row position and obj the entered name, where
 * null becomes "null". The name is sent with the "update-" prefix so the adapter saves it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class PushMessageHandler extends Handler {

	final PushMessageAdapter adapter;

	PushMessageHandler(PushMessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		int index = msg.what;
		String fullUserName = "" + msg.obj;
		adapter.pendingAction = 1;
		adapter.sendPushMessage(1, index, "update-" + fullUserName);
	}

}
