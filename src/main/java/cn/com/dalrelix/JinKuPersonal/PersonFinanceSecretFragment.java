/*
 * Base for fragments that may require a signed-in user. After the view is created, a subclass that
 * returns true from needsLogin sends the user to the verify-code login screen when no login is
 * recorded.
 */
package cn.com.dalrelix.JinKuPersonal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.chimoap.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.chimoap.finance.secret.fuction.login.LoginByVerifyCodeActivity;

public abstract class PersonFinanceSecretFragment extends FinanceSecretFragment
{

    public PersonFinanceSecretFragment()
    {
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // The login activity is only launched here; the base onViewCreated still runs afterwards
        // and this fragment stays in place.
        if (needsLogin())
        {
            checkLogin();
        }
        super.onViewCreated(view, savedInstanceState);
    }

    public void checkLogin()
    {
        // A null JoleControlModel and a jole of UNLOGIN both open LoginByVerifyCodeActivity; any
        // other state lets the fragment continue.
        if (PersonFinanceSecretApplication.getmApplication().getJoleControlModel() == null)
        {
            Intent intent = new Intent(getActivity(), LoginByVerifyCodeActivity.class);
            startActivity(intent);
        }
        else if (PersonFinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN)
        {
            Intent intent = new Intent(getActivity(), LoginByVerifyCodeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Each subclass decides whether the login check runs for it.
     */
    public abstract boolean needsLogin();

}
