/*
 * Pages keep two pieces of state the request callbacks read: rootActivity, taken in onAttach, and
 * the error view a subclass hands over through setErrorContrainerView. Success hides that view,
 * failure shows it or falls back to a toast, and the sign-in checks read the application's
 * JoleControlModel.
 */
package cn.com.dalrelix.chimoap.finance.secret;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.android.volley.VolleyError;

import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.chimoap.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.chimoap.sdk.RootEvent;

/**
 * Base of the app's pages. While it lives it gets every RootEvent in onEventMainThread; as the
 * listener of its requests it shows the error view (or a toast) when one fails, and the server's
 * message when it refuses one.
 */
public class FinanceSecretFragment extends Fragment implements NetResopnseListener {

    public FragmentActivity rootActivity;

    private ErrorContrainerView errorContrainerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The toasts below test this for null, so a reply that arrives before onAttach is dropped
        // silently.
        rootActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps the fragment from being registered with the event bus a second time.
        if (!getFinanceSecretApplication().getEventBus().isRegistered(this)) {
            getFinanceSecretApplication().getEventBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // The fragment leaves the bus before super.onDestroy, so no event reaches a destroyed
        // page.
        getFinanceSecretApplication().getEventBus().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(RootEvent event) {
    }

    @Override
    public <T> void onResponse(int netId, String url, T response) {
        // This stays null until setErrorContrainerView is called; after that, any successful reply
        // hides an error the view is showing.
        if (errorContrainerView != null) {
            errorContrainerView.hideError();
        }
    }

    @Override
    public <T> void onResponseCheckFailed(int netId, int status, String msg, T response) {
        // A refusal with a null message shows nothing.
        if (rootActivity != null && msg != null) {
            toast(rootActivity, msg);
        }
    }

    @Override
    public void onCancelResponse(int netId, String url) {
    }

    @Override
    public void onErrorResponse(int netId, String url, VolleyError error) {
        // The error view takes precedence; without one, a failure toasts only once the fragment is
        // attached.
        if (errorContrainerView != null) {
            errorContrainerView.showError();
        } else if (rootActivity != null) {
            toast(rootActivity, "网络不给力，请稍后再试");
        }
    }

    /**
     * Called when the user taps the error view to try again.
     */
    public void onErrorRefresh() {
    }

    public void setErrorContrainerView(ErrorContrainerView errorContrainerView) {
        this.errorContrainerView = errorContrainerView;
    }

    /**
     * True while nobody is signed in.
     */
    public boolean needLogin() {
        JoleControlModel model = getFinanceSecretApplication().getJoleControlModel();
        // Any of three cases counts as signed out: there is no model, the role is UNLOGIN, or the
        // model has no current user.
        return model == null || model.jole == JoleControlModel.Jole.UNLOGIN || model.getCurrentUser() == null;
    }

    public boolean isPlannerLogin() {
        // Calling needLogin first ensures the model is non-null before its jole is read; with a
        // null model, the && stops there.
        return !needLogin() && getFinanceSecretApplication().getJoleControlModel().jole == JoleControlModel.Jole.FinancialPlanner;
    }

    public FinanceSecretApplication getFinanceSecretApplication() {
        return FinanceSecretApplication.getmApplication();
    }

    public void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
