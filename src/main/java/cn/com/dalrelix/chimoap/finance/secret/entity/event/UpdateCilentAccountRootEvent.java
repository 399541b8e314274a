/*
 * A RootEvent with no fields; its type alone is the signal.
 */
package cn.com.dalrelix.chimoap.finance.secret.entity.event;

import cn.com.dalrelix.chimoap.sdk.RootEvent;

public class UpdateCilentAccountRootEvent implements RootEvent {
}
