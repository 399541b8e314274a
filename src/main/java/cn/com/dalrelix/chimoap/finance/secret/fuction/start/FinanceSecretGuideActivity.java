/*
 * Shows the first-run guide as a pager of full-screen images, one page per drawable from
 * getGuideImages(). The agree and disagree buttons stay hidden until the last page is selected, or
 * show at once when there is at most one image. Agreeing writes "isFirstRun" false to the config
 * before calling onAgree(); disagreeing just calls onDisagree(), so the guide shows again next
 * time. Subclasses supply the images and decide what both answers do.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.start;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.R;

/**
 * The first-run guide: the user swipes through the images of getGuideImages(); the last page asks
 * to agree. Agreeing records that the first run is done ("isFirstRun" false) and calls onAgree();
 * not agreeing calls onDisagree().
 */
public abstract class FinanceSecretGuideActivity extends Activity implements View.OnClickListener {

    /**
     * The panel holding both buttons, shown or hidden as a whole.
     */
    private View buttons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.finance_secret_guide_activity);
        // Read once; the adapter and the page listener both use this same array.
        final int[] images = getGuideImages();
        buttons = findViewById(R.id.guide_buttons);
        // The first page is shown without a page-selected event, so visibility is set here: with 3
        // images the panel starts hidden, with 1 (or 0) it is visible at once.
        buttons.setVisibility(images.length > 1 ? View.GONE : View.VISIBLE);
        findViewById(R.id.guide_agree).setOnClickListener(this);
        findViewById(R.id.guide_disagree).setOnClickListener(this);
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        pager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built on demand and not reused; each position gets a new ImageView.
                ImageView page = new ImageView(FinanceSecretGuideActivity.this);
                page.setImageResource(images[position]);
                // Crops to fill the page, so images of another ratio lose their edges rather than
                // show bars.
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page the pager no longer keeps; it is the same view instantiateItem
                // returned.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Visible only on the last page, e.g. position 2 of 3; swiping back hides it
                // again.
                buttons.setVisibility(position == images.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.guide_agree) {
            // Written before onAgree(), so a start that follows already finds the guide done.
            FinanceSecretApplication.getmApplication().getConfig().put("isFirstRun", false);
            onAgree();
        } else if (v.getId() == R.id.guide_disagree) {
            onDisagree();
        }
    }

    /**
     * The user does not agree.
     */
    public abstract void onDisagree();

    /**
     * The guide is done.
     */
    public abstract void onAgree();

    /**
     * The drawables of the pages, in order.
     */
    public abstract int[] getGuideImages();
}
