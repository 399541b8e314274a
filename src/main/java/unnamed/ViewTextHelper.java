package unnamed;

/**
 * The null-safe text setting of DownloadKeys, under the name the branch list and the calculator
 * use.
 */
public class ViewTextHelper extends DownloadKeys {
}
