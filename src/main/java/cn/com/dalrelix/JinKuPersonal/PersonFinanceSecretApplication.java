/*
 * Sets up the app process: after the base creation hook it stores itself as a static singleton,
 * builds an upgrade-notification helper, reads WeChat, QQ and Baidu push ids from system
 * properties, registers the WeChat API, listens for downloader broadcasts and starts background
 * loads of bank and city sort data when the adapters hold none. The download receiver turns the
 * status of each matching broadcast into a call on the notification helper, so afterCreate must
 * assign that helper before it registers the receiver. Termination cancels those notifications and
 * unregisters the receiver. The getters pass the loaded ids, and a platform chosen from a string
 * resource, to the shared code.
 */
package cn.com.dalrelix.JinKuPersonal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.multidex.MultiDex;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.entity.AgencyInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.CityInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.UpdateApkSuccessRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.widget.adapt.SelectBankSortAdapter;
import cn.com.dalrelix.chimoap.finance.secret.widget.adapt.SelectCitySortAdapter;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.downloader.DownloaderService;

import com.chimoap.sdk.log.logging.LogFactory;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.List;

import unnamed.AppCallback;
import unnamed.BankSortLoadTask;
import unnamed.CitySortLoadTask;
import unnamed.DownloadKeys;
import unnamed.NotificationHelper;
import unnamed.UpgradeDownloader;

public class PersonFinanceSecretApplication extends FinanceSecretApplication implements AppCallback
{
    /**
     * Set in afterCreate, so it is null before that hook runs; preloadSortData relies on it being
     * assigned first.
     */
    public static PersonFinanceSecretApplication instance;

    IWXAPI wxApi;

    public static PersonFinanceSecretApplication getInstance()
    {
        return instance;
    }

    /**
     * Declared as NotificationHelper but filled with an UpgradeDownloader; the receiver and
     * afterTerminate drive it.
     */
    NotificationHelper downloader;

    public NotificationHelper getDownloader()
    {
        return downloader;
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        super.attachBaseContext(newBase);
        // Installs the secondary dex files right after the base context is attached, before any
        // class outside the main dex is needed.
        MultiDex.install(this);
    }

    /**
     * Replaced in afterCreate; when a property is absent the id becomes the four-letter text
     * "null" rather than a null reference.
     */
    public String wxApiId = "";

    public String wxSecret = "";

    public String qqApiId = "";

    /**
     * Read without a default, so it stays null when the property is not set.
     */
    public String baiduPushAppId = "";

    @Override
    public void afterCreate()
    {
        super.afterCreate();
        instance = this;
        downloader = new UpgradeDownloader(this, 928);
        wxApiId = System.getProperty("com.chimoap.app" + "." + "wx" + "." + "share.appid", "null");
        wxSecret = System.getProperty("com.chimoap.app" + "." + "wx" + "." + "share.secret", "null");
        qqApiId = System.getProperty("com.chimoap.app" + "." + "qq" + "." + "share.appid", "null");
        // Creates the WeChat API with the id just read and registers the app under that same id;
        // the true argument asks the SDK to check the app signature.
        wxApi = WXAPIFactory.createWXAPI(this, wxApiId, true);
        wxApi.registerApp(wxApiId);
        baiduPushAppId = System.getProperty("com.chimoap.app" + ".baidu.push.appid");
        // Registration comes after downloader is assigned because the receiver calls it on every
        // accepted broadcast; preloading runs last because it needs instance.
        registerDownloadReceiver();
        preloadSortData();

    }

    private void registerDownloadReceiver()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloaderService.getActionBroadcast());
        registerReceiver(downloadReceiver, intentFilter);
    }

    BroadcastReceiver downloadReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // While isforcedUpgrade is set, every downloader broadcast is ignored here.
            if (isforcedUpgrade)
            {
                return;
            }
            String requestkey = DownloadKeys.getRequestKey();
            String paramkey = intent.getStringExtra("action.request.downloader.param");
            // Accepts only broadcasts whose request-param extra equals the current DownloadKeys
            // request key; a missing value on either side drops the broadcast.
            if (paramkey == null || requestkey == null || !requestkey.equals(paramkey))
            {
                return;
            }
            String action = intent.getAction();
            if (DownloaderService.getActionBroadcast().equals(action))
            {
                // Status -1 means the extra was absent, and nothing happens; 0 shows the start, 1
                // progress, 2 completion and 3 failure, and any other value is ignored.
                int status = intent.getIntExtra("status", -1);
                String url;
                if (status != -1)
                {
                    if (status == 2)
                    {
                        url = intent.getStringExtra("downloader_url");
                        String path = intent.getStringExtra("downloader_save_path");
                        downloader.showComplete();

                        // Completion also posts an UpdateApkSuccessRootEvent carrying this class's
                        // canonical name, the download URL and the saved file path.
                        sendRootEvent(new UpdateApkSuccessRootEvent(PersonFinanceSecretApplication.class.getCanonicalName(), url, path));

                    }
                    else if (status == 3)
                    {
                        url = intent.getStringExtra("downloader_url");
                        downloader.showFailure();
                        String path = intent.getStringExtra("downloader_save_path");
                        try
                        {
                            // Removes the partial file after a failure; a missing path extra makes
                            // new File throw NullPointerException, which the catch logs.
                            new File(path).delete();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            LogFactory.getLogger(getClass()).error(e.getMessage(), e);
                        }
                    }
                    else if (status == 1)
                    {
                        url = intent.getStringExtra("downloader_url");
                        Long currentSize = intent.getLongExtra("currentsize", 0);
                        // Missing size extras default to 0 of 100, which gives 0 percent.
                        Long totalSize = intent.getLongExtra("totalsize", 100);
                        if (currentSize > totalSize)
                        {
                            // A current size past the total is shown as complete instead of going
                            // over 100.
                            downloader.showProgress(100);
                        }
                        else
                        {
                            // Percent comes from float division and is then truncated: 30 of 120
                            // gives 25. A pair of 0 and 0 gives NaN, which intValue turns into 0.
                            int total = Float.valueOf(((float) currentSize / (float) totalSize) * 100).intValue();
                            // Clamps the value to 0..100; a negative current size, for example,
                            // ends up at 0.
                            total = total <= 0 ? 0 : total;
                            total = total >= 100 ? 100 : total;
                            downloader.showProgress(total);
                        }
                    }
                    else if (status == 0)
                    {
                        url = intent.getStringExtra("downloader_url");
                        downloader.showStart();
                    }
                }
            }
        }
    };

    @Override
    public void afterTerminate()
    {
        // Cancels download notifications before the base teardown, then unregisters the receiver
        // that afterCreate registered.
        if (downloader != null)
        {
            downloader.cancelAll();
        }
        super.afterTerminate();
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public CurrentPlatformModel getCurrentPlatform()
    {
        // Chooses the platform by matching the current_sdk_type string against the describle text
        // of two CurrentPlatformModel values; an empty or unmatched string falls back to the base
        // choice.
        String current = RootApplication.getRootApplication().getResources().getString(R.string.current_sdk_type);
        if (current == null || "".equals(current))
        {
            return super.getCurrentPlatform();
        }
        else
        {
            if (current.equals(CurrentPlatformModel.FinancialPlanner.getDescrible()))
            {
                return CurrentPlatformModel.FinancialPlanner;
            }
            else if (current.equals(CurrentPlatformModel.FinancialRequirePerson.getDescrible()))
            {
                return CurrentPlatformModel.FinancialRequirePerson;
            }
            else
            {
                return super.getCurrentPlatform();
            }
        }
    }

    @Override
    public String getWxApiId()
    {
        return wxApiId;
    }

    @Override
    public String getWxSecret()
    {
        return wxSecret;
    }

    @Override
    public String getQQApiId()
    {
        return qqApiId;
    }

    private void preloadSortData()
    {
        List<AgencyInfoEntity> banklist = SelectBankSortAdapter.selectCurerntDatas();
        // Each task is submitted only when its adapter's cached list is null or empty, so a
        // populated cache skips the reload.
        if (banklist == null || banklist.size() <= 0)
        {
            // getInstance() already returns this here because afterCreate assigns instance before
            // it calls preloadSortData.
            getInstance().getExecuter().submit(new BankSortLoadTask());
        }
        List<CityInfoEntity> citylist = SelectCitySortAdapter.selectCurerntDatas();
        if (citylist == null || citylist.size() <= 0)
        {
            getInstance().getExecuter().submit(new CitySortLoadTask());
        }
    }

    public String getBaiduPushAppId()
    {
        return baiduPushAppId;
    }
}
