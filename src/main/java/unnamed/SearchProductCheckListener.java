/*
 * Toggles one search result in either the fund map or the bank selection map of its adapter on
 * each tick-box click, choosing the map by whether the result's type string equals MF's. Adding
 * stores a converted copy and calls the matching SearchProductSelectListener method with checked
 * set to true. Removing calls it with false and passes the entry that was stored.
 */
package unnamed;

import android.view.View;

import cn.com.dalrelix.chimoap.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.SearchProductEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.helper.ProductType;

class SearchProductCheckListener implements View.OnClickListener {
	int position;
	Long id;
	SearchProductAdapter adapter;
	/**
	 * Kept as the raw string; null or any value other than MF's sends the click to the bank map.
	 */
	String productType;
	SearchProductEntity entity;

	SearchProductCheckListener(SearchProductAdapter adapter, int position, Long id, String productType, SearchProductEntity entity) {
		this.adapter = adapter;
		this.position = position;
		this.id = id;
		this.productType = productType;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {

		if (ProductType.MF.getType().equals(productType)) {
			if (adapter.selectedProductInfos.containsKey(id)) {
				ProductInfoEntity removed = adapter.selectedProductInfos.remove(id);
				if (adapter.selectListener != null)
					adapter.selectListener.onProductInfoSelected(position, id, removed, false);
			} else {
				// toProductInfo is called again for the callback, so the listener gets a separate
				// object with the same field values as the one stored.
				adapter.selectedProductInfos.put(id, adapter.toProductInfo(entity));
				if (adapter.selectListener != null)
					adapter.selectListener.onProductInfoSelected(position, id, adapter.toProductInfo(entity), true);
			}
		} else {
			if (adapter.selectedBankProducts.containsKey(id)) {
				// The callback gets the entity that was stored, not a fresh conversion.
				BankProductInfoEntity removed = adapter.selectedBankProducts.remove(id);
				if (adapter.selectListener != null)
					adapter.selectListener.onBankProductSelected(position, id, removed, false);
			} else {
				// As with funds, the stored entity and the one passed to the callback come from
				// two separate toBankProductInfo calls.
				adapter.selectedBankProducts.put(id, adapter.toBankProductInfo(entity));
				if (adapter.selectListener != null)
					adapter.selectListener.onBankProductSelected(position, id, adapter.toBankProductInfo(entity), true);
			}
		}
	}
}
