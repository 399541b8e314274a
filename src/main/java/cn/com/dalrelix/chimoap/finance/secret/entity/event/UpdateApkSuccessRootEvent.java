/*
 * A RootEvent with the sending class's name, the apk's url and its local savePath, all three set
 * by the constructor.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity.event;

import cn.com.dalrelix.chimoap.sdk.RootEvent;

public class UpdateApkSuccessRootEvent implements RootEvent {
    public String senderClassName;
    public String url;
    /**
     * Where the downloaded apk lies.
     */
    public String savePath;

    public UpdateApkSuccessRootEvent(String senderClassName, String url, String savePath) {
        this.senderClassName = senderClassName;
        this.url = url;
        this.savePath = savePath;
    }
}
