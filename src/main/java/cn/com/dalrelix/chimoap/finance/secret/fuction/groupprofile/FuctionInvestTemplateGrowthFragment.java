/*
 * Fills the two hooks of FuctionInvestTemplateFragment for the growth kind: the fixed template
 * title, and a long-click listener that is given this fragment.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.groupprofile;

import cn.com.dalrelix.chimoap.sdk.widget.listview.stone.LinearListView;

import unnamed.TemplateGrowthLongClickListener;

/**
 * 成长型投资模板.
 */
public class FuctionInvestTemplateGrowthFragment extends FuctionInvestTemplateFragment {

	@Override
	protected String getTemplateName() {
		return "成长型投资模板";
	}

	@Override
	protected LinearListView.OnItemLongClickListener createLongClickListener() {
		return new TemplateGrowthLongClickListener(this);
	}
}
