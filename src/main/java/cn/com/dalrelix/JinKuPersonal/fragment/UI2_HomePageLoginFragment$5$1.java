package cn.com.dalrelix.JinKuPersonal.fragment;

class UI2_HomePageLoginFragment$5$1 implements Runnable {
    final UI2_HomePageLoginFragment$5 parent;

    UI2_HomePageLoginFragment$5$1(final UI2_HomePageLoginFragment$5 touchListener) {
        this.parent = touchListener;
    }

    @Override
    public void run() {
    }
}
