package cn.com.dalrelix.JinKuPersonal.fragment.fuctions;

/**
 * Starts the pull-to-refresh header from code; its handler then reloads from the start.
 */
class MyReserveHistrotyFragment$1 implements Runnable {
    final MyReserveHistrotyFragment fragment;

    MyReserveHistrotyFragment$1(MyReserveHistrotyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.rotate_header_list_view_frame.autoRefresh();
    }
}
