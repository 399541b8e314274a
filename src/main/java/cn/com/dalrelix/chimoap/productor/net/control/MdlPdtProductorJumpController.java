/*
 * Puts the product entity into a Bundle under MdlPdtProductDetailFragment.PRODUCT_KEY and starts
 * that fragment through MdlPdtStartActivityHelper.startFragment, so the detail page reads the
 * entity back from its arguments.
 */
package cn.com.dalrelix.chimoap.productor.net.control;

import android.app.Activity;
import android.os.Bundle;

import cn.com.dalrelix.chimoap.productor.contrants.MdlPdtType;
import cn.com.dalrelix.chimoap.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.chimoap.productor.fuction.MdlPdtProductDetailFragment;
import cn.com.dalrelix.chimoap.productor.util.MdlPdtStartActivityHelper;

/**
 * Opens the page of the product the MdlPdtCommonEntity names.
 */
public class MdlPdtProductorJumpController {

	private final Activity activity;

	private final MdlPdtCommonEntity entity;

	public MdlPdtProductorJumpController(Activity activity, MdlPdtCommonEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	public void goToPage() {
		Bundle arguments = new Bundle();
		arguments.putSerializable(MdlPdtProductDetailFragment.PRODUCT_KEY, entity);
		// The title follows the type: "MF" gives 基金详情, and any other type, null included, gives
		// 理财产品详情.
		MdlPdtStartActivityHelper.startFragment(activity, MdlPdtType.MF.getDescrible().equals(entity.type) ? "基金详情" : "理财产品详情",
				MdlPdtProductDetailFragment.class, arguments);
	}
}
