package cn.com.dalrelix.JinKuPersonal.fragment.fuctions;

import android.view.View;

import cn.com.dalrelix.chimoap.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.chimoap.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.chimoap.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.chimoap.sdk.widget.layout.ptr.PtrHandler;

class MyReserveHistrotyFragment$2 implements PtrHandler {
    final MyReserveHistrotyFragment fragment;

    MyReserveHistrotyFragment$2(MyReserveHistrotyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Every pull sets Clear before requesting, so the response replaces the list and startNum
        // is 0.
        this.fragment.operationType = DataOperationType.Clear;
        this.fragment.requestHistory();
        // The header closes after 5000 ms at the latest, whether or not a response has arrived.
        this.fragment.rotate_header_list_view_frame.postDelayed(new MyReserveHistrotyFragment$2$1(this), 5000);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout arg0, View content, View arg2) {
        // A pull is allowed only when the content is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(arg0, content, arg2);
    }
}
