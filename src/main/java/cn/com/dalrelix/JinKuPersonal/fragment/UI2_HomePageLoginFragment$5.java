package cn.com.dalrelix.JinKuPersonal.fragment;

import android.view.MotionEvent;
import android.view.View;

class UI2_HomePageLoginFragment$5 implements View.OnTouchListener {
    final UI2_HomePageLoginFragment fragment;

    UI2_HomePageLoginFragment$5(final UI2_HomePageLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_SCROLL:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.fragment.vWealthHealthMini.postDelayed(new UI2_HomePageLoginFragment$5$1(this), 300L);
                break;
            default:
                break;
        }
        return false;
    }
}
