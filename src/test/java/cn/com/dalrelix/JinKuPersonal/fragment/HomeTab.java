package cn.com.dalrelix.JinKuPersonal.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.Consumer;

import cn.com.dalrelix.JinKuPersonal.Backend;
import cn.com.dalrelix.JinKuPersonal.Screens;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTabActivity;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.net.GsonFormat;

import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab as the tab screen opens it, with the backend stand-in running.
 */
abstract class HomeTab {

    @Rule
    public Backend backend = new Backend();

    PersonFinanceSecretTabActivity tabs;

    /** Signs the client in as the login listener does, with the user the server keeps. */
    void signIn(long clientId) {
        UserModel user = GsonFormat.getGsonInstance().fromJson(backend.server.store().copy("clients", "id", clientId), UserModel.class);
        JoleControlModel model = new JoleControlModel(JoleControlModel.Jole.FinancialRequirePerson);
        model.setCurrentUser(user);
        FinanceSecretApplication.getmApplication().setJoleControlModel(model);
    }

    /** Opens the tab screen and waits until the home page shows its last section. */
    void openHome() throws Exception {
        tabs = Screens.open(PersonFinanceSecretTabActivity.class, new Intent());
        await("收益排行榜");
    }

    /** Opens the tab screen; the backend answers only after the step has run on it. */
    void openHomeHolding(Consumer<ActivityController<PersonFinanceSecretTabActivity>> step) {
        synchronized (backend.server.store()) {
            ActivityController<PersonFinanceSecretTabActivity> screen = Robolectric.buildActivity(PersonFinanceSecretTabActivity.class, new Intent()).setup();
            tabs = screen.get();
            step.accept(screen);
        }
    }

    /** Sends the app to the background, as the home key does. */
    static void leave(ActivityController<PersonFinanceSecretTabActivity> screen) {
        screen.pause().saveInstanceState(new Bundle()).stop();
    }

    /** Whether a reply has filled the home page's container with its section. */
    boolean hasSection(int container) {
        return tabs.getSupportFragmentManager().findFragmentByTag("PersonFinanceSecretTabActivity.tab0")
                .getChildFragmentManager().findFragmentById(container) != null;
    }

    void await(String text) throws Exception {
        Backend.await(() -> Screens.texts(tabs).contains(text));
    }

    void tap(int id) {
        tabs.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and opens the screen it starts; waits until that screen shows the text. */
    <T extends Activity> T tapOpens(int id, Class<T> type, String text) throws Exception {
        tap(id);
        return opens(type, text);
    }

    /** Opens the screen the home page starts (after a reply, maybe); waits until it shows the text. */
    <T extends Activity> T opens(Class<T> type, String text) throws Exception {
        Backend.await(() -> shadowOf(tabs).peekNextStartedActivity() != null);
        T next = Screens.next(tabs, type);
        Backend.await(() -> String.join("\n", Screens.texts(next)).contains(text));
        return next;
    }

    /** The page now shown in the tab. */
    boolean showsTab(int index) {
        return tabs.getSupportFragmentManager().findFragmentByTag("PersonFinanceSecretTabActivity.tab" + index).isVisible();
    }
}
