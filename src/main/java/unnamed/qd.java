package unnamed;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads pictures from the net (through Glide), for as long as the screen that asks lives:
 * qd.a(activity).a(url) loads one, .h() as a bitmap, .a(target) hands it to the target.
 */
public class qd {

    private final RequestManager manager;

    private qd(RequestManager manager) {
        this.manager = manager;
    }

    public static qd a(FragmentActivity activity) {
        return new qd(Glide.with(activity));
    }

    public Load a(String url) {
        return new Load(manager.load(backendUrl(url)));
    }

    /**
     * The backend's pictures (…/pic/…) are fetched from the backend that the system property
     * com.chimoap.app.backend names, as the net layer's requests are.
     */
    static String backendUrl(String url) {
        String backend = System.getProperty("com.chimoap.app.backend");
        int pic = url == null ? -1 : url.indexOf("/pic/");
        return backend == null || pic < 0 ? url : backend + url.substring(pic);
    }

    /**
     * The loading of one picture.
     */
    public static class Load {
        private final DrawableTypeRequest<String> request;

        Load(DrawableTypeRequest<String> request) {
            this.request = request;
        }

        /**
         * As a bitmap.
         */
        public BitmapLoad h() {
            return new BitmapLoad(request.asBitmap());
        }

        /**
         * Into the image view.
         */
        public void a(ImageView view) {
            request.into(view);
        }
    }

    /**
     * The loading of one picture as a bitmap.
     */
    public static class BitmapLoad {
        private final BitmapTypeRequest<String> request;

        BitmapLoad(BitmapTypeRequest<String> request) {
            this.request = request;
        }

        public <T extends zh<Bitmap>> T a(T target) {
            return request.into(target);
        }
    }
}
