/*
 * Builds a generic screen from three intent extras: the title text, the class name of the fragment
 * to show and the argument bundle that fragment gets. The title row is hidden when no title extra
 * is given. The fragment is put into mdlpdt_content only on a first creation.
 */
package cn.com.dalrelix.chimoap.productor.fuction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragmentActivity;
import cn.com.dalrelix.chimoap.sdk.R;

/**
 * The screen of MdlPdtStartActivityHelper.startFragment: its title, when it has one, above the
 * fragment it was handed.
 */
public class MdlPdtFragmentActivity extends FinanceSecretFragmentActivity {

	public static final String EXTRA_FRAGMENT = "MdlPdtFragmentActivity_FRAGMENT";

	public static final String EXTRA_TITLE = "MdlPdtFragmentActivity_TITLE";

	public static final String EXTRA_ARGUMENTS = "MdlPdtFragmentActivity_ARGUMENTS";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mdlpdt_fragment);
		String title = getIntent().getStringExtra(EXTRA_TITLE);
		TextView titleView = (TextView) findViewById(R.id.mdlpdt_title);
		titleView.setText(title);
		// Only an absent title, which reads as null, hides the row; an empty string still shows
		// it.
		titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
		// A recreated screen keeps the fragment the manager restored.
		if (savedInstanceState == null) {
			// The extra must name a Fragment subclass with a public no-argument constructor, as
			// Fragment.instantiate requires.
			Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT),
					getIntent().getBundleExtra(EXTRA_ARGUMENTS));
			getSupportFragmentManager().beginTransaction().replace(R.id.mdlpdt_content, fragment).commit();
		}
	}
}
