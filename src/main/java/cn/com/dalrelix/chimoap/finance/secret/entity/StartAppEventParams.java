package cn.com.dalrelix.chimoap.finance.secret.entity;

/**
 * Extra keys of the start screen's intent.
 */
public class StartAppEventParams {

    public static final String instanceStartParams = "StartAppEventParams.instanceStartParams";
}
