package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretGuide2Activity;

/**
 * The pages of the image guide: the guide's own image views, in order.
 */
public class GuidePagerAdapter extends PagerAdapter {

	final PersonFinanceSecretGuide2Activity activity;

	public GuidePagerAdapter(PersonFinanceSecretGuide2Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return PersonFinanceSecretGuide2Activity.getImageViews(activity).size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = PersonFinanceSecretGuide2Activity.getImageViews(activity).get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
