/*
 * Flips one fund in or out of the adapter's shared selection map on each click of its tick box,
 * and reports the new state to the adapter's listener when there is one.
 */
package unnamed;

import android.view.View;

import cn.com.dalrelix.chimoap.finance.secret.entity.ProductInfoEntity;

class ProductInfoCheckListener implements View.OnClickListener {

	int position;
	Long id;
	ProductInfoAdapter adapter;
	ProductInfoEntity entity;

	ProductInfoCheckListener(ProductInfoAdapter adapter, int position, Long id, ProductInfoEntity entity) {
		this.adapter = adapter;
		this.position = position;
		this.id = id;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {

		// A present key means the fund was ticked, so this click unticks it. The box toggles
		// itself, so no redraw is requested.
		if (adapter.selectedProductInfos.containsKey(id)) {
			adapter.selectedProductInfos.remove(id);
			if (adapter.listener != null)
				adapter.listener.onProductInfoSelected(position, id, entity, false);
		} else {
			adapter.selectedProductInfos.put(id, entity);
			if (adapter.listener != null)
				adapter.listener.onProductInfoSelected(position, id, entity, true);
		}

	}
}
