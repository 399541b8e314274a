package cn.com.dalrelix.chimoap.finance.secret.net;

/**
 * The parameters of a request that a signed-in user sends.
 */
public class BeanLoginedRequest<T> extends BeanRequest<T> {

    public BeanLoginedRequest(T param) {
        super(param);
    }
}
