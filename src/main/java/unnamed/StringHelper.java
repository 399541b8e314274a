package unnamed;

import java.text.DecimalFormat;

/**
 * Checks and formats texts that come from the server or the user.
 */
public class StringHelper {

    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }

    /**
     * A text worth showing: not empty, not blank and not the word "null".
     */
    public static boolean isValid(String text) {
        return text != null && text.trim().length() > 0 && !"null".equalsIgnoreCase(text.trim());
    }

    /**
     * A rate in percent with two decimals: 4.5 gives "4.50"; no rate gives "--".
     */
    public static String formatRate(Double rate) {
        return rate == null ? "--" : new DecimalFormat("0.00").format(rate);
    }

    /**
     * An amount without needless decimals: 50000.0 gives "50000"; no amount gives "--".
     */
    public static String formatAmount(Double amount) {
        return amount == null ? "--" : new DecimalFormat("0.##").format(amount);
    }

    /**
     * A typed number without its group separators and blanks: "12,000 " gives "12000".
     */
    public static String clean(String text) {
        return text == null ? "" : text.replace(",", "").replace(" ", "");
    }
}
