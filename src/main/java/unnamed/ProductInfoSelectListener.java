/*
 * Callback told when a fund row's tick is set or cleared.
 */
package unnamed;

import cn.com.dalrelix.chimoap.finance.secret.entity.ProductInfoEntity;

public interface ProductInfoSelectListener {
	public void onProductInfoSelected(int index, Long id, ProductInfoEntity entity, boolean checked);
}
