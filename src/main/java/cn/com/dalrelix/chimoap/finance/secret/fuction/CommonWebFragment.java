/*
 * Shows a web page inside the control page: the title comes from showTitle, and a WebView is
 * created and added to the fragment's root view with weight 1, so it takes the height left over,
 * then loads showURL.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import unnamed.StringHelper;

/**
 * A web page (index 3121): the page at "showURL", titled "showTitle". Links open in the page.
 */
public class CommonWebFragment extends ControlPageFragment {

    @Override
    protected void showArguments(Bundle args) {
        showPage(args.getString("showTitle"), null);
        WebView webView = new WebView(rootActivity);
        webView.setWebViewClient(new WebViewClient());
        ((ViewGroup) getView()).addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        String url = args.getString("showURL");
        // An empty or missing showURL leaves the WebView blank.
        if (StringHelper.isNotEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
