/*
 * Shows the app's name and installed version name under the title 关于我们, with the version read from
 * the package manager.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction;

import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.com.dalrelix.chimoap.finance.secret.R;

/**
 * About the app: its name and version.
 */
public class AboutAppFragment extends ControlPageFragment {

    @Override
    protected void showArguments(Bundle args) {
        String version;
        try {
            version = rootActivity.getPackageManager().getPackageInfo(rootActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package manager does not know this app's package, the version reads --.
            version = "--";
        }
        showPage("关于我们", getString(R.string.app_name) + "\n版本 " + version);
    }
}
