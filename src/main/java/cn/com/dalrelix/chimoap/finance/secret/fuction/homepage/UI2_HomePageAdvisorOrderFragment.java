package cn.com.dalrelix.chimoap.finance.secret.fuction.homepage;

import android.support.v4.app.Fragment;

/**
 * A section the V2 home page declares but does not show yet.
 */
public class UI2_HomePageAdvisorOrderFragment extends Fragment {
}
