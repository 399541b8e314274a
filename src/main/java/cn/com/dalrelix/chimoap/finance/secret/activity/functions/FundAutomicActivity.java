/*
 * A single request is sent in onCreate. Its listener turns the reply's products into text rows and
 * passes them to showList; a refusal or failure is toasted by FormListener.
 */
package cn.com.dalrelix.chimoap.finance.secret.activity.functions;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import cn.com.dalrelix.JinKuPersonal.entity.FuctionBestProductEntity;
import cn.com.dalrelix.JinKuPersonal.entity.net.receive.GetBestProductRecevier;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFormActivity;
import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.entity.helper.ProductType;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import unnamed.StringHelper;

/**
 * The funds to invest in, best annual rate first, with their recent return; open to guests too.
 */
public class FundAutomicActivity extends FinanceSecretFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("基金智投");
        BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(new CommonSender());
        // The request carries RootApplication's fingerprint as its code. No current user is read
        // before sending, which is why guests can use the screen.
        request.code = RootApplication.getFingerPrint();
        new GetBestProductRecevier().netGetBestProduct(this, request, new FormListener() {
            @Override
            public <T> void onResponse(int netId, String url, T response) {
                List<String> rows = new ArrayList<String>();
                for (FuctionBestProductEntity product : ((GetBestProductRecevier) response).datas) {
                    // Only products whose type maps to ProductType.MF are kept. If none are, the
                    // list is empty and the empty text shows.
                    if (ProductType.getProductType(product.getProductType()) == ProductType.MF) {
                        // Each row is the name, the asset type in brackets, then on a second line
                        // the annual rate and the three-month return, each formatted by formatRate
                        // with a percent sign.
                        rows.add(product.getProductName() + "（" + product.getAssetTypeName() + "）\n年化收益 "
                                + StringHelper.formatRate(product.getAnnualRate()) + "%    "
                                + product.getReturn_3m_text() + " " + StringHelper.formatRate(product.getReturn_3m()) + "%");
                    }
                }
                // Rows keep the order of the reply's datas; nothing is sorted here.
                showList(rows, android.R.layout.simple_list_item_1);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // This layout supplies lv_list and tv_list_empty, which showList needs; on the form layout
        // they are null.
        return R.layout.activity_finance_list;
    }
}
