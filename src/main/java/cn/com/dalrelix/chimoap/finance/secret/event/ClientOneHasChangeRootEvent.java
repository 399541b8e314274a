/*
 * A RootEvent with no fields; its type alone is the message.
 */
package cn.com.dalrelix.chimoap.finance.secret.event;

import cn.com.dalrelix.chimoap.sdk.RootEvent;

public class ClientOneHasChangeRootEvent implements RootEvent {
}
