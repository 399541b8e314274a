/*
 * Receives the ChatMenuType of a clicked menu item.
 */
package unnamed;

import cn.com.dalrelix.chimoap.finance.secret.easemob.input.menu.ChatMenuType;

/**
 * 菜单项监听
 * 
 */
public interface MenuItemListener {
	public void onMenuItemClick(ChatMenuType type);
}
