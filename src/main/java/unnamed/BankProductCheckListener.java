/*
 * Toggles one bank product in the adapter's shared selection map when its tick box is clicked,
 * then reports the new state to the adapter's listener if one is set.
 */
package unnamed;

import android.view.View;

import cn.com.dalrelix.chimoap.finance.secret.entity.BankProductInfoEntity;

class BankProductCheckListener implements View.OnClickListener {
	int position;
	BankProductInfoEntity entity;
	BankProductAdapter adapter;
	Long id;

	BankProductCheckListener(BankProductAdapter adapter, int position, Long id, BankProductInfoEntity entity) {
		this.adapter = adapter;
		this.position = position;
		this.entity = entity;
		this.id = id;
	}

	@Override
	public void onClick(View v) {
		// The box has already flipped its own checked state on click, so only the map has to
		// follow, and no notifyDataSetChanged is called.
		if (adapter.selectedBankProducts.containsKey(id)) {
			adapter.selectedBankProducts.remove(id);
			if (adapter.listener != null)
				adapter.listener.onBankProductSelected(position, id, entity, false);
		} else {
			adapter.selectedBankProducts.put(id, entity);
			if (adapter.listener != null)
				adapter.listener.onBankProductSelected(position, id, entity, true);

		}
	}
}
