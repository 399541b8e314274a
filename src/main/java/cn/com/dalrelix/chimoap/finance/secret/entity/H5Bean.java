package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * A web page to show, with its share texts. When editable, the page offers a button with editText
 * that opens cls.
 */
public class H5Bean implements Serializable {
    public String id;
    public String title;
    public String url;
    public boolean isShowShare;
    public String shareTitle;
    public String shareDescription;
    public String shareUrl;
    public boolean editable;
    public String editText;
    public Class<?> cls;

    public H5Bean(String id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }
}
