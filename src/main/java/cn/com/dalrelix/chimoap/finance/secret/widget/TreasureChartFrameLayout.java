package cn.com.dalrelix.chimoap.finance.secret.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The chart behind a wealth prediction: three rising bars under its children, of which the
 * progress, 0 to 3, draws as many in colour and the others in grey.
 */
public class TreasureChartFrameLayout extends FrameLayout {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private volatile int progress;

	public TreasureChartFrameLayout(Context context) {
		this(context, null);
	}

	public TreasureChartFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	/**
	 * Sets the progress from any thread; the layout draws it on the main thread.
	 */
	public void setProgressInThread(int progress) {
		this.progress = progress;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float slot = getWidth() / 3f;
		for (int i = 0; i < 3; i++) {
			paint.setColor(i < progress ? 0xFFE8A33D : Color.LTGRAY);
			float top = getHeight() * (2 - i) / 3f;
			canvas.drawRect(slot * i + slot / 4, top, slot * (i + 1) - slot / 4, getHeight(), paint);
		}
	}
}
