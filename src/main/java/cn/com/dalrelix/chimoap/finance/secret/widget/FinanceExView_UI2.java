package cn.com.dalrelix.chimoap.finance.secret.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.R;

/**
 * The financial-health gauge of the home page: the score (0 to 100) as a number and a bar, what it
 * means, and when the last wealth check was.
 */
public class FinanceExView_UI2 extends LinearLayout {

    private final TextView tvScore;

    private final ProgressBar pbScore;

    private final TextView tvDesc;

    private final TextView tvUpdateDate;

    public FinanceExView_UI2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_finance_ex_ui2, this, true);
        tvScore = (TextView) findViewById(R.id.tvFinanceExScore);
        pbScore = (ProgressBar) findViewById(R.id.pbFinanceExScore);
        tvDesc = (TextView) findViewById(R.id.tvFinanceExDesc);
        tvUpdateDate = (TextView) findViewById(R.id.tvFinanceExUpdateDate);
    }

    public void setProgress(int score) {
        pbScore.setProgress(score);
        tvScore.setText(String.valueOf(score));
    }

    /**
     * What the score means (不健康 … 非常健康); none before the first wealth check.
     */
    public void setTextDesc(String desc) {
        tvDesc.setText(TextUtils.isEmpty(desc) ? getResources().getString(R.string.finance_ex_no_desc) : desc);
    }

    public void setUpdateDate(String date) {
        tvUpdateDate.setText(TextUtils.isEmpty(date) ? getResources().getString(R.string.finance_ex_no_date)
                : getResources().getString(R.string.finance_ex_update_date, date));
    }
}
