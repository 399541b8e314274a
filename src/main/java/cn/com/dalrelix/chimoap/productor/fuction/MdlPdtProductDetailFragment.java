/*
 * Shows a product read from the serializable argument under PRODUCT_KEY. Its code appears at once.
 * For a fund, whose type equals MdlPdtType.MF's description "MF", a ProductDetailTask is started,
 * and its result comes back as a LoadCProductInfoExtraRootEvent through onEventMainThread. That
 * handler fills in the name, type and return only when the event's fund id matches this page's
 * product, so replies about other funds are ignored. Other product types show just the code.
 */
package cn.com.dalrelix.chimoap.productor.fuction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.chimoap.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.LoadCProductInfoExtraRootEvent;
import cn.com.dalrelix.chimoap.productor.contrants.MdlPdtType;
import cn.com.dalrelix.chimoap.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.chimoap.sdk.R;
import cn.com.dalrelix.chimoap.sdk.RootEvent;
import cn.com.dalrelix.chimoap.sdk.intector.InV;

import unnamed.DownloadKeys;
import unnamed.ProductDetailTask;
import unnamed.ProductViewHelper;
import unnamed.ViewInjector;

/**
 * The page of a product named by the MdlPdtCommonEntity under PRODUCT_KEY: its code and, for a
 * fund, the name, type and return that ProductDetailTask loads.
 */
public class MdlPdtProductDetailFragment extends FinanceSecretFragment {

	public static final String PRODUCT_KEY = "MdlPdtProductDetailFragment_Product";

	@InV(id = R.id.mdlpdt_product_id)
	TextView mdlpdt_product_id;

	@InV(id = R.id.mdlpdt_product_name)
	TextView mdlpdt_product_name;

	@InV(id = R.id.mdlpdt_product_type)
	TextView mdlpdt_product_type;

	@InV(id = R.id.mdlpdt_product_return)
	TextView mdlpdt_product_return;

	@InV(id = R.id.mdlpdt_product_return_dsc)
	TextView mdlpdt_product_return_dsc;

	MdlPdtCommonEntity product;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_mdlpdt_product_detail, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector.getInstance().inject(this, view);
		// The arguments must hold the entity; MdlPdtProductorJumpController puts it there before
		// starting this page.
		product = (MdlPdtCommonEntity) getArguments().getSerializable(PRODUCT_KEY);
		DownloadKeys.setText(mdlpdt_product_id, "产品代码：" + product.id);
		if (MdlPdtType.MF.getDescrible().equals(product.type)) {
			// The task is handed an entity carrying only the fund id taken from the product.
			ProductInfoEntity fund = new ProductInfoEntity();
			fund.awbFundID = product.id;
			new ProductDetailTask(rootActivity, fund).execute();
		}
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		// A reply that arrives while the fragment has no view is dropped.
		if (event instanceof LoadCProductInfoExtraRootEvent && getView() != null) {
			ProductInfoEntity fund = ((LoadCProductInfoExtraRootEvent) event).productInfo;
			// For product id "000001", an event about fund "000002" changes nothing.
			if (product.id.equals(fund.awbFundID)) {
				DownloadKeys.setText(mdlpdt_product_name, fund.getFundName());
				DownloadKeys.setText(mdlpdt_product_type, fund.assetTypeName);
				ProductViewHelper.setFundReturn(rootActivity, mdlpdt_product_return, mdlpdt_product_return_dsc, fund.getYearReturn(),
						fund.getReturn_3m(), fund.getAssetType(), fund.getValue(), fund.getReturn_3m_text());
			}
		}
	}
}
