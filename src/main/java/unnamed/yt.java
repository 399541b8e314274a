package unnamed;

import com.bumptech.glide.request.animation.GlideAnimation;

/**
 * The animation with which a loaded picture may be shown (Glide's), handed to zh.
 */
public class yt<R> {

    public final GlideAnimation<R> animation;

    yt(GlideAnimation<R> animation) {
        this.animation = animation;
    }
}
