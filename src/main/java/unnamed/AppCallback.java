package unnamed;

/**
 * What the application tells the share screens: the WeChat and QQ app ids.
 */
public interface AppCallback {

    String getWxApiId();

    String getWxSecret();

    String getQQApiId();
}
