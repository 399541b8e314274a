package unnamed;

import java.text.DecimalFormat;

/**
 * Formats numbers that come as text.
 */
public class NumberFormatUtils {

    /**
     * The number in the pattern of DecimalFormat: ("12.345", "##0.00") gives "12.35"; a text that is
     * no number gives "--".
     */
    public static String format(String value, String pattern) {
        try {
            return new DecimalFormat(pattern).format(Double.parseDouble(value.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return "--";
        }
    }
}
