package unnamed;

import android.view.View;

/**
 * 会话行基类
 *
 */
public abstract class ConversationRowBase implements MessageActionListener {
	/**
	 * Inflates a new row view; bindView then fills it, or fills a recycled one.
	 */
	public abstract View createView();

	public abstract void bindView(View view);
}
