package cn.com.dalrelix.chimoap.finance.secret.entity.net.request;

import java.io.Serializable;

/**
 * Asks for the data of one client.
 */
public class PersonInfoSend implements Serializable {
    public Long clientId;

    public PersonInfoSend(Long clientId) {
        this.clientId = clientId;
    }
}
