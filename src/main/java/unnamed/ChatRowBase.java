package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrelix.chimoap.sdk.R;

import com.hyphenate.chat.EMMessage;

/**
 * 聊天行基类
 * One instance is made per getView call of the message list and holds that call's arguments.
 */
public abstract class ChatRowBase {
	protected Activity activity;
	protected int position;
	protected View convertView;
	protected ViewGroup container;
	protected int viewType;
	protected EMMessage chatMessage;
	protected ChatRowHost rowHost;
	private int layoutRes;

	public ChatRowBase(Activity activity, int position, View convertView, ViewGroup container, int viewType, EMMessage chatMessage, ChatRowHost rowHost) {
		this.activity = activity;
		this.position = position;
		this.convertView = convertView;
		this.container = container;
		this.viewType = viewType;
		this.chatMessage = chatMessage;
		this.rowHost = rowHost;
	}

	public void setLayoutRes(int layoutRes) {
		this.layoutRes = layoutRes;
	}

	/**
	 * Inflates the layout given to setLayoutRes, not attached to the list.
	 */
	public View inflateView() {
		return LayoutInflater.from(activity).inflate(layoutRes, container, false);
	}

	/**
	 * The row's view: the recycled one, or a new one, bound to this message. A voice row's bubble
	 * answers taps through onBubbleClick.
	 */
	public View getView() {
		View view = convertView == null ? inflateView() : convertView;
		bindViews(view);
		if (isVoiceRow()) {
			view.findViewById(R.id.bubble).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBubbleClick();
				}
			});
		}
		return view;
	}

	public abstract void bindViews(View view);

	/**
	 * Called on a tap on the bubble of a row whose isVoiceRow is true.
	 */
	public void onBubbleClick() {
	}

	public boolean isVoiceRow() {
		return false;
	}
}
