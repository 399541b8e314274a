/*
 * AsyncTask that asks the server for one fund's details. doInBackground builds a request with the
 * fund id, the current user's id and the user type, signs it with the device fingerprint, and
 * hands it to CollectProductDetailsNetRecevier with a ProductDetailListener. The result reaches
 * the app as an event from that listener, not through onPostExecute, which always receives null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.CollectProductDetailsNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;

public class ProductDetailTask extends AsyncTask<Void, Integer, Void> {

	ProductInfoEntity productInfo;
	
	protected Context context;

	public ProductDetailTask(Activity activity, ProductInfoEntity productInfo) {
		super();
		this.context = activity;
		this.productInfo = productInfo;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... voids) {
		fetchProductDetails();

		return null;
	}

	public void fetchProductDetails() {
		// This default of -1 is sent when there is no current user.
		Long userId = -1L;
		// Assumes a role model is already set in the application, since getCurrentUser() is called
		// on it without a null check.
		UserModel model = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		if (null != model) {
			userId = model.getId();
		}
		String userType = DownloadKeys.getUserType();
		CommonSender sender = new CommonSender();
		sender.put("fundId", productInfo.awbFundID);
		Log.d("fundId", productInfo.awbFundID);
		sender.put("userId", userId);
		sender.put("userType", userType);
		String code = RootApplication.getFingerPrint();
		BeanRequest<CommonSender> beanRequest = new BeanRequest<CommonSender>(sender);
		beanRequest.code = code;

		// The listener is built around this task, and its event is tagged with this class's name
		// rather than this instance.
		new CollectProductDetailsNetRecevier().netGetFundDetailInfo(context, beanRequest, new ProductDetailListener(this));
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
	}
}
