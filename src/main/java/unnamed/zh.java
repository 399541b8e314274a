package unnamed;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Gets a picture that qd loaded: onResourceReady when it is there, onLoadFailed when it could not
 * be had.
 */
public abstract class zh<Z> extends SimpleTarget<Z> {

    @Override
    public final void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation) {
        onResourceReady(resource, new yt<>(glideAnimation));
    }

    public abstract void onResourceReady(Z resource, yt<? super Z> animation);
}
