/*
 * Shows a list of best products, plus a "more" entry that opens the main product screen. The
 * adapter wraps infoList, which is never replaced and is refilled in place, so
 * notifyDataSetChanged is enough to refresh the list. Loading starts on the list's first global
 * layout, not in onViewCreated. The isInit flag limits it to once per fragment instance.
 */
package cn.com.dalrelix.JinKuPersonal.fragment.fuctions;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.dalrelix.JinKuPersonal.PersonFinanceSecretFragment;
import cn.com.dalrelix.JinKuPersonal.entity.FuctionBestProductEntity;
import cn.com.dalrelix.JinKuPersonal.entity.net.receive.GetBestProductRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.productor.fuction.mainproductor.MdlPdtMainLayoutFragment;
import cn.com.dalrelix.chimoap.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.chimoap.sdk.R;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.intector.InV;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.BestProductAdapter;
import unnamed.ViewInjector;

/**
 * 最佳产品
 */
public class FuctionsFindProductFragment extends PersonFinanceSecretFragment
		implements OnClickListener {

	@InV(id = R.id.layout_ptoducts_listview)
	ListView layout_ptoducts_listview;
	@InV(id = R.id.layout_more, on = true)
	LinearLayout layout_more;

	/**
	 * Created in initList over infoList.
	 */
	BestProductAdapter adapt;

	/**
	 * Kept as the same instance for the adapter; onResponse clears it and refills it.
	 */
	List<FuctionBestProductEntity> infoList = new ArrayList<FuctionBestProductEntity>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_personfuctions_find_product,
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector.getInstance().inject(this, view, R.id.class);
		initList();
	}

	private void initList() {
		adapt = new BestProductAdapter(rootActivity, infoList);
		// Blocking descendant focus keeps row children from taking focus, so taps reach the list's
		// item click listener.
		layout_ptoducts_listview.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);
		adapt.setListView(layout_ptoducts_listview);
		layout_ptoducts_listview.setAdapter(adapt);
		layout_ptoducts_listview.setOnItemClickListener(adapt);
		// The listener removes itself on its first call; removeOnGlobalLayoutListener needs API 16
		// (JELLY_BEAN), and older versions use removeGlobalOnLayoutListener.
		layout_ptoducts_listview.getViewTreeObserver()
				.addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {

							@SuppressLint("NewApi")
							@SuppressWarnings("deprecation")
							@Override
							public void onGlobalLayout() {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
									layout_ptoducts_listview
											.getViewTreeObserver()
											.removeOnGlobalLayoutListener(this);
								} else {
									layout_ptoducts_listview
											.getViewTreeObserver()
											.removeGlobalOnLayoutListener(this);
								}

								// isInit belongs to the fragment, not the view. When the view is
								// recreated, the new adapter wraps the same infoList, so earlier
								// items show again without another request.
								if (isInit) {
									// 加载缓存
									loadCachedProducts();

									requestBestProducts();
									isInit = false;
								}
							}
						});
	}

	/**
	 * 加载缓存
	 */
	final void loadCachedProducts() {
		new GetBestProductRecevier().netGetDifClientInfoInCache(rootActivity,
				this);
	}

	/**
	 * Starts true and becomes false after the first load.
	 */
	boolean isInit = true;

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 请求最佳数据
	 */
	final void requestBestProducts() {
		// The sender is empty; only the device fingerprint is sent, in request.code.
		CommonSender sender = new CommonSender();

		String device = RootApplication.getFingerPrint();
		BeanRequest request = new BeanRequest(sender);
		request.code = device;
		new GetBestProductRecevier().netGetBestProduct(rootActivity, request, this);
	}

	@Override
	public <T> void onResponse(int status, String url, T response) {
		super.onResponse(status, url, response);

		switch (status) {
		case GetBestProductRecevier.requestGetBestProduct:
			if (response instanceof GetBestProductRecevier) {
				GetBestProductRecevier rece = (GetBestProductRecevier) response;
				// The list is cleared for any reply of this type, so a reply with null or empty
				// datas leaves the list empty.
				infoList.clear();
				if (rece.datas != null && rece.datas.size() > 0) {
					infoList.addAll(rece.datas);
				}
				adapt.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	public void onErrorResponse(int status, String url, VolleyError error) {
		super.onErrorResponse(status, url, error);
		// Only status 207 has its own case; every other error is handled by super alone.
		switch (status) {
		case 207:
			adapt.getCount();
			break;
		}
	}

	@Override
	public boolean needsLogin() {
		// Returning false shows the products without a login.
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_more:// 更多
			openProductList();
			break;
		}
	}
	
	private void openProductList() {
		// Opens MdlPdtMainLayoutFragment through the helper, with null for both extra arguments.
		MdlPdtStartActivityHelper.startFragment(rootActivity, null, MdlPdtMainLayoutFragment.class, null);
	}
}
