/*
 * Builds one row per template product and keeps two values beside the list: a set of product ids,
 * filled from the list in the constructor, and the sum of the proportions. Callers that edit the
 * products list in place must call recalculate(true) so that the total and the shown rows match
 * it. recalculate never touches the id set.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.groupprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.entity.InvestTemplateProductEntity;

import java.util.HashSet;
import java.util.List;

import unnamed.DownloadKeys;
import unnamed.StringHelper;

/**
 * The products of an investment template with their shares, the ids of the products it holds and
 * the total of the shares, in percent.
 */
public class InvestTemplateAdapter extends BaseAdapter {

	private final Context context;

	private final List<InvestTemplateProductEntity> products;

	/**
	 * Holds ids, not entities, and a HashSet drops duplicates, so two rows of one product give one
	 * entry.
	 */
	private final HashSet<String> selectedProducts = new HashSet<String>();

	private double totalProportion;

	public InvestTemplateAdapter(Context context, List<InvestTemplateProductEntity> products) {
		this.context = context;
		this.products = products;
		for (InvestTemplateProductEntity product : products) {
			selectedProducts.add(product.getProductId());
		}
		// Passes false because nobody can observe the adapter while it is still being built.
		recalculate(false);
	}

	public HashSet<String> getSelectedProducts() {
		return selectedProducts;
	}

	/**
	 * Adds the shares up again after the products changed, and shows the rows again if refresh.
	 */
	public void recalculate(boolean refresh) {
		totalProportion = 0;
		for (InvestTemplateProductEntity product : products) {
			// A null proportion counts as 0; for example, shares of 40, null and 35.5 give a total
			// of 75.5.
			totalProportion += product.proportion == null ? 0 : product.proportion;
		}
		if (refresh) {
			notifyDataSetChanged();
		}
	}

	public double getTotalProportion() {
		return totalProportion;
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an item's id changes when the list is edited.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a view is inflated only when none is handed in for reuse, and both
		// texts are set every time so no old values are left behind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_invest_template_product, parent, false);
		}
		DownloadKeys.setText((TextView) convertView.findViewById(R.id.template_product_name), products.get(position).productName);
		DownloadKeys.setText((TextView) convertView.findViewById(R.id.template_product_proportion),
				StringHelper.formatAmount(products.get(position).proportion) + "%");
		return convertView;
	}
}
