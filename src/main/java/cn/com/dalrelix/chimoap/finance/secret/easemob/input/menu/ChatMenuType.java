package cn.com.dalrelix.chimoap.finance.secret.easemob.input.menu;

/**
 * 聊天菜单项: the input modes the menu switches between.
 */
public enum ChatMenuType {
	Text, Voice
}
