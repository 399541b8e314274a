/*
 * Fills a list with the best products returned by a single GetBestProductRecevier request, sent
 * when the view is created. The adapter is built over the products list, and each reply clears and
 * refills that same list before notifyDataSetChanged, so the adapter never needs replacing. The
 * adapter also serves as the row click listener and is given the ListView.
 */
package cn.com.dalrelix.chimoap.productor.fuction.mainproductor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.dalrelix.JinKuPersonal.entity.FuctionBestProductEntity;
import cn.com.dalrelix.JinKuPersonal.entity.net.receive.GetBestProductRecevier;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.R;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.intector.InV;

import java.util.ArrayList;
import java.util.List;

import unnamed.BestProductAdapter;
import unnamed.ViewInjector;

/**
 * The main page of the product module: every product, funds and bank products, best rate first.
 * A tap on a row opens the product.
 */
public class MdlPdtMainLayoutFragment extends FinanceSecretFragment {

	@InV(id = R.id.mdlpdt_products)
	ListView mdlpdt_products;

	BestProductAdapter adapt;

	/**
	 * The adapter's list, refilled in place by each reply.
	 */
	final List<FuctionBestProductEntity> products = new ArrayList<FuctionBestProductEntity>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_mdlpdt_main_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector.getInstance().inject(this, view);
		adapt = new BestProductAdapter(rootActivity, products);
		// Blocking descendant focus keeps focusable views inside rows from taking the tap, so the
		// item click listener still fires.
		mdlpdt_products.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);
		adapt.setListView(mdlpdt_products);
		mdlpdt_products.setAdapter(adapt);
		mdlpdt_products.setOnItemClickListener(adapt);
		// No paging parameters: the server answers the whole list.
		BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(new CommonSender());
		request.code = RootApplication.getFingerPrint();
		new GetBestProductRecevier().netGetBestProduct(rootActivity, request, this);
	}

	@Override
	public <T> void onResponse(int netId, String url, T response) {
		super.onResponse(netId, url, response);
		GetBestProductRecevier recevier = (GetBestProductRecevier) response;
		// Clearing first makes each reply replace the rows rather than add to them; a reply with
		// null datas leaves the list empty.
		products.clear();
		if (recevier.datas != null) {
			products.addAll(recevier.datas);
		}
		adapt.notifyDataSetChanged();
	}
}
