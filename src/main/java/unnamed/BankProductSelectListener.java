/*
 * Callback told when a bank product row's tick is set or cleared.
 */
package unnamed;

import cn.com.dalrelix.chimoap.finance.secret.entity.BankProductInfoEntity;

public interface BankProductSelectListener {
	public void onBankProductSelected(int index, Long id, BankProductInfoEntity entity, boolean checked);
}
