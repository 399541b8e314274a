package cn.com.dalrelix.chimoap.finance.secret;

import android.util.DisplayMetrics;

import cn.com.dalrelix.chimoap.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import unnamed.SpHelper;

/**
 * Application of the finance apps: the running instance, the screen size, the signed-in role and
 * user, the user's place and the persistent settings.
 */
public class FinanceSecretApplication extends RootApplication {

    public static FinanceSecretApplication mApplication;

    public static int streenWidth;

    public static int streenHeight;

    public static float dpWidth;

    public static float dpHeight;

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
