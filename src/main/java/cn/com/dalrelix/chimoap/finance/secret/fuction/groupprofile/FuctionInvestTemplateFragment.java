package cn.com.dalrelix.chimoap.finance.secret.fuction.groupprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.entity.InvestTemplateProductEntity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.financing.CreateFinancialProductFragment;
import cn.com.dalrelix.chimoap.sdk.intector.InV;
import cn.com.dalrelix.chimoap.sdk.widget.listview.stone.LinearListView;

import java.util.ArrayList;

import unnamed.ViewInjector;

/**
 * An investment template: its products with the share of each, their total on btn_progress and
 * the seekbar, and while the total is under 100% the entry that adds a product through
 * CreateFinancialProductFragment. A long press on a product asks to delete it. The template comes
 * in the arguments under TEMPLATE_PRODUCTS; once changed, the edited list is the result of the
 * hosting activity under the same key.
 */
public abstract class FuctionInvestTemplateFragment extends FinanceSecretFragment implements View.OnClickListener {

	public static final String TEMPLATE_PRODUCTS = "FuctionInvestTemplate_Products";

	@InV(id = R.id.tv_template_title)
	TextView tv_template_title;

	@InV(id = R.id.template_products)
	public LinearListView linearListView;

	@InV(id = R.id.btn_progress)
	public Button btn_progress;

	@InV(id = R.id.seekbar)
	public SeekBar seekbar;

	@InV(id = R.id.layout_add_product, on = true)
	public View layout_add_product;

	public ArrayList<InvestTemplateProductEntity> listsEntities;

	public InvestTemplateAdapter templateAdapt;

	protected abstract String getTemplateName();

	protected abstract LinearListView.OnItemLongClickListener createLongClickListener();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_invest_template, container, false);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector.getInstance().inject(this, view);
		if (listsEntities == null) {
			Object products = getArguments() == null ? null : getArguments().getSerializable(TEMPLATE_PRODUCTS);
			listsEntities = products == null ? new ArrayList<InvestTemplateProductEntity>() : (ArrayList<InvestTemplateProductEntity>) products;
		}
		tv_template_title.setText(getTemplateName());
		templateAdapt = new InvestTemplateAdapter(rootActivity, listsEntities);
		linearListView.setAdapter(templateAdapt);
		linearListView.setOnItemLongClickListener(createLongClickListener());
		btn_progress.setText(templateAdapt.getTotalProportion() + "%");
		seekbar.setProgress((int) templateAdapt.getTotalProportion());
		layout_add_product.setVisibility(templateAdapt.getTotalProportion() < 100 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		CreateFinancialProductFragment form = new CreateFinancialProductFragment();
		form.setTargetFragment(this, 0);
		getFragmentManager().beginTransaction().replace(getId(), form).addToBackStack(null).commit();
	}

	/**
	 * Adds the product made by the create form; the page shows it when it comes back.
	 */
	public void addProduct(InvestTemplateProductEntity product) {
		listsEntities.add(product);
		setModified(this, true);
	}

	/**
	 * A changed template becomes the hosting activity's result.
	 */
	public static void setModified(FuctionInvestTemplateFragment fragment, boolean modified) {
		fragment.rootActivity.setResult(modified ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
				new Intent().putExtra(TEMPLATE_PRODUCTS, fragment.listsEntities));
	}
}
