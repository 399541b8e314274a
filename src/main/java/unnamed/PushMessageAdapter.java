/*
 * List adapter for push messages that ask the user to agree or refuse, and the network listener
 * for the reply it sends. getView() fills title and description, and shows either the buttons or a
 * status text depending on the item type "Y", "N" or "NON". handleItemClick() sends the reply at
 * once when the current user has a full name; otherwise it opens NameInputDialog with
 * PushMessageHandler, which resends with the name prefixed "update-". onResponse() uses
 * pendingAction and selectedIndex to mark the answered item and saves a prefixed name to the user
 * record.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.entity.net.receive.SendPushNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel.Jole;
import cn.com.dalrelix.chimoap.finance.secret.entity.PushInfoInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.UpdateUserInfoRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.R;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.intector.ViewHolder;

import com.android.volley.VolleyError;

import java.util.List;

public class PushMessageAdapter extends BaseAdapter implements NetResopnseListener{
	/**
	 * Marks a name just typed in the dialog; onResponse strips it and saves the rest, so a name
	 * already on the user, sent without it, is never saved again.
	 */
	private final String updatePrefix = "update-";
	private Activity activity;
	private List<PushInfoInfoEntity> pushList;
	
	public PushMessageAdapter(Activity activity, List<PushInfoInfoEntity> pushList ) {
		this.activity = activity;
		this.pushList = pushList;
	}
	
	@Override
	public int getCount() {
		// pushList must be non-null; the count follows its current size.
		return pushList.size();
	}

	@Override
	public Object getItem(int position) {
		// Items are not exposed through the adapter; callers read pushList directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.push_adapter_item, null);
		}
		TextView tx_title = ViewHolder.get(convertView, R.id.tx_title);
		TextView tx_description = ViewHolder.get(convertView, R.id.tx_description);
		Button bt_agree = ViewHolder.get(convertView, R.id.bt_agree);
		Button bt_refuse = ViewHolder.get(convertView, R.id.bt_refuse);
		LinearLayout ll_button = ViewHolder.get(convertView, R.id.ll_button);
		TextView tx_selectStatus =  ViewHolder.get(convertView, R.id.tx_selectStatus);
		DownloadKeys.setTextWithBlankString(tx_title, pushList.get(position).getTitle());
		DownloadKeys.setTextWithBlankString(tx_description, pushList.get(position).getDescription());
		// The item type decides which of the two views is visible; a type outside "Y", "N" and
		// "NON" leaves both views as the recycled row had them.
		bindStatus(pushList.get(position).getType(), ll_button, tx_selectStatus);
		// Both buttons get the same kind of listener carrying only the row position.
		bt_agree.setOnClickListener(new PushItemClickListener(this, position));
		bt_refuse.setOnClickListener(new PushItemClickListener(this, position));
		return convertView;
	}

	private void bindStatus(String type, LinearLayout ll_button,TextView tx_selectStatus) {
		if (type.equals("Y")) {
			ll_button.setVisibility(View.GONE) ;
			tx_selectStatus.setVisibility(View.VISIBLE);
			tx_selectStatus.setText(activity.getResources()
					.getString(R.string.status_agree));

		}else if (type.equals("N")) {
			ll_button.setVisibility(View.GONE) ;
			tx_selectStatus.setVisibility(View.VISIBLE);
			tx_selectStatus.setText(activity.getResources()
					.getString(R.string.status_reject));
		}else if(type.equals("NON")){
			ll_button.setVisibility(View.VISIBLE) ;
			tx_selectStatus.setVisibility(View.GONE);
		}
	}

	int selectedIndex;
	private Handler handler = new PushMessageHandler(this);

	// 0 初始化，1 更新，2 拒绝
	int pendingAction = 0;
	/**
	 * Returns early when there is no current user. Without a full name it shows the name dialog,
	 * wired to the PushMessageHandler, instead of sending.
	 */
	void handleItemClick(int position) {

		UserModel model = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		if (null == model) {
			return;
		}
		if (null == model.fullName || "".equals(model.fullName)) {
			// 姓名为空时先让用户填写姓名
			NameInputDialog.show(activity, handler, position,
					"为方便提供更个性化的服务，请填写您的姓名", 0);
		} else {
			pendingAction = 1;
			// The stored name is sent without the prefix, so onResponse will not save it again.
			sendPushMessage(1, position, model.fullName);
		}
	}

	/**
	 * Builds the reply with the current user as sender and the push's sender as receiver, plus the
	 * message id and type, signed with the device fingerprint. It returns early when there is no
	 * current user.
	 */
	void sendPushMessage(int type, int position, String fullUserName) {

		UserModel model = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		if (null == model) {
			return;
		}
		String userTypeValue = DownloadKeys.getUserType();
		CommonSender sender = new CommonSender();
		sender.setParam("userId", model.id);
		sender.setParam("userType", userTypeValue);
		sender.setParam("userName", fullUserName);
		sender.setParam("reseiveUserId", pushList.get(position)
				.getSendUserId());
		sender.setParam("reseiveUserType",
				pushList.get(position).getSendUserType());
		sender.setParam("messageId", pushList.get(position)
				.getMessageId());
		sender.setParam("type", type);
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest beanRequest = new BeanLoginedRequest<>(sender);
		beanRequest.code = code;
		// Stored before the request goes out so onResponse can read it; each send overwrites the
		// previous name.
		pendingFullName = fullUserName;
		SendPushNetRecevier netRecevier = new SendPushNetRecevier();
		netRecevier.netGetGeneralPushMessage(activity, beanRequest, this);
	}
	
	private String pendingFullName = null;
	@Override
	public <T> void onResponse(int netId, String url, T response) {

		if (netId == SendPushNetRecevier.requestGetGeneralPushMessage) {
			if (response instanceof SendPushNetRecevier) {
				// Action 1 marks the item "Y" and 2 marks it "N"; with 0 the list is left as it
				// is. The item changed is the one at selectedIndex, not the position passed to
				// sendPushMessage. For example, a pending name "update-Ann" saves "Ann" before the
				// item is marked "Y".
				if (pendingAction == 1) {

					// 保存用户填写的姓名
					if (null != pendingFullName) {
						if (pendingFullName.startsWith(updatePrefix)) {
							saveFullName(pendingFullName
									.substring(updatePrefix.length()));
						}
					}


					pushList.get(selectedIndex).setType("Y");
					notifyDataSetChanged();
				} else if (pendingAction == 2) {
					pushList.get(selectedIndex).setType("N");
					notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public <T> void onResponseCheckFailed(int code, int clazzId,
                                          String errMsg, T data) {
	}

	@Override
	public void onCancelResponse(int netId, String url) {
	}

	@Override
	public void onErrorResponse(int netId, String url, VolleyError error) {
	}

	/**
	 * Persists the current user and broadcasts UpdateUserInfoRootEvent. Nothing happens when no
	 * user is logged in or the user has no id.
	 */
	private void saveCurrentUser() {
		JoleControlModel joleControlModel = FinanceSecretApplication
				.getmApplication().getJoleControlModel();
		if (null == joleControlModel
				|| joleControlModel.jole == Jole.UNLOGIN) {
			return;
		}
		UserModel mod = joleControlModel
				.getCurrentUser();
		if (null == mod) {
			return;
		}
		if (null != mod && null != mod.id) {
			// 保存用户信息
			FinanceSecretApplication.updateUserModel(mod,
					FinanceSecretApplication.getMainSqlService().openConnect());
			// The connection opened for the update is closed right after it.
			FinanceSecretApplication.getMainSqlService().closeConnect();
			FinanceSecretApplication.getmApplication().sendRootEvent(
					new UpdateUserInfoRootEvent(PushMessageAdapter.class
							.getSimpleName()));
		}
	}

	/**
	 * Sets the name on the in-memory current user before saving, so a later handleItemClick finds
	 * it and sends without the dialog.
	 */
	private void saveFullName(String fullName) {
		JoleControlModel joleControlModel = FinanceSecretApplication
				.getmApplication().getJoleControlModel();
		if (null == joleControlModel
				|| joleControlModel.jole == Jole.UNLOGIN) {
			return;
		}
		UserModel mod = joleControlModel
				.getCurrentUser();
		if (null == mod) {
			return;
		}
		mod.fullName = fullName;
		saveCurrentUser();
	}

}
