/*
 * Lists bank products in rows with a tick box, and keeps the ticked ones in a map keyed by product
 * id that the caller passes in and so shares with it. getView fills each row and gives its box a
 * BankProductCheckListener, which adds or removes the product in that map and tells the
 * BankProductSelectListener. The tick shown on each bind is read back from the same map. A tap on
 * a row builds a bank-product entity from the row's product and opens its page through the jump
 * controller, but only when the context is an Activity.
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

import cn.com.dalrelix.chimoap.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.chimoap.productor.contrants.MdlPdtType;
import cn.com.dalrelix.chimoap.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.chimoap.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.chimoap.sdk.R;
import cn.com.dalrelix.chimoap.sdk.intector.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class BankProductAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private List<BankProductInfoEntity> bankProducts;
	private Context context;
	/**
	 * Ticked products keyed by getId(). The field is package-visible so BankProductCheckListener
	 * can read and change it, and it is the caller's own map, stored as passed in.
	 */
	HashMap<Long, BankProductInfoEntity> selectedBankProducts;

	/**
	 * May be null; the check listener tests it before each call.
	 */
	BankProductSelectListener listener;

	public BankProductAdapter(BankProductSelectListener listener, Context context, HashMap<Long, BankProductInfoEntity> selectedBankProducts, List<BankProductInfoEntity> dataList) {
		this.listener = listener;
		this.context = context;
		this.bankProducts = dataList;
		this.selectedBankProducts = selectedBankProducts;
	}

	@Override
	public int getCount() {
		return bankProducts.size();
	}

	@Override
	public Object getItem(int position) {
		return bankProducts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the list index, which onItemClick uses as the index into bankProducts.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are inflated only when there is no recycled view, so every field below is set on
		// each bind to overwrite the old row's values.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapt_select_products_fund, null);
		}
		final TextView productNameTextView = (TextView) ViewHolder.get(convertView, R.id.product_title);
		final TextView return1YearTextView = (TextView) ViewHolder.get(convertView, R.id.product_oneyeare_earnings);
		final TextView return1YearDsc = (TextView) ViewHolder.get(convertView, R.id.product_oneyeare_dsc);
		final TextView productnumber = (TextView) ViewHolder.get(convertView, R.id.product_number);
		final CheckBox selectBox = (CheckBox) ViewHolder.get(convertView, R.id.select_box);
		productNameTextView.setText(bankProducts.get(position).productName);
		// Term and rate get unit suffixes here; for example, a term of 30 shows as "30天" and a
		// rate of 4.5 as "4.5%".
		DownloadKeys.setText(productnumber, bankProducts.get(position).getProductTerm() + "天");
		DownloadKeys.setText(return1YearTextView, bankProducts.get(position).getAnnualRate() + "%");
		return1YearDsc.setText(context.getResources().getString(R.string.fragment_fund_year_earning));
		final BankProductInfoEntity product = bankProducts.get(position);
		final Long id = product.getId();
		// The box is set both ways because a recycled view may still show the previous row's tick.
		if (selectedBankProducts.containsKey(id)) {
			selectBox.setChecked(true);
		} else {
			selectBox.setChecked(false);
		}

		// A new listener per bind captures this row's position, id and entity, so a recycled box
		// acts on the product it now shows.
		selectBox.setOnClickListener(new BankProductCheckListener(this, position, id, product));
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// -1 is the row id HeaderViewListAdapter gives rows with no item, such as headers and
		// footers.
		if (id == -1) {
			return;
		}
		MdlPdtCommonEntity common = new MdlPdtCommonEntity();
		// id is the list index from getItemId, so it picks the tapped product even when header
		// rows come before it.
		common.id = bankProducts.get((int) id).awbBankProductId;
		common.type = MdlPdtType.BP.getDescrible();
		if (context instanceof Activity)
			new MdlPdtProductorJumpController((Activity) context, common).goToPage();
	}

}
