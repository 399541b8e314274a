package unnamed;

import java.util.List;

/**
 * 聊天信息操作监听
 *
 */
public interface MessageActionListener {
	/**
	 * onItemClick is called on an item click. onDeleteRequested gets the backing list plus
	 * the position and id of the row to remove.
	 */
	void onItemClick();
	void onDeleteRequested(List<?> list, int position, long id);
}
