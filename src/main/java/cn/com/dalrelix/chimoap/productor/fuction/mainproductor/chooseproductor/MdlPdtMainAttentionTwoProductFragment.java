/*
 * Builds a titled home section whose rows show the product name, the asset type and the formatted
 * rate followed by "%". The rows come from a GetBestProductRecevier request limited to two records
 * from the start. The request goes out when the view is created and again on each
 * UpdateHomePagerRootEvent, and each reply with data replaces all the rows.
 */
package cn.com.dalrelix.chimoap.productor.fuction.mainproductor.chooseproductor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.entity.FuctionBestProductEntity;
import cn.com.dalrelix.JinKuPersonal.entity.net.receive.GetBestProductRecevier;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.UpdateHomePagerRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.RootEvent;
import unnamed.StringHelper;
import unnamed.TextViewUtils;

/**
 * 重点关注 (V1 home): the two products of the highest rate, loaded again when the home page
 * refreshes.
 */
public class MdlPdtMainAttentionTwoProductFragment extends FinanceSecretFragment {

    private ViewGroup rows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_section, container, false);
        ((TextView) view.findViewById(R.id.tvSectionTitle)).setText(R.string.home_attention_products);
        rows = (ViewGroup) view.findViewById(R.id.vSectionRows);
        // rows is set on the line before, so onResponse has a container to fill when the reply
        // comes.
        loadProducts();
        return view;
    }

    private void loadProducts() {
        CommonSender sender = new CommonSender();
        // startNum 0 with recordNum 2 asks for only the first two products of the server's list.
        sender.put("startNum", 0);
        sender.put("recordNum", 2);
        BeanRequest<CommonSender> request = new BeanRequest<>(sender);
        request.code = RootApplication.getFingerPrint();
        new GetBestProductRecevier().netGetBestProduct(rootActivity, request, this);
    }

    @Override
    public <T> void onResponse(int netId, String url, T response) {
        super.onResponse(netId, url, response);
        // A reply of another type, or one with null datas, leaves the current rows in place
        // instead of clearing them.
        if (response instanceof GetBestProductRecevier && ((GetBestProductRecevier) response).datas != null) {
            rows.removeAllViews();
            for (FuctionBestProductEntity product : ((GetBestProductRecevier) response).datas) {
                TextViewUtils.addRow(rows, product.getProductName(), product.getAssetTypeName(),
                        StringHelper.formatRate(product.getAnnualRate()) + "%");
            }
        }
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        // rows is null until onCreateView runs, so an update event arriving before then sends no
        // request.
        if (event instanceof UpdateHomePagerRootEvent && rows != null) {
            loadProducts();
        }
    }
}
