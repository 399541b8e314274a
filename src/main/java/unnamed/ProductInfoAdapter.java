/*
 * Lists funds in selectable rows that use the same tick-box row layout as the bank product list,
 * and tracks ticked funds in a map keyed by product id that the caller supplies. getView fills
 * each row, reads the tick from that map and gives the box a ProductInfoCheckListener, which
 * updates the map and notifies the ProductInfoSelectListener. A row tap opens the fund's page and
 * passes a currency-fund sub-type for funds whose asset type is "MM".
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.chimoap.productor.contrants.MdlPdtType;
import cn.com.dalrelix.chimoap.productor.contrants.MdlPdtType.MdlPdtMFType;
import cn.com.dalrelix.chimoap.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.chimoap.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.chimoap.sdk.R;
import cn.com.dalrelix.chimoap.sdk.intector.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class ProductInfoAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private List<ProductInfoEntity> productInfos;
	private Context context;
	/**
	 * The caller's map, shared with ProductInfoCheckListener, which adds and removes entries as
	 * boxes are clicked.
	 */
	HashMap<Long, ProductInfoEntity> selectedProductInfos;
	/**
	 * Optional; when it is null, ticks change only the map.
	 */
	ProductInfoSelectListener listener;

	public ProductInfoAdapter(ProductInfoSelectListener listener, Context context, HashMap<Long, ProductInfoEntity> selectedProductInfos, List<ProductInfoEntity> dataList) {
		this.listener = listener;
		this.context = context;
		this.productInfos = dataList;
		this.selectedProductInfos = selectedProductInfos;
	}

	@Override
	public int getCount() {
		return productInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return productInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The list index doubles as the row id, so onItemClick can index productInfos with it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflates only when nothing is recycled; every field is rewritten below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapt_select_products_fund, null);
		}
		final TextView productNameTextView = (TextView) ViewHolder.get(convertView, R.id.product_title);
		final TextView return1YearTextView = (TextView) ViewHolder.get(convertView, R.id.product_oneyeare_earnings);
		final TextView productnumber = (TextView) ViewHolder.get(convertView, R.id.product_number);
		final TextView productnumberDsc = (TextView) ViewHolder.get(convertView, R.id.product_oneyeare_dsc);
		// Concatenating with "" always yields a String, so a null fund name shows as the text
		// "null".
		productNameTextView.setText("" + productInfos.get(position).getFundName());
		DownloadKeys.setText(productnumber, productInfos.get(position).getAwbFundID());
		ProductInfoEntity product = productInfos.get(position);
		final Long id = product.getId();
		// Without an asset type, the return and description views are cleared on this bind.
		if (productInfos.get(position).assetType != null) {
			ProductViewHelper.setFundReturn(context, return1YearTextView, productnumberDsc, productInfos.get(position).getYearReturn(), productInfos.get(position).getReturn_3m(), productInfos.get(position).getAssetType(), productInfos.get(position).getValue(),productInfos.get(position).getReturn_3m_text());
		} else {
			return1YearTextView.setText("");
			productnumberDsc.setText("");
		}
		final CheckBox selectBox = (CheckBox) ViewHolder.get(convertView, R.id.select_box);
		// Both states are set so that a recycled box loses the previous row's tick.
		if (selectedProductInfos.containsKey(id)) {
			selectBox.setChecked(true);
		} else {
			selectBox.setChecked(false);
		}
		// Each bind makes a listener for this row's position, id and entity.
		selectBox.setOnClickListener(new ProductInfoCheckListener(this, position, id, product));
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// -1 is the row id HeaderViewListAdapter gives rows with no item, such as headers and
		// footers.
		if (id == -1) {
			return;
		}
		// "MM" funds are opened as currency funds
		if ("MM".equals(productInfos.get((int) id).getAssetType())) {
			// Both branches set the fund id and the MF type; only this one adds the ext map with
			// the currency-fund sub-type.
			MdlPdtCommonEntity common = new MdlPdtCommonEntity();
			common.id = productInfos.get((int) id).awbFundID;
			common.type = MdlPdtType.MF.getDescrible();
			common.ext = new HashMap<>();
			common.ext.put("subType", MdlPdtMFType.CurrencyFund.getSubType());
			// The jump needs an Activity; with any other context the tap does nothing.
			if (context instanceof Activity)
				new MdlPdtProductorJumpController((Activity) context, common).goToPage();
		} else {
			MdlPdtCommonEntity common = new MdlPdtCommonEntity();
			common.id = productInfos.get((int) id).awbFundID;
			common.type = MdlPdtType.MF.getDescrible();
			if (context instanceof Activity)
				new MdlPdtProductorJumpController((Activity) context, common).goToPage();
		}
	}
}
