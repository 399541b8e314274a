/*
 * Handles long presses in the growth template list with a confirm dialog. The dialog's result
 * callback first drops the row's product id from the adapter's selected products. It then removes
 * the row and recalculates the adapter, showing the new total as percent text and seekbar
 * progress. It reveals the add-product layout when the list is empty and marks the fragment
 * modified.
 */
package unnamed;

import android.view.View;

import cn.com.dalrelix.chimoap.finance.secret.fuction.groupprofile.FuctionInvestTemplateGrowthFragment;
import cn.com.dalrelix.chimoap.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.chimoap.sdk.R;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.widget.listview.stone.LinearListView;

/**
 * FUNC : 列表长按监听
 */
public class TemplateGrowthLongClickListener implements LinearListView.OnItemLongClickListener {

	final FuctionInvestTemplateGrowthFragment fragment;

	/**
	 * Public, so the owning fragment can create it.
	 */
	public TemplateGrowthLongClickListener(FuctionInvestTemplateGrowthFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(LinearListView parent, View view, final int position, long id) {
		DialogUtil.showConfirmDialog(fragment.rootActivity, R.style.dialog_theme, new DialogResultListener(){

			@Override
			public void onResultSelect(boolean yesOrNo) {
				super.onResultSelect(yesOrNo);
				// Must run before the removal below; after it, position would point at another
				// entity or past the end of the list.
				fragment.templateAdapt.getSelectedProducts().remove(fragment.listsEntities.get(position).getProductId());
				fragment.listsEntities.remove(position);
				fragment.templateAdapt.recalculate(true);
				fragment.btn_progress.setText(fragment.templateAdapt.getTotalProportion() + "%");
				fragment.btn_progress.setTextColor(fragment.getResources().getColor(R.color.ui2_text_333333));
				// The int cast drops any fraction of the total, so 62.5 gives progress 62 while
				// the text shows "62.5%".
				fragment.seekbar.setProgress((int) fragment.templateAdapt.getTotalProportion());
				if(fragment.templateAdapt.getCount()<=0){
					fragment.layout_add_product.setVisibility(View.VISIBLE);
				}
				FuctionInvestTemplateGrowthFragment.setModified(fragment ,true);
				
			}}, RootApplication.getRootApplication().getResources().getString(R.string.fragment_delect_product));
		// Returning true reports the long press as handled.
		return true;
	}
}
