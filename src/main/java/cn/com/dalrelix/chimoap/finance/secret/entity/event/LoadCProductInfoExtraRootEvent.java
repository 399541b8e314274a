/*
 * A RootEvent that carries the sending class's name and a fund. The constructor sets both, and
 * both stay public and can be reassigned.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity.event;

import cn.com.dalrelix.chimoap.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.chimoap.sdk.RootEvent;

public class LoadCProductInfoExtraRootEvent implements RootEvent {
    public String senderClassName;
    /**
     * The fund with its details loaded.
     */
    public ProductInfoEntity productInfo;

    public LoadCProductInfoExtraRootEvent(String senderClassName, ProductInfoEntity productInfo) {
        this.senderClassName = senderClassName;
        this.productInfo = productInfo;
    }
}
