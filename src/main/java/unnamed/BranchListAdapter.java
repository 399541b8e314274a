/*
 * ListView adapter for branch entities. Each row shows a logo, a distance, a city, a star rating,
 * up to three product types and a description. The description is laid out by one
 * TextLineRepairHelper that all rows share. Clicking a row starts
 * FuctionsFinanceSecretTopControlActivity with the branch's companyUrl and name as extras.
 * setListView must be called before notifyDataSetChanged, because that method measures the list to
 * size the helper.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.entity.BranchInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.chimoap.sdk.intector.ViewHolder;
import cn.com.dalrelix.chimoap.sdk.widget.textview.listtext.TextLineRepairHelper;
import cn.com.dalrelix.chimoap.sdk.widget.textview.listtext.TextLineRepairView;

import java.util.List;

public class BranchListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private Context context;

	private List<BranchInfoEntity> entities;

	/**
	 * Shared by every row. getView registers each row entity with it, and notifyDataSetChanged
	 * re-measures it and hands it the whole list.
	 */
	public TextLineRepairHelper<Long> repairHelper = null;

	/**
	 * Stays null until setListView runs; notifyDataSetChanged dereferences it and throws
	 * NullPointerException if it is still unset.
	 */
	ListView listView = null;

	public BranchListAdapter(Context context, List<BranchInfoEntity> results) {
		this.context = context;
		this.entities = results;
		repairHelper = new TextLineRepairHelper<Long>(context, R.layout.layout_branch_listview_item, R.id.describle_value, 0, 2);
	}

	@Override
	public void notifyDataSetChanged() {

		// The text width is the measured width minus the horizontal padding; for example, 1080
		// with 24 on each side gives 1032. Before the list's first layout, getMeasuredWidth
		// returns 0.
		this.repairHelper.initLayout(listView.getMeasuredWidth() - listView.getPaddingLeft() - listView.getPaddingRight());
		// The helper gets the current entities before super notifies observers, so rows redrawn by
		// that notification read updated contents.
		repairHelper.setContents(entities);
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id; onItemClick depends on this when it indexes entities by
		// id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_branch_listview_item, null);
		}
		ImageView branch_logo = (ImageView) ViewHolder.get(convertView, R.id.branch_logo);
		TextView branch_distanse = (TextView) ViewHolder.get(convertView, R.id.branch_distanse);
		TextView product_type_value1 = (TextView) ViewHolder.get(convertView, R.id.product_type_value1);
		TextView product_type_value2 = (TextView) ViewHolder.get(convertView, R.id.product_type_value2);

		TextLineRepairView describle_value = (TextLineRepairView) ViewHolder.get(convertView, R.id.describle_value);
		// Registration happens on every bind, since a recycled row view may have shown another
		// entity before.
		describle_value.regeditTextHelper(this.repairHelper, entities.get(position));
		ViewTextHelper.setText(describle_value, entities.get(position).getDescribleValue());

		// A null distance clears the text instead of showing "nullkm"; a distance of 2.5 shows
		// "2.5km".
		if (entities.get(position).getDistance() != null) {
			ViewTextHelper.setText(branch_distanse, entities.get(position).getDistance() + "km");
		} else {
			ViewTextHelper.setText(branch_distanse, "");
		}
		ViewTextHelper.setText((TextView) ViewHolder.get(convertView, R.id.branch_address), entities.get(position).getCityName());

		TextView product_type_name = (TextView) ViewHolder.get(convertView, R.id.product_type_name);

		bindProductTypes(entities.get(position).getProductTypes(), product_type_name, product_type_value1, product_type_value2);
		RatingBar branch_star = (RatingBar) ViewHolder.get(convertView, R.id.branch_star);

		// getStarLevel must not be null. intValue drops any fraction, so 3.7 becomes progress 3.
		branch_star.setProgress(entities.get(position).getStarLevel().intValue());

		ImageDisplayHelper.display(entities.get(position).getLogo(), branch_logo, R.drawable.icon_branch_default_logo);
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		BranchInfoEntity branch = entities.get((int) id);

		Intent intent = new Intent(context, FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3121);
		intent.putExtra("showURL", branch.companyUrl);
		intent.putExtra("showTitle", branch.name);
		context.startActivity(intent);
	}

	public List<BranchInfoEntity> getEntities() {
		return entities;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	/**
	 * Fills the name view with the first comma-separated type and the two value views with the
	 * second and third, hiding each view that has no value. Types past the third are dropped, so
	 * "Fund,Bond,Stock,Gold" shows Fund, Bond and Stock.
	 */
	private void bindProductTypes(String productTypesStr, TextView product_type_name, TextView product_type_value1, TextView product_type_value2) {
		if (StringHelper.isNotEmpty(productTypesStr)) {
			String[] splits = productTypesStr.split(",");

			// With one type, only the name view stays visible. GONE hides the two value views and
			// frees their space.
			if (splits.length == 1) {
				product_type_name.setVisibility(View.VISIBLE);
				product_type_name.setText(splits[0]);
				product_type_value1.setVisibility(View.GONE);
				product_type_value2.setVisibility(View.GONE);
			} else if (splits.length == 0) {
				product_type_name.setVisibility(View.GONE);
				product_type_value1.setVisibility(View.GONE);
				product_type_value2.setVisibility(View.GONE);
			} else if (splits.length == 2) {
				product_type_name.setVisibility(View.VISIBLE);
				product_type_name.setText(splits[0]);
				product_type_value1.setVisibility(View.VISIBLE);
				product_type_value1.setText(splits[1]);
				product_type_value2.setVisibility(View.GONE);
			} else if (splits.length >= 3) {
				product_type_name.setVisibility(View.VISIBLE);
				product_type_name.setText(splits[0]);
				product_type_value1.setVisibility(View.VISIBLE);
				product_type_value1.setText(splits[1]);
				product_type_value2.setVisibility(View.VISIBLE);
				product_type_value2.setText(splits[2]);

			} else if (splits.length == 0) {
				product_type_name.setVisibility(View.GONE);
				product_type_value1.setVisibility(View.GONE);
				product_type_value2.setVisibility(View.GONE);
			}
		} else {
			// This branch runs when StringHelper.isNotEmpty rejects the string; all three views
			// are hidden.
			product_type_name.setVisibility(View.GONE);
			product_type_value1.setVisibility(View.GONE);
			product_type_value2.setVisibility(View.GONE);
		}
	}
}
