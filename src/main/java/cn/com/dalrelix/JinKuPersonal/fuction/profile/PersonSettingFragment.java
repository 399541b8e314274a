/*
 * Inflates the settings layout, fills a summary from the stored user and wires the comment and
 * logout buttons to onClick. Logout reuses SettingActivity.logout and then closes the host
 * activity. Feedback goes out as a request with this fragment as its listener, and onResponse
 * clears the input when the feedback reply arrives.
 */
package cn.com.dalrelix.JinKuPersonal.fuction.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.PersonFinanceSecretFragment;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.entity.net.receive.FinancialPersonNoInfoNetRecevier;
import cn.com.dalrelix.JinKuPersonal.fuction.activity.SettingActivity;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import unnamed.DownloadKeys;
import unnamed.StringHelper;

/**
 * The signed-in person's settings: his name, login and city, his feedback to the app and the
 * logout. A guest is sent to the login first.
 */
public class PersonSettingFragment extends PersonFinanceSecretFragment implements View.OnClickListener
{

    /**
     * Holds the feedback being typed; it is emptied after a successful send.
     */
    EditText text_comment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fuction_person_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.control_title)).setText("个人设置");
        // With no stored user the summary view keeps whatever text the layout gives it.
        UserModel user = getFinanceSecretApplication().getJoleControlModel().getCurrentUser();
        if (user != null)
        {
            ((TextView) view.findViewById(R.id.control_content)).setText("姓名：" + user.fullName + "\n账号：" + user.loginName
                    + "\n城市：" + user.cityName);
        }
        text_comment = (EditText) view.findViewById(R.id.text_comment);
        view.findViewById(R.id.button_comment).setOnClickListener(this);
        view.findViewById(R.id.button_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Logout is handled first and returns; the only other button wired to this listener sends
        // feedback.
        if (v.getId() == R.id.button_logout)
        {
            // Subscribers on the bus receive LoginOutRootEvent before the host activity finishes.
            SettingActivity.logout();
            toast(rootActivity, "已退出登录");
            rootActivity.finish();
            return;
        }
        String content = text_comment.getText().toString().trim();
        // The check sees the trimmed text, so input made only of spaces is judged as trimmed; if
        // the check fails, a prompt is shown and nothing is sent.
        if (!StringHelper.isNotEmpty(content))
        {
            toast(rootActivity, "请输入您的意见");
            return;
        }
        DownloadKeys.onViewClick(v);
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("content", content);
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
        request.code = RootApplication.getFingerPrint();
        // This fragment is the listener, so the reply comes back to onResponse.
        new FinancialPersonNoInfoNetRecevier().GetSaveUserComment(rootActivity, request, this);
    }

    @Override
    public <T> void onResponse(int netId, String url, T response)
    {
        // The base handling runs first for every reply.
        super.onResponse(netId, url, response);
        // Only the feedback reply clears the box and thanks the user.
        if (response instanceof FinancialPersonNoInfoNetRecevier)
        {
            text_comment.setText("");
            toast(rootActivity, "感谢您的反馈");
        }
    }

    @Override
    public boolean needsLogin()
    {
        return true;
    }

}
