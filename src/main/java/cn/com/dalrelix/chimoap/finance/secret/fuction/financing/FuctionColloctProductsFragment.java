/*
 * Requests the user's collected products and lists them with SearchProductAdapter, which also
 * handles taps. The hint line shows the product count, then the number of ticked products after
 * each tick.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.financing;

import android.os.Bundle;

import java.util.HashMap;

import cn.com.dalrelix.chimoap.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.GetCollectProductsNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.fuction.ControlPageFragment;
import unnamed.SearchProductAdapter;
import unnamed.SearchProductSelectListener;

/**
 * The products the user has collected, funds and bank products (index 110). A tap opens the
 * product; the ticked ones are counted.
 */
public class FuctionColloctProductsFragment extends ControlPageFragment implements SearchProductSelectListener {

    /**
     * Ticked funds keyed by id. This map and the bank map are handed to the adapter, and the
     * fragment itself only reads their sizes.
     */
    final HashMap<Long, ProductInfoEntity> selectedProductInfos = new HashMap<Long, ProductInfoEntity>();

    final HashMap<Long, BankProductInfoEntity> selectedBankProducts = new HashMap<Long, BankProductInfoEntity>();

    @Override
    protected void showArguments(Bundle args) {
        showPage("我的收藏", null);
        new GetCollectProductsNetRecevier().netGetCollectProducts(rootActivity, CommonSenderFactory.createCommonSender(), this);
    }

    @Override
    public <T> void onResponse(int netId, String url, T response) {
        super.onResponse(netId, url, response);
        // Every response is taken to be the collect-products receiver.
        GetCollectProductsNetRecevier recevier = (GetCollectProductsNetRecevier) response;
        // A null or empty list shows only the hint, and no list is set.
        if (recevier.datas == null || recevier.datas.isEmpty()) {
            showPage(null, "暂无收藏的产品");
            return;
        }
        showPage(null, "共" + recevier.datas.size() + "个产品");
        SearchProductAdapter adapter = new SearchProductAdapter(this, rootActivity, selectedProductInfos, selectedBankProducts, recevier.datas);
        showList(adapter);
        // The adapter is also the item click listener, so taps are handled there.
        listView.setOnItemClickListener(adapter);
    }

    @Override
    public void onProductInfoSelected(int index, Long id, ProductInfoEntity entity, boolean checked) {
        showSelected();
    }

    @Override
    public void onBankProductSelected(int index, Long id, BankProductInfoEntity entity, boolean checked) {
        showSelected();
    }

    /**
     * Counts both maps together; for example, two funds and one bank product ticked show "已选3个产品".
     * The callback arguments are not used.
     */
    private void showSelected() {
        showPage(null, "已选" + (selectedProductInfos.size() + selectedBankProducts.size()) + "个产品");
    }
}
