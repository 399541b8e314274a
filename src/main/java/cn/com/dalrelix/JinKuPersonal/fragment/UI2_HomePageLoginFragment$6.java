package cn.com.dalrelix.JinKuPersonal.fragment;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

class UI2_HomePageLoginFragment$6 implements Runnable {
    final UI2_HomePageLoginFragment fragment;

    UI2_HomePageLoginFragment$6(final UI2_HomePageLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final RotateAnimation rotateAnimation = new RotateAnimation(-15.0f, 15.0f, 1, 0.5f, 1, 0.0f);
        rotateAnimation.setDuration(300L);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        rotateAnimation.setRepeatCount(-1);
        this.fragment.vMessage.startAnimation(rotateAnimation);
    }
}
