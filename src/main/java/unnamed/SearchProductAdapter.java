/*
 * Shows search results, which may be funds or bank products, in the same tick-box row layout.
 * Ticks are kept in two maps keyed by id that the caller supplies: one holds fund entities and the
 * other holds bank product entities. getView fills a row according to the result's product type
 * and reads its tick from the matching map. SearchProductCheckListener then converts the result
 * with toProductInfo or toBankProductInfo and stores it in the matching map. A row tap first sends
 * a user who is not logged in to the login screen, and otherwise opens the product through
 * ProductorJumpController.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.control.ProductorJumpController;
import cn.com.dalrelix.chimoap.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.SearchProductEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.helper.ProductType;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.chimoap.sdk.R;
import cn.com.dalrelix.chimoap.sdk.intector.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class SearchProductAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private List<SearchProductEntity> searchProducts;
	private Context context;
	/**
	 * Bank-side ticks; the check listener puts every non-MF result here, converted by
	 * toBankProductInfo.
	 */
	HashMap<Long, BankProductInfoEntity> selectedBankProducts;
	/**
	 * Fund-side ticks, filled with toProductInfo results for MF results.
	 */
	HashMap<Long, ProductInfoEntity> selectedProductInfos;
	/**
	 * May be null; the check listener tests it before each callback.
	 */
	SearchProductSelectListener selectListener;

	public SearchProductAdapter(SearchProductSelectListener selectListener, Context context, HashMap<Long, ProductInfoEntity> selectedProductInfos, HashMap<Long, BankProductInfoEntity> selectedBankProducts, List<SearchProductEntity> dataList) {
		this.selectListener = selectListener;
		this.context = context;
		this.searchProducts = dataList;
		this.selectedBankProducts = selectedBankProducts;
		this.selectedProductInfos = selectedProductInfos;
	}

	@Override
	public int getCount() {
		return searchProducts.size();
	}

	@Override
	public Object getItem(int position) {
		return searchProducts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the index, which onItemClick uses to look up the tapped result.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapt_select_products_fund, null);
		}
		final TextView titleTextView = (TextView) ViewHolder.get(convertView, R.id.product_title);
		final TextView return1YearDescription = (TextView) ViewHolder.get(convertView, R.id.product_oneyeare_dsc);
		final TextView productnumber = (TextView) ViewHolder.get(convertView, R.id.product_number);
		final TextView return1YearRate = (TextView) ViewHolder.get(convertView, R.id.product_oneyeare_earnings);
		DownloadKeys.setText(titleTextView, searchProducts.get(position).getProductName());
		final SearchProductEntity data = searchProducts.get(position);
		final Long id = data.getId();
		final CheckBox selectBox = (CheckBox) ViewHolder.get(convertView, R.id.select_box);

		// With a null product type only the title and the tick are filled in. The listener below
		// keeps any type but MF among the bank products, so the tick comes from that map first.
		selectBox.setChecked(selectedBankProducts.containsKey(id));
		if (data.getProductType() != null) {
			// BP fills in the rate, a fixed description and the term in days. MF reads the tick
			// again from the fund map and shows fund returns and the product id. Other types add
			// nothing.
			ProductType type = ProductType.getProductType(data.getProductType());
			switch (type) {
			case BP:
				ProductViewHelper.setAnnualRate(context, return1YearRate, searchProducts.get(position).getAnnualRate());
				return1YearDescription.setText(context.getResources().getString(R.string.fragment_fund_year_earning));
				DownloadKeys.setText(productnumber, searchProducts.get(position).getProductTerm() + "天");
				if (selectedBankProducts.containsKey(id)) {
					selectBox.setChecked(true);
				} else {
					selectBox.setChecked(false);
				}

				break;

			case MF:
				// A fund's tick comes from the fund map and overrides the bank-map value set
				// above.
				if (selectedProductInfos.containsKey(id)) {
					selectBox.setChecked(true);
				} else {
					selectBox.setChecked(false);
				}
				ProductViewHelper.setFundReturn(context, return1YearRate, return1YearDescription, searchProducts.get(position).getAnnualRate(), searchProducts.get(position).getReturn_3m(), searchProducts.get(position).getAssetType(), searchProducts.get(position).getAnnualRate(), searchProducts.get(position).getReturn_3m_text());
				DownloadKeys.setText(productnumber, searchProducts.get(position).getProductId());
				break;

			default:
				break;
			}
		}
		// The listener gets the raw type string, so its MF test decides which map the click
		// changes, matching the maps read here.
		selectBox.setOnClickListener(new SearchProductCheckListener(this, position, id, data.getProductType(), searchProducts.get(position)));
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Login is checked before the header test. With no JoleControlModel, or with a jole of
		// UNLOGIN, any tap, even on a header, opens the login screen.
		if (!(FinanceSecretApplication.getmApplication().getJoleControlModel() != null && FinanceSecretApplication.getmApplication().getJoleControlModel().jole != JoleControlModel.Jole.UNLOGIN)) {
			context.startActivity(new Intent(context, LoginByVerifyCodeActivity.class));
			return;
		}
		// -1 is the row id HeaderViewListAdapter gives rows with no item, such as headers
		// and footers.
		if (id == -1) {
			return;
		}
		// id is the index from getItemId, so header rows do not affect it.
		SearchProductEntity entity = searchProducts.get((int) id);
		// Results without a product type are not opened.
		if (entity.productType == null) {
			return;
		}
		new ProductorJumpController(context).jumpToProduct(entity.productType, entity.productId);

	}

	/**
	 * Copies a search result into a fund entity with its type fixed to MF. The result's productId
	 * becomes awbFundID, its annualRate becomes yearReturn and its isCollection becomes
	 * isCollectionProduct. Each call returns a new object.
	 */
	public ProductInfoEntity toProductInfo(SearchProductEntity entity) {

		ProductInfoEntity info = new ProductInfoEntity();
		info.id = entity.id;
		info.mSedol = entity.mSedol;
		info.awbFundID = entity.productId;
		info.fundName = entity.productName;
		info.productType = ProductType.MF.getType();
		info.yearReturn = entity.annualRate;
		info.assetType = entity.assetType;
		info.assetTypeName = entity.assetTypeName;
		info.launchDate = entity.launchDate;
		info.isCollectionProduct = entity.isCollection;
		info.return_3m = entity.return_3m;
		info.return_3m_text = entity.return_3m_text;
		return info;
	}

	/**
	 * Copies a search result into a bank product entity with its type fixed to BP and weight left
	 * null; productId becomes awbBankProductId. Each call returns a new object.
	 */
	public BankProductInfoEntity toBankProductInfo(SearchProductEntity entity) {
		BankProductInfoEntity info = new BankProductInfoEntity();
		info.id = entity.id;
		info.awbBankProductId = entity.productId;
		info.productName = entity.productName;
		info.productType = ProductType.BP.getType();
		info.weight = null;
		info.annualRate = entity.annualRate;
		info.productTerm = entity.productTerm;
		return info;
	}
}
