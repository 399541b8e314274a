package cn.com.dalrelix.JinKuPersonal.fragment.fuctions;

/**
 * Timeout posted when a refresh begins: it closes the header if it is still spinning, e.g. when no
 * response came.
 */
class MyReserveHistrotyFragment$2$1 implements Runnable {
    final MyReserveHistrotyFragment$2 handler;

    MyReserveHistrotyFragment$2$1(MyReserveHistrotyFragment$2 handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (this.handler.fragment.rotate_header_list_view_frame.isRefreshing()) {
            this.handler.fragment.rotate_header_list_view_frame.refreshComplete();
        }
    }
}
