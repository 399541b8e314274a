package unnamed;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import de.greenrobot.dao.db.DaoSession;

/**
 * Runs after a login, off the main thread: gives the signed-in user the place where the device is
 * now, when it is known, and stores the user with it, so that the requests that send the user's
 * place send the current one.
 */
public class PostLoginTask implements Runnable {

	@Override
	public void run() {
		FinanceSecretApplication application = FinanceSecretApplication.getmApplication();
		UserModel user = application.getJoleControlModel().getCurrentUser();
		if (user == null || !StringHelper.isValid(application.currentLongitude) || !StringHelper.isValid(application.currentLatitude)) {
			return;
		}
		user.currentLongitude = application.currentLongitude;
		user.currentLatitude = application.currentLatitude;
		if (StringHelper.isValid(application.city)) {
			user.cityName = application.city;
		}
		DaoSession session = FinanceSecretApplication.getMainSqlService().openConnect();
		FinanceSecretApplication.updateUserModel(user, session);
		FinanceSecretApplication.getMainSqlService().closeConnect();
	}
}
