package cn.com.dalrelix.chimoap.sdk;

import android.app.Application;
import android.provider.Settings;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import de.greenrobot.event.EventBus;

/**
 * Root of the application classes: it keeps the running instance, a shared executor, and sends
 * RootEvents to every registered receiver. Subclasses do their start-up work in afterCreate and
 * their teardown in afterTerminate.
 */
public class RootApplication extends Application {

    private static RootApplication rootApplication;

    private ExecutorService executer;

    private final EventBus eventBus = new EventBus();

    public static RootApplication getRootApplication() {
        return rootApplication;
    }

    /**
     * The device fingerprint sent as the code of every request: the Android id of this device.
     */
    public static String getFingerPrint() {
        String id = Settings.Secure.getString(rootApplication.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null || id.length() == 0 ? rootApplication.getPackageName() : id;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        rootApplication = this;
        afterCreate();
    }

    @Override
    public void onTerminate() {
        afterTerminate();
        super.onTerminate();
    }

    public void afterCreate() {
        executer = Executors.newFixedThreadPool(2);
    }

    public void afterTerminate() {
        executer.shutdownNow();
    }

    public ExecutorService getExecuter() {
        return executer;
    }

    /**
     * Where the receivers of RootEvents register.
     */
    public EventBus getEventBus() {
        return eventBus;
    }

    /**
     * Posts the event; receivers get it in onEventMainThread on the main thread.
     */
    public void sendRootEvent(RootEvent event) {
        eventBus.post(event);
    }
}
