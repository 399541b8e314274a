/*
 * Shows a swipeable guide with one full-screen image page per drawable, a row of indicator dots
 * and a start button. onCreate finds the views first, then builds the pages and dots, gives the
 * pager an adapter and a page listener built around this activity, and measures the dot spacing
 * after the first layout. The static getters expose the page list, the spacing, the selected-dot
 * image and the button to those helpers. Tapping start records that the first run is over and
 * opens the tab activity.
 */
package cn.com.dalrelix.JinKuPersonal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuidePageChangeListener;
import unnamed.GuidePagerAdapter;

public class PersonFinanceSecretGuide2Activity extends Activity implements View.OnClickListener
{

    // 引导图片资源
    private int[] imageResIds = new int[] { R.drawable.start_01, R.drawable.start_02, R.drawable.start_03 };

    private List<ImageView> imageViews;

    private ViewPager viewPager;
    LinearLayout indicatorLayout;
    private ImageView guideImage;
    private Button startButton;
    /**
     * Pixel distance between the left edges of the first two dots, measured once after layout; it
     * stays 0 until then.
     */
    int dotOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.person_u12_guide_activity);
        // initViews must run first because initPages adds dots to indicatorLayout.
        initViews();

        initPages();
    }

    /**
     * 初始化引导图片列表
     */
    private void initPages()
    {
        // Builds one page and one dot per entry in imageResIds, in array order; the spacing
        // measurement needs at least two entries, or getChildAt(1) returns null.
        imageViews = new ArrayList<ImageView>();
        // 初始化引导图片列表
        for (int i = 0; i < imageResIds.length; i++)
        {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(imageResIds[i]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(imageView);
            // 并添加导航小点
            ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.u12_guide_point);

            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            if (i != 0)
            {
                // Every dot after the first gets a 30-pixel left margin, so with no other margins
                // dotOffset works out to the first dot's width plus 30.
                lp.leftMargin = 30;
            }
            indicatorLayout.addView(dot, lp);
        }

        viewPager.setAdapter(new GuidePagerAdapter(this));

        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    private void initViews()
    {
        viewPager = (ViewPager) findViewById(R.id.guide_pager);
        indicatorLayout = (LinearLayout) findViewById(R.id.guide_imageindicator);
        guideImage = (ImageView) findViewById(R.id.guide_selected_point);
        startButton = (Button) findViewById(R.id.guide_start);
        guideImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {

            @Override
            public void onGlobalLayout()
            {
                dotOffset = indicatorLayout.getChildAt(1).getLeft() - indicatorLayout.getChildAt(0).getLeft();
                // The listener removes itself after the first pass, so later layouts do not
                // recompute the offset.
                guideImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        startButton.setOnClickListener(this);

    }

    public static List<ImageView> getImageViews(PersonFinanceSecretGuide2Activity guide2Activity)
    {
        return guide2Activity.imageViews;
    }

    public static int getDotOffset(PersonFinanceSecretGuide2Activity guide2Activity)
    {
        return guide2Activity.dotOffset;
    }

    public static ImageView getGuideImage(PersonFinanceSecretGuide2Activity guide2Activity)
    {
        return guide2Activity.guideImage;
    }

    public static Button getStartButton(PersonFinanceSecretGuide2Activity guide2Activity)
    {
        return guide2Activity.startButton;
    }


    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.guide_start)
        {
            if (this instanceof PersonFinanceSecretGuide2Activity)
            {
                // Stores isFirstRun as false in the shared config before leaving, then finishes so
                // that Back does not return to the guide.
                FinanceSecretApplication.mApplication.getConfig().put("isFirstRun", false);

                Intent intent = new Intent(this, PersonFinanceSecretTabActivity.class);
                startActivity(intent);
                this.finish();
            }

        }

    }

}
