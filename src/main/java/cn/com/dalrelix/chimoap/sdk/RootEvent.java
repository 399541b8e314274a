package cn.com.dalrelix.chimoap.sdk;

/**
 * An event sent through RootApplication.sendRootEvent. Every live FinanceSecretFragment gets it in
 * onEventMainThread, on the main thread.
 */
public interface RootEvent {
}
