/*
 * Callbacks a search list uses to report ticks, with one method for fund results and one for bank
 * product results, each given the new checked state.
 */
package unnamed;

import cn.com.dalrelix.chimoap.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.ProductInfoEntity;

public interface SearchProductSelectListener {
	/**
	 * 产品列表基金类选择产品
	 */
	public void onProductInfoSelected(int index, Long id, ProductInfoEntity entity, boolean checked);
	/**
	 * 产品列表银行类选择产品
	 */
	public void onBankProductSelected(int index, Long id, BankProductInfoEntity entity, boolean checked);
}
