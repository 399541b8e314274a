package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * Why the app was started, when a notification started it. It travels under
 * StartAppEventParams.instanceStartParams.
 */
public class StartAppEventObject implements Serializable {

    private static final long serialVersionUID = 1L;
}
