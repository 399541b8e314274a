package unnamed;

import cn.com.dalrelix.chimoap.finance.secret.entity.FinaceExaminationEntity;

/**
 * Callbacks for the pass, reject and submit outcomes of an examination entity, a finish signal,
 * and a query for whether an examination is still pending.
 */
public interface ExaminationActionListener {

	void onPass(FinaceExaminationEntity netInfo);

	void onReject(FinaceExaminationEntity netInfo);

	void onSubmit(FinaceExaminationEntity result);

	void onFinish();

	boolean hasPendingExamination();

}
