/*
 * Supplies the template title and a TemplateBalanceLongClickListener bound to this fragment;
 * everything else comes from FuctionInvestTemplateFragment.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.groupprofile;

import cn.com.dalrelix.chimoap.sdk.widget.listview.stone.LinearListView;

import unnamed.TemplateBalanceLongClickListener;

/**
 * 稳健型投资模板.
 */
public class FuctionInvestTemplateBalanceFragment extends FuctionInvestTemplateFragment {

	@Override
	protected String getTemplateName() {
		return "稳健型投资模板";
	}

	@Override
	protected LinearListView.OnItemLongClickListener createLongClickListener() {
		return new TemplateBalanceLongClickListener(this);
	}
}
