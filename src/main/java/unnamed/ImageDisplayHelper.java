package unnamed;

/**
 * The picture loading of ImageLoader, under the name the branch list uses: display(url, view,
 * default picture).
 */
public class ImageDisplayHelper extends ImageLoader {
}
