package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * A banner of the home page: its picture and the page it opens.
 */
public class BannerInfoEntity implements Serializable {
    public Long id;
    public String title;
    public String imageUrl;
    public String linkUrl;
}
