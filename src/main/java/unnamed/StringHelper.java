package unnamed;

/**
 * Checks on texts that come from the server or the user.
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
}
