package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretGuide2Activity;

/**
 * Moves the selected dot of the image guide along with the pages, one dot step per page, and
 * shows the start button on the last page only.
 */
public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	final PersonFinanceSecretGuide2Activity activity;

	public GuidePageChangeListener(PersonFinanceSecretGuide2Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		PersonFinanceSecretGuide2Activity.getGuideImage(activity)
				.setTranslationX((position + positionOffset) * PersonFinanceSecretGuide2Activity.getDotOffset(activity));
	}

	@Override
	public void onPageSelected(int position) {
		boolean last = position == PersonFinanceSecretGuide2Activity.getImageViews(activity).size() - 1;
		PersonFinanceSecretGuide2Activity.getStartButton(activity).setVisibility(last ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
