/*
 * All state comes from one H5Bean read in onCreate: it sets the title, the page loaded, and which
 * buttons show. Clicks reach onClick through the buttons' injection. Sharing hands a text intent
 * to a chooser; editing moves on to the bean's class and closes this screen.
 */
package cn.com.dalrelix.chimoap.finance.secret.activity.functions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFormActivity;
import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.entity.H5Bean;
import cn.com.dalrelix.chimoap.sdk.intector.InV;
import unnamed.StringHelper;

/**
 * Shows the web page of the H5Bean under "EXTRA_KEY_SERIALIZABLE" under its title. With
 * isShowShare the page can be shared; an editable page has a button with editText that opens
 * the bean's cls with this screen's extras (the caller's FRAGMENT_INDEX and parameters).
 */
public class CommonH5Activity extends FinanceSecretFormActivity implements OnClickListener {

    @InV(id = R.id.wv_h5)
    public WebView wv_h5;

    @InV(id = R.id.btn_h5_share, on = true)
    public Button btn_h5_share;

    @InV(id = R.id.btn_h5_edit, on = true)
    public Button btn_h5_edit;

    H5Bean h5Bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is required. Without it h5Bean is null and setTitle on the next line throws.
        h5Bean = (H5Bean) getIntent().getSerializableExtra("EXTRA_KEY_SERIALIZABLE");
        setTitle(h5Bean.title);
        wv_h5.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links the page follows inside this view instead of handing
        // them to a browser.
        wv_h5.setWebViewClient(new WebViewClient());
        // A url that StringHelper reports as empty leaves the view blank.
        if (StringHelper.isNotEmpty(h5Bean.url)) {
            wv_h5.loadUrl(h5Bean.url);
        }
        btn_h5_share.setVisibility(h5Bean.isShowShare ? View.VISIBLE : View.GONE);
        // Without both editable and cls, the edit button keeps the visibility the layout gives it.
        if (h5Bean.editable && h5Bean.cls != null) {
            btn_h5_edit.setText(h5Bean.editText);
            btn_h5_edit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_h5;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_h5_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, h5Bean.shareTitle);
                // The text is the description, a newline and then the link. A null field is joined
                // as the word "null".
                share.putExtra(Intent.EXTRA_TEXT, h5Bean.shareDescription + "\n" + h5Bean.shareUrl);
                startActivity(Intent.createChooser(share, "分享到"));
                break;
            case R.id.btn_h5_edit:
                // putExtras copies all of this screen's extras, the H5Bean included, and finish
                // means Back skips this page.
                startActivity(new Intent(this, h5Bean.cls).putExtras(getIntent()));
                finish();
                break;
            default:
                break;
        }
    }
}
