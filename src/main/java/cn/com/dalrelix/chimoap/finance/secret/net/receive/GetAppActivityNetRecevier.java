package cn.com.dalrelix.chimoap.finance.secret.net.receive;

import java.io.Serializable;

/**
 * @Description: cn.com.dalrelix.chimoap.finance.secret.net.receive
 * GetAppActivityNetRecevier: the app's activities (promotions), which the home data carries.
 *
 */
public class GetAppActivityNetRecevier {

    /**
     * One activity: its picture, its title and the page that tells more.
     */
    public static class AppActivityEntity implements Serializable {
        public Long id;
        public String title;
        public String imageUrl;
        public String linkUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
