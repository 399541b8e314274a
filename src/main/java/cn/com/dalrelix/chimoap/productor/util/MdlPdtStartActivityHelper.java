package cn.com.dalrelix.chimoap.productor.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.com.dalrelix.chimoap.productor.fuction.MdlPdtFragmentActivity;

/**
 * Opens a page of the product module: a screen that shows the given fragment.
 */
public class MdlPdtStartActivityHelper {

	/**
	 * @param context     the screen to start from
	 * @param title       the screen's title, or null when the fragment shows its own
	 * @param fragmentCls the fragment to show
	 * @param arguments   the fragment's arguments, or null
	 */
	public static void startFragment(Context context, String title, Class<?> fragmentCls, Bundle arguments) {
		Intent intent = new Intent(context, MdlPdtFragmentActivity.class);
		intent.putExtra(MdlPdtFragmentActivity.EXTRA_FRAGMENT, fragmentCls.getName());
		intent.putExtra(MdlPdtFragmentActivity.EXTRA_TITLE, title);
		intent.putExtra(MdlPdtFragmentActivity.EXTRA_ARGUMENTS, arguments);
		context.startActivity(intent);
	}
}
