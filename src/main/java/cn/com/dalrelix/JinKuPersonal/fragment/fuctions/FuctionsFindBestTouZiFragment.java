/*
 * Shows a list of best investment portfolios. If the arguments carry a list under
 * "EXTRA_KEY_SERIALIZABLE", that list is shown and nothing is requested. Otherwise the cache is
 * loaded and a network request is sent, and onResponse shows any reply with at least one entry.
 */
package cn.com.dalrelix.JinKuPersonal.fragment.fuctions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.com.dalrelix.JinKuPersonal.PersonFinanceSecretFragment;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.entity.InvestmentPortfolioEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.InvestmentBestPortfolioRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.R;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.intector.InV;
import cn.com.dalrelix.chimoap.sdk.widget.listview.CustomListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.InvestmentPortfolioAdapter;
import unnamed.ViewInjector;

/**
 * 最佳投资组合
 */
public class FuctionsFindBestTouZiFragment extends PersonFinanceSecretFragment
		implements OnClickListener {
	/**
	 * Bound by name through ViewInjector in onViewCreated.
	 */
	@InV(name = "layout_ptoducts_listview")
	CustomListView layout_ptoducts_listview;
	@InV(name = "null_pager")
	RelativeLayout null_pager;

	InvestmentPortfolioAdapter adapt;
	
	/**
	 * Stays null until the arguments or an accepted reply supply a list.
	 */
	List<InvestmentPortfolioEntity> datas = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
				R.layout.fuction_findbest_touzi_othergray_layout, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector.getInstance().inject(this, view, R.id.class);
		initData();
	}
	
	private void initData() {
		Bundle data = getArguments();
		// The stored value must be an ArrayList of InvestmentPortfolioEntity, because the cast is
		// not checked.
		if(data != null && data.getSerializable("EXTRA_KEY_SERIALIZABLE") != null) {
			datas = (ArrayList<InvestmentPortfolioEntity>) data.getSerializable("EXTRA_KEY_SERIALIZABLE");
			showPortfolios();
		} else {
			//加载缓存
			loadCachedPortfolios();
			
			requestBestPortfolios();
		}
	}

	private void showPortfolios (){
		try {
			// With entries, the root view is shown and null_pager is hidden; with none, the whole
			// fragment view is hidden.
			if(datas.size()>0){
				getView().setVisibility(View.VISIBLE);
				null_pager.setVisibility(View.GONE);
			}else {
				getView().setVisibility(View.GONE);
			}
			// A new adapter is built on every call, and it also serves as the item click listener.
			adapt = new InvestmentPortfolioAdapter(rootActivity, datas, true);
			// Any exception in this block, for example a null datas, is caught and ignored.
			layout_ptoducts_listview.setAdapter(adapt);
			layout_ptoducts_listview.setOnItemClickListener(adapt);
		} catch (Exception e) {
		}
	
	}
	
	/**
	 * 请求最佳投资组合
	 */
	private void requestBestPortfolios() {
		// The sender carries no parameters; the request holds only the device fingerprint in its
		// code.
		CommonSender sender = new CommonSender();

		FinanceSecretApplication
				.getmApplication().getJoleControlModel().getCurrentUser();

		String device = RootApplication.getFingerPrint();
		BeanRequest request = new BeanRequest(sender);
		request.code = device;
		new InvestmentBestPortfolioRecevier().netGetBestIndividualModel(rootActivity,
						request, this);
	}
	
	/**
	 * 加载缓存的投资组合
	 */
	private void loadCachedPortfolios() {
		new InvestmentBestPortfolioRecevier().netGetDifClientInfoInCache(rootActivity,
				this);
	}

	@Override
	public synchronized <T> void onResponse(int status, String url, T response) {
		super.onResponse(status, url, response);

		switch (status) {
		case InvestmentBestPortfolioRecevier.requestGetBestIndividualModel:
			if (response instanceof InvestmentBestPortfolioRecevier) {
				InvestmentBestPortfolioRecevier rece = (InvestmentBestPortfolioRecevier) response;
				// Replies with no entries are ignored, so an earlier list stays on screen.
				if (rece.datas != null && rece.datas.size() >= 1) {
					this.datas = rece.datas;
					showPortfolios();
				}
			}
			break;
		}
	}

	@Override
	public boolean needsLogin() {
		// Returning false lets guests see the portfolios.
		return false;
	}

	
	@Override
	public void onClick(View view) {
		view.getId();
	}

}
