package cn.com.dalrelix.JinKuPersonal.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import cn.com.dalrelix.chimoap.finance.secret.net.receive.GetAppActivityNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.widget.AppActivityDialog;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class UI2_HomePageLoginFragment$1 extends SimpleTarget<Bitmap> {
    final UI2_HomePageLoginFragment fragment;

    final GetAppActivityNetRecevier.AppActivityEntity entity;

    UI2_HomePageLoginFragment$1(final UI2_HomePageLoginFragment pageLoginFragment, final GetAppActivityNetRecevier.AppActivityEntity entity) {
        this.fragment = pageLoginFragment;
        this.entity = entity;
    }


    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
        showDialog(resource, animation);
    }


    public void showDialog(Bitmap mResource, GlideAnimation<? super Bitmap> animation) {
        new AppActivityDialog(this.fragment.rootActivity, this.entity, mResource).show();
    }
}
