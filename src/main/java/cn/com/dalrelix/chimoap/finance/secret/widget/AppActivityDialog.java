/*
 * Shows an activity's picture and title in a dialog without a title bar. A tap on the picture
 * opens the activity's page in CommonH5Activity when it has a link, and any click the dialog
 * handles then closes it.
 */
package cn.com.dalrelix.chimoap.finance.secret.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.chimoap.finance.secret.entity.H5Bean;
import cn.com.dalrelix.chimoap.finance.secret.net.receive.GetAppActivityNetRecevier;

/**
 * Shows an activity's picture and title; a tap on the picture opens the activity's page.
 */
public class AppActivityDialog extends Dialog implements View.OnClickListener {

    /**
     * Supplies the title, the link and the id passed to the page.
     */
    private final GetAppActivityNetRecevier.AppActivityEntity entity;

    /**
     * The picture is passed in already loaded; the dialog does no downloading.
     */
    private final Bitmap bitmap;

    public AppActivityDialog(Context context, GetAppActivityNetRecevier.AppActivityEntity entity, Bitmap bitmap) {
        super(context);
        this.entity = entity;
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, which is when Android accepts window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_app_activity);
        ImageView ivActivityImage = (ImageView) findViewById(R.id.ivActivityImage);
        ivActivityImage.setImageBitmap(bitmap);
        ivActivityImage.setOnClickListener(this);
        ((TextView) findViewById(R.id.tvActivityTitle)).setText(entity.title);
        // The close view shares the click handler; it falls through to dismiss().
        findViewById(R.id.tvActivityClose).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a link, a tap on the picture just closes the dialog.
        if (v.getId() == R.id.ivActivityImage && !TextUtils.isEmpty(entity.linkUrl)) {
            H5Bean h5Bean = new H5Bean(entity.id + "", entity.title, entity.linkUrl);
            // The page gets its data as a serializable extra under "EXTRA_KEY_SERIALIZABLE".
            getContext().startActivity(new Intent(getContext(), CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", h5Bean));
        }
        // Runs for every click this listener gets, so the dialog also closes once the page is
        // opened.
        dismiss();
    }
}
