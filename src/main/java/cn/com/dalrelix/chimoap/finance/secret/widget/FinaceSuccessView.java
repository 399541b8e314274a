package cn.com.dalrelix.chimoap.finance.secret.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring shown while a wealth prediction is made: a grey circle on which the progress, 0 to 3,
 * draws as many thirds in colour.
 */
public class FinaceSuccessView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final RectF ring = new RectF();

	private volatile int progress;

	public FinaceSuccessView(Context context) {
		this(context, null);
	}

	public FinaceSuccessView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
	}

	/**
	 * Sets the progress from any thread; the view draws it on the main thread.
	 */
	public void setProgressInThread(int progress) {
		this.progress = progress;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stroke = Math.min(getWidth(), getHeight()) / 10f;
		paint.setStrokeWidth(stroke);
		ring.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(ring, 0, 360, false, paint);
		paint.setColor(0xFFE8A33D);
		canvas.drawArc(ring, -90, 120 * progress, false, paint);
	}
}
