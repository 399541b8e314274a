package unnamed;

/**
 * The shared helpers of DownloadKeys, under the name the discovery pages use.
 */
public class SystemUtils extends DownloadKeys {
}
