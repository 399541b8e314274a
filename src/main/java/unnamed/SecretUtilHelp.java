package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * The shared helpers of DownloadKeys, under the name the home page uses, with its own: the top
 * background and the colour of a rate.
 */
public class SecretUtilHelp extends DownloadKeys {

    /**
     * Gives the home page's top the brand gradient, under the financial-health gauge.
     */
    public static void prepareTopBackground(View view) {
        view.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#2f6fe4"), Color.parseColor("#5b9bff")}));
    }

    /**
     * Shows a rate such as "12.35%": red when it gains, green when it loses.
     */
    public static void setRateText(TextView view, String text) {
        setText(view, text);
        if (view != null) {
            view.setTextColor(Color.parseColor(text != null && text.startsWith("-") ? "#1aa260" : "#ee2315"));
        }
    }
}
