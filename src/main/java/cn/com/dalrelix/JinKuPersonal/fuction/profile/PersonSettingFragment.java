package cn.com.dalrelix.JinKuPersonal.fuction.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.PersonFinanceSecretFragment;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;

/**
 * The signed-in person's profile as the app keeps it: name, login and city. A guest is sent to the
 * login first.
 */
public class PersonSettingFragment extends PersonFinanceSecretFragment
{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fuction_control_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.control_title)).setText("个人设置");
        UserModel user = getFinanceSecretApplication().getJoleControlModel().getCurrentUser();
        if (user != null)
        {
            ((TextView) view.findViewById(R.id.control_content)).setText("姓名：" + user.fullName + "\n账号：" + user.loginName
                    + "\n城市：" + user.cityName);
        }
    }

    @Override
    public boolean needsLogin()
    {
        return true;
    }

}
