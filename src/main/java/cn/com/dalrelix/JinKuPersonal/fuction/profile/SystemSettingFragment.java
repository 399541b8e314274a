package cn.com.dalrelix.JinKuPersonal.fuction.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.chimoap.sdk.intector.InV;

import unnamed.ViewInjector;

/**
 * The setting rows of the "my" page: account, alerts, settings and about. They open their pages
 * as the function rows do.
 */
public class SystemSettingFragment extends SystemFuctionFragment {

	@InV(id = R.id.setting_account, on = true)
	View setting_account;// 账户信息
	@InV(id = R.id.setting_alert, on = true)
	View setting_alert;// 提醒设置
	@InV(id = R.id.setting_person, on = true)
	View setting_person;// 设置
	@InV(id = R.id.setting_about, on = true)
	View setting_about;// 关于我们

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_system_setting, container, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_account:
			openTopControl(105, true);
			break;
		case R.id.setting_alert:
			openTopControl(106, true);
			break;
		case R.id.setting_person:
			openTopControl(118, false);
			break;
		case R.id.setting_about:
			openTopControl(0, false);
			break;
		default:
			break;
		}
	}
}
