/*
 * Receives the fund-detail response requested by ProductDetailTask. When it carries data, the
 * listener broadcasts that data as a LoadCProductInfoExtraRootEvent, tagged with
 * ProductDetailTask's canonical name so subscribers can tell where it came from. Other request
 * ids, other response types and empty data are ignored, and the stored task is not read here.
 */
package unnamed;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.LoadCProductInfoExtraRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.CollectProductDetailsNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseImplListener;

class ProductDetailListener extends NetResopnseImplListener {
	final ProductDetailTask task;
	ProductDetailListener(ProductDetailTask task) {
		this.task = task;
	}

	@Override
	public <T> void onResponse(int netId, String url, T response) {
		if (netId == CollectProductDetailsNetRecevier.requestGetFundDetailInfo) {
			if (response instanceof CollectProductDetailsNetRecevier) {
				CollectProductDetailsNetRecevier recevier = (CollectProductDetailsNetRecevier) response;
				if (recevier.datas != null) {
					FinanceSecretApplication.getmApplication()
							.sendRootEvent(
									new LoadCProductInfoExtraRootEvent(ProductDetailTask.class
											.getCanonicalName(),
											recevier.datas));
				}
			}
		}
	}
}
