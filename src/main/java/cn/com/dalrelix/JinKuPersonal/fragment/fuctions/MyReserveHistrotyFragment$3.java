package cn.com.dalrelix.JinKuPersonal.fragment.fuctions;

/**
 * Initial load posted 200 ms after setup; auto-refresh routes it through onRefreshBegin, which
 * sets Clear.
 */
class MyReserveHistrotyFragment$3 implements Runnable {
    final MyReserveHistrotyFragment fragment;

    MyReserveHistrotyFragment$3(MyReserveHistrotyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.rotate_header_list_view_frame.autoRefresh();
    }
}
