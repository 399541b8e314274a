package unnamed;

import cn.com.dalrelix.chimoap.finance.secret.entity.FinaceExaminationEntity;

/**
 * Single callback that delivers an examination entity as the result.
 */
public interface ExaminationResultListener {

	void onExaminationResult(FinaceExaminationEntity result);
}
