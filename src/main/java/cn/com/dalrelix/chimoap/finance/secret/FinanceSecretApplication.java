package cn.com.dalrelix.chimoap.finance.secret;

import android.util.DisplayMetrics;

import java.util.List;

import cn.com.dalrelix.chimoap.finance.secret.dao.SqlService;
import cn.com.dalrelix.chimoap.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import de.greenrobot.dao.db.DaoSession;
import unnamed.SpHelper;

/**
 * Application of the finance apps: the running instance, the screen size, the signed-in role and
 * user (kept in the database, so a restart signs the user in again), the user's place and the
 * persistent settings.
 */
public class FinanceSecretApplication extends RootApplication {

    public static FinanceSecretApplication mApplication;

    public static int streenWidth;

    public static int streenHeight;

    public static float dpWidth;

    public static float dpHeight;

    private static SqlService mainSqlService;

    /**
     * True while an upgrade that the user must take is downloading.
     */
    public boolean isforcedUpgrade;

    public String currentLongitude;

    public String currentLatitude;

    public String city;

    private JoleControlModel joleControlModel = new JoleControlModel(JoleControlModel.Jole.UNLOGIN);

    public static FinanceSecretApplication getmApplication() {
        return mApplication;
    }

    @Override
    public void afterCreate() {
        super.afterCreate();
        mApplication = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        streenWidth = metrics.widthPixels;
        streenHeight = metrics.heightPixels;
        dpWidth = metrics.widthPixels / metrics.density;
        dpHeight = metrics.heightPixels / metrics.density;
        mainSqlService = new SqlService(this);
        List<UserModel> users = mainSqlService.openConnect().getUserModelDao().loadAll();
        mainSqlService.closeConnect();
        if (!users.isEmpty()) {
            joleControlModel = new JoleControlModel(getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner
                    ? JoleControlModel.Jole.FinancialPlanner : JoleControlModel.Jole.FinancialRequirePerson);
            joleControlModel.setCurrentUser(users.get(0));
        }
    }

    public static SqlService getMainSqlService() {
        return mainSqlService;
    }

    /**
     * Stores the user who just signed in in place of the one stored before.
     */
    public static void daoAddAndDelete(UserModel user, DaoSession session) {
        session.getUserModelDao().deleteAll();
        session.getUserModelDao().insert(user);
    }

    /**
     * Writes the changed user over its stored row.
     */
    public static void updateUserModel(UserModel user, DaoSession session) {
        session.getUserModelDao().update(user);
    }

    /**
     * Settings that outlive the process, such as "isFirstRun".
     */
    public SpHelper getConfig() {
        return SpHelper.getInstance(this);
    }

    public JoleControlModel getJoleControlModel() {
        return joleControlModel;
    }

    public void setJoleControlModel(JoleControlModel joleControlModel) {
        this.joleControlModel = joleControlModel;
    }

    /**
     * The edition that runs; the clients' edition unless a subclass tells otherwise.
     */
    public CurrentPlatformModel getCurrentPlatform() {
        return CurrentPlatformModel.FinancialRequirePerson;
    }
}
