/*
 * Shows a mixed list of recommended products and chooses, for each row, between a fund layout and
 * a bank-product layout from the entity's product type. Each type has its own builder method that
 * inflates a new row and fills it from the entity, and the bank product title view is registered
 * with a shared TextLineRepairHelper. Before each data refresh, notifyDataSetChanged sizes that
 * helper to the list's inner width and hands it the full list, so setListView has to be called
 * first. A row tap passes the entity's type and id to ProductorJumpController.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.entity.FuctionBestProductEntity;
import cn.com.dalrelix.chimoap.finance.secret.control.ProductorJumpController;
import cn.com.dalrelix.chimoap.finance.secret.entity.helper.ProductType;
import cn.com.dalrelix.chimoap.finance.secret.entity.helper.ProductorsLayoutType;
import cn.com.dalrelix.chimoap.sdk.R;
import cn.com.dalrelix.chimoap.sdk.intector.ViewHolder;
import cn.com.dalrelix.chimoap.sdk.widget.textview.listtext.TextLineRepairHelper;
import cn.com.dalrelix.chimoap.sdk.widget.textview.listtext.TextLineRepairView;

import java.util.List;

public class BestProductAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private List<FuctionBestProductEntity> bestProducts;
	private Context context;
	/**
	 * Built from the bank-product row layout and its title view. Each bank row registers its title
	 * with it, and it is laid out again on every data refresh.
	 */
	public TextLineRepairHelper<String> repairHelper = null;
	/**
	 * Set through setListView; notifyDataSetChanged reads its width and padding.
	 */
	ListView listView = null;

	public BestProductAdapter(Context context, List<FuctionBestProductEntity> dataList) {
		this.context = context;
		this.bestProducts = dataList;
		repairHelper = new TextLineRepairHelper<String>(context, R.layout.product_best_linlayout, R.id.product_title_tv, 0, 2);
	}

	@Override
	public int getCount() {
		return bestProducts.size();
	}

	@Override
	public Object getItem(int position) {
		return bestProducts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// The count comes from the number of ProductorsLayoutType constants.
		return ProductorsLayoutType.values().length;
	}

	// 1: fund layout, 2: bank product layout
	@Override
	public int getItemViewType(int position) {
		// A product type equal to MF's gives 1 and the fund layout; anything else, null included,
		// gives 2 and the bank layout.
		if (ProductType.MF.getType().equals(bestProducts.get(position).getProductType())) {
			return 1;
		}
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Routes to the builder for this row's type; a type other than 1 or 2 gets an empty View.
		int layoutType = this.getItemViewType(position);
		switch (layoutType) {
		case 1:
			return getFundView(position, convertView, parent);
		case 2:
			return getBankProductView(position, convertView, parent);
		default:
			return new View(context);
		}
	}

	private View getBankProductView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not used, so a row never takes
		// views from the other layout.
		convertView = LayoutInflater.from(context).inflate(R.layout.product_best_linlayout, null);
		final TextView title = (TextView) ViewHolder.get(convertView, R.id.fuction_productinfo_year_return);
		final TextView qiTXT = (TextView) ViewHolder.get(convertView, R.id.product_info_fragment_qi_txt);
		final TextView minMoney = (TextView) ViewHolder.get(convertView, R.id.product_info_fragment_minmoney_txt);
		final TextView hasBaoBen = (TextView) ViewHolder.get(convertView, R.id.product_info_fragment_baoben_txt);
		final TextLineRepairView productNameTextView = (TextLineRepairView) ViewHolder.get(convertView, R.id.product_title_tv);
		// Registers the title view with the shared helper, tied to this entity, before its text is
		// set.
		productNameTextView.regeditTextHelper(repairHelper, bestProducts.get(position));
		DownloadKeys.setText(productNameTextView, bestProducts.get(position).getProductName());
		// The formatted rate is followed by a percent sign inside two nested small tags, so
		// Html.fromHtml draws the sign smaller than the number.
		title.setText(Html.fromHtml(StringHelper.formatRate(bestProducts.get(position).getAnnualRate()) + "<small><small>%</small></small>"));
		// For a term of 90 this reads "期限: 90天".
		DownloadKeys.setText(qiTXT, "期限: " + bestProducts.get(position).getProductTerm() + "天");
		// A missing threshold shows "--" instead of a formatted amount followed by "元".
		if (bestProducts.get(position).investmentThreshold != null) {
			minMoney.setText(StringHelper.formatAmount(bestProducts.get(position).investmentThreshold) + "元");
		} else {
			minMoney.setText("--");
		}
		// isBreakeven picks between the two labels "保本" and "非保本".
		if (bestProducts.get(position).isBreakeven) {
			hasBaoBen.setText("保本");
		} else {
			hasBaoBen.setText("非保本");
		}
		return convertView;
	}

	private View getFundView(final int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.product_info_best_linlayout, null);
		final TextView ProductName = (TextView) ViewHolder.get(convertView, R.id.fuction_fund_productname);
		final TextView Return_3m = (TextView) ViewHolder.get(convertView, R.id.fuction_productinfo_year_return);
		final TextView ProductRank = (TextView) ViewHolder.get(convertView, R.id.fuction_productinfo_brank);
		final TextView ProductId = (TextView) ViewHolder.get(convertView, R.id.fuction_productinfo_awbfundid);
		final TextView Return_3m_dsc = (TextView) ViewHolder.get(convertView, R.id.fuction_productinfo_year_return_dec);
		final TextView AssetTypes = (TextView) ViewHolder.get(convertView, R.id.fuction_productinfo_assetrtypesname);
		// The rank view is always hidden in this layout.
		ProductRank.setVisibility(View.GONE);
		final RatingBar productStar = (RatingBar) ViewHolder.get(convertView, R.id.productinfo_sec_ratingbar);
		// The bar's progress is the int value of the star ranking, which must not be null here.
		productStar.setProgress(bestProducts.get(position).getSp_starRanking().intValue());
		DownloadKeys.setText(ProductId, bestProducts.get(position).getProductId());
		if (bestProducts.get(position).getAssetTypeName() != null) {
			// Every "基金" in the asset type name is removed before display; a null name clears the
			// view.
			DownloadKeys.setText(AssetTypes, bestProducts.get(position).getAssetTypeName().replace("基金", ""));
		} else {
			AssetTypes.setText("");
		}
		ProductViewHelper.setBestFundReturn(context, Return_3m, Return_3m_dsc, bestProducts.get(position).getAnnualRate(), bestProducts.get(position).getReturn_3m(), bestProducts.get(position).getAssetType(),
				bestProducts.get(position).getAnnualRate(), bestProducts.get(position).getReturn_3m_text());
		DownloadKeys.setText(ProductName, bestProducts.get(position).getProductName());
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// The helper is laid out for the list's measured width minus both side paddings, for
		// example 1080 - 24 - 24 = 1032 pixels. It is then given the whole list, before the base
		// class tells observers to redraw.
		repairHelper.initLayout(listView.getMeasuredWidth() - listView.getPaddingLeft() - listView.getPaddingRight());
		repairHelper.setContents(bestProducts);
		super.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// -1 is the row id HeaderViewListAdapter gives rows with no item, such as headers and
		// footers.
		if (id == -1) {
			return;
		}
		// id is the list index from getItemId, so header rows before it do not shift the lookup.
		FuctionBestProductEntity entity = bestProducts.get((int) id);
		// Rows with no product type are not opened.
		if (entity.productType == null) {
			return;
		}
		new ProductorJumpController(context).jumpToProduct(entity.productType, entity.productId);
	}

	/**
	 * Must be called before notifyDataSetChanged, which measures this list.
	 */
	public void setListView(ListView list) {
		listView = list;
	}
}
