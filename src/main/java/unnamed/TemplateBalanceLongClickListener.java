/*
 * Handles long presses in the balance template list with a confirm dialog. The dialog's result
 * callback removes the pressed entity and recalculates the adapter. It shows the new total
 * proportion as percent text and as seekbar progress. It reveals the add-product layout when no
 * rows remain and marks the fragment modified.
 */
package unnamed;

import android.view.View;

import cn.com.dalrelix.chimoap.finance.secret.fuction.groupprofile.FuctionInvestTemplateBalanceFragment;
import cn.com.dalrelix.chimoap.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.chimoap.sdk.R;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.widget.listview.stone.LinearListView;

/**
 * FUNC : 列表长按监听
 */
public class TemplateBalanceLongClickListener implements LinearListView.OnItemLongClickListener {

	final FuctionInvestTemplateBalanceFragment fragment;

	/**
	 * Public, so the owning fragment can create it.
	 */
	public TemplateBalanceLongClickListener(FuctionInvestTemplateBalanceFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(LinearListView parent, View view, final int position, long id) {
		DialogUtil.showConfirmDialog(fragment.rootActivity, R.style.dialog_theme, new DialogResultListener(){

			@Override
			public void onResultSelect(boolean yesOrNo) {
				super.onResultSelect(yesOrNo);
				fragment.listsEntities.remove(position);
				fragment.templateAdapt.recalculate(true);
				fragment.btn_progress.setText(fragment.templateAdapt.getTotalProportion() + "%");
				fragment.btn_progress.setTextColor(fragment.getResources().getColor(R.color.ui2_text_333333));
				// The int cast drops any fraction, so a total of 62.5 shows "62.5%" but sets
				// progress 62.
				fragment.seekbar.setProgress((int) fragment.templateAdapt.getTotalProportion());
				if(fragment.templateAdapt.getCount()<=0){
					fragment.layout_add_product.setVisibility(View.VISIBLE);
				}

				FuctionInvestTemplateBalanceFragment.setModified(fragment ,true);
				
			}}, RootApplication.getRootApplication().getResources().getString(R.string.fragment_delect_product));
		// Returning true reports the long press as handled.
		return true;
	}
}
