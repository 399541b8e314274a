package cn.com.dalrelix.chimoap.finance.secret.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The head row of a column: its title and its items (such as "全部"), children given in the layout.
 * A tap on a child with an id tells the listener that id.
 */
public class ColumnDivider extends LinearLayout implements View.OnClickListener {

    private OnViewClickListener onViewClickListener;

    public ColumnDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() != View.NO_ID) {
                getChildAt(i).setOnClickListener(this);
            }
        }
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onViewClickListener != null) {
            onViewClickListener.onClicked(v.getId());
        }
    }

    public interface OnViewClickListener {
        /**
         * @param position the id of the child tapped
         */
        void onClicked(int position);
    }
}
