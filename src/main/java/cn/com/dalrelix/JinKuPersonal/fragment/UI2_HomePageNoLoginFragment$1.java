package cn.com.dalrelix.JinKuPersonal.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import cn.com.dalrelix.chimoap.finance.secret.net.receive.GetAppActivityNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.widget.AppActivityDialog;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

 /**
  * Callback for the activity image load; the dialog opens only once the image is ready, and a
  * failed load shows nothing.
  */
 class UI2_HomePageNoLoginFragment$1 extends SimpleTarget{

    final UI2_HomePageNoLoginFragment fragment;
    final GetAppActivityNetRecevier.AppActivityEntity entity;

    UI2_HomePageNoLoginFragment$1(UI2_HomePageNoLoginFragment fragment,
            GetAppActivityNetRecevier.AppActivityEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {

    }

    @Override
    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {

        // The cast requires the delivered resource to be a Bitmap.
        showAppActivityDialog((Bitmap) resource, glideAnimation);
    }

    public void showAppActivityDialog(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // The fragment's rootActivity is read when the image arrives, not when the load was
        // started.
        new AppActivityDialog(fragment.rootActivity, entity, resource).show();
    }
}
