/*
 * Keeps one fragment per bottom-bar tab in an array that follows the order of TAB_IDS, and
 * switchTab uses a single transaction to add the chosen page on its first visit, show it on later
 * visits and hide the others. onCreate registers the activity on the application's event bus, and
 * onDestroy unregisters it. Login and logout events remove the home and mine pages, so that
 * switchTab builds them again through createTab, which reads the new sign-in state. A position
 * event jumps to a tab. The current tab survives recreation through the saved bundle, and restored
 * pages are found again by their tag.
 */
package cn.com.dalrelix.JinKuPersonal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;

import cn.com.dalrelix.JinKuPersonal.PersonFinanceSecretFragmentActivity;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.entity.event.PositionRootEvent;
import cn.com.dalrelix.JinKuPersonal.fragment.RecevoryFragment;
import cn.com.dalrelix.JinKuPersonal.fragment.UI2_HomePageLoginFragment;
import cn.com.dalrelix.JinKuPersonal.fragment.UI2_HomePageNoLoginFragment;
import cn.com.dalrelix.JinKuPersonal.fragment.UI3_MannageFinanceFragment;
import cn.com.dalrelix.JinKuPersonal.fragment.UserFragment;
import cn.com.dalrelix.JinKuPersonal.fragment.UserNoLoginFragment;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretSecondControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.easemob.conversation.ConversationListActivity;
import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.LoginOutRootEvent;
import cn.com.dalrelix.chimoap.finance.secret.entity.event.LoginRootEvent;
import cn.com.dalrelix.chimoap.sdk.RootEvent;

/**
 * The main screen: four tabs, 0 home, 1 planning, 2 discovery, 3 mine, chosen in the bottom bar.
 * Home and mine have a signed-in and a signed-out page; login and logout swap them. A tab's page
 * is made the first time the tab is shown and is then hidden and shown again.
 */
public class PersonFinanceSecretTabActivity extends PersonFinanceSecretFragmentActivity implements View.OnClickListener
{

    /**
     * Boolean extra: open the push-message list over the tabs.
     */
    public static final String OptionParams_goNotice = "PersonFinanceSecretTabActivity.OptionParams_goNotice";

    /**
     * Boolean extra: open the conversation list over the tabs.
     */
    public static final String OptionParams_goEaseNotifier = "PersonFinanceSecretTabActivity.OptionParams_goEaseNotifier";

    /**
     * The order here defines every tab index: fragments[i], tag(i), the cases of createTab and
     * PositionRootEvent.position all count on it, so a reorder must change createTab as well.
     */
    private static final int[] TAB_IDS = { R.id.tab_home, R.id.tab_planning, R.id.tab_discovery, R.id.tab_mine };

    /**
     * A null entry means the tab has not been built yet; switchTab fills entries, and the login
     * and logout events clear entries 0 and 3.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];

    /**
     * Written by switchTab and saved by onSaveInstanceState; the login rebuild shows this tab
     * again.
     */
    private int currentTab;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView adds content, so this call
        // cannot move below the next line.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.person_tab_activity);
        for (int i = 0; i < TAB_IDS.length; i++)
        {
            findViewById(TAB_IDS[i]).setOnClickListener(this);
            // Pages restored with the activity are taken over rather than made twice.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(tag(i));
        }
        // Registered before the first switchTab so events can reach onEventMainThread; the
        // matching unregister is in onDestroy.
        FinanceSecretApplication.getmApplication().getEventBus().register(this);
        // A fresh start shows home. A recreated activity shows the saved tab, for example 3 for
        // mine; Bundle.getInt gives 0 if the key is absent.
        switchTab(savedInstanceState == null ? 0 : savedInstanceState.getInt("currentTab"));

        Intent intent = getIntent();
        // The two extras exclude each other here: if both are true, only the push-message screen
        // opens.
        if (intent.getBooleanExtra(OptionParams_goNotice, false))
        {
            Intent notice = new Intent(this, FuctionsFinanceSecretSecondControlActivity.class);
            // The same extra key that SystemFuctionFragment uses to choose a page.
            notice.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3130);
            startActivity(notice);
        }
        else if (intent.getBooleanExtra(OptionParams_goEaseNotifier, false))
        {
            startActivity(new Intent(this, ConversationListActivity.class));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("currentTab", currentTab);
    }

    @Override
    protected void onDestroy()
    {
        FinanceSecretApplication.getmApplication().getEventBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v)
    {
        // The loop compares every tab id, and clicking the tab already shown runs switchTab again,
        // which only shows it again.
        for (int i = 0; i < TAB_IDS.length; i++)
        {
            if (v.getId() == TAB_IDS[i])
            {
                switchTab(i);
            }
        }
    }

    /**
     * Shows the page of the tab (0 home, 1 planning, 2 discovery, 3 mine) and hides the others.
     */
    public void switchTab(int index)
    {
        // Set before the commit so that a state save or a login rebuild sees the new tab.
        currentTab = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++)
        {
            // The selected state marks the chosen button in the bar and clears the others.
            findViewById(TAB_IDS[i]).setSelected(i == index);
            // First visit: the page is built and added with its tag, so a recreated activity finds
            // it in onCreate instead of adding a second copy.
            if (i == index && fragments[i] == null)
            {
                fragments[i] = createTab(i);
                transaction.add(R.id.tab_content, fragments[i], tag(i));
            }
            else if (i == index)
            {
                transaction.show(fragments[i]);
            }
            else if (fragments[i] != null)
            {
                // Pages never built stay null and are skipped; only existing ones are hidden.
                transaction.hide(fragments[i]);
            }
        }
        // Events arrive while another screen (the login) is on top, after the state is saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Any other kind of RootEvent is ignored.
     */
    public void onEventMainThread(RootEvent event)
    {
        if (event instanceof LoginRootEvent || event instanceof LoginOutRootEvent)
        {
            // Home and mine are made again, as the signed-in or the signed-out page.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Home (0) and mine (3) are the only tabs with a signed-in and a signed-out page.
            for (int i : new int[] { 0, 3 })
            {
                if (fragments[i] != null)
                {
                    // The entry is nulled so that the next visit goes through createTab again.
                    transaction.remove(fragments[i]);
                    fragments[i] = null;
                }
            }
            // The removal is committed on its own before switchTab opens its transaction. On
            // logout while mine is shown, switchTab(3) finds null and adds UserNoLoginFragment; a
            // tab that is not shown is rebuilt only when it is visited.
            transaction.commitAllowingStateLoss();
            switchTab(currentTab);
        }
        else if (event instanceof PositionRootEvent)
        {
            switchTab(((PositionRootEvent) event).position);
        }
    }

    private Fragment createTab(int index)
    {
        JoleControlModel model = FinanceSecretApplication.getmApplication().getJoleControlModel();
        // Both tests must pass: a role other than UNLOGIN without a current user still gives the
        // signed-out pages.
        boolean signedIn = model.jole != JoleControlModel.Jole.UNLOGIN && model.getCurrentUser() != null;
        switch (index)
        {
            case 0:
                return signedIn ? new UI2_HomePageLoginFragment() : new UI2_HomePageNoLoginFragment();
            case 1:
                return new UI3_MannageFinanceFragment();
            case 2:
                return new RecevoryFragment();
            // Index 3 and any other value reach the mine page.
            default:
                return signedIn ? new UserFragment() : new UserNoLoginFragment();
        }
    }

    private static String tag(int index)
    {
        // For example, tab 2 gives "PersonFinanceSecretTabActivity.tab2"; the tag must stay stable
        // because onCreate looks restored pages up by it.
        return "PersonFinanceSecretTabActivity.tab" + index;
    }

}
