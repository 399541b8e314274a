/*
 * Reports an approved or rejected examination entity and answers whether the action can be
 * cancelled.
 */
package unnamed;

import cn.com.dalrelix.chimoap.finance.secret.entity.FinaceExaminationEntity;

/**
 * FUNC :审核动作回调接口
 */
public interface ExaminationCallback {

	void onApproved(FinaceExaminationEntity result);

	void onRejected(FinaceExaminationEntity result);

	boolean isCancelable();

}
