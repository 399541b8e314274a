package cn.com.dalrelix.chimoap.finance.secret.control;

import android.app.Activity;
import android.content.Context;

import cn.com.dalrelix.chimoap.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.chimoap.productor.net.control.MdlPdtProductorJumpController;

/**
 * Opens a product's page from a list of products, by the product's type (ProductType, which names
 * the kinds as MdlPdtType does) and id. Navigation needs an Activity; from any other Context
 * nothing opens.
 */
public class ProductorJumpController {

	private final Context context;

	public ProductorJumpController(Context context) {
		this.context = context;
	}

	public void jumpToProduct(String productType, String productId) {
		MdlPdtCommonEntity common = new MdlPdtCommonEntity();
		common.id = productId;
		common.type = productType;
		if (context instanceof Activity) {
			new MdlPdtProductorJumpController((Activity) context, common).goToPage();
		}
	}
}
