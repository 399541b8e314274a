/*
 * Builds a read-only result form from the serialized cashout result in the intent: one status row,
 * then rows for the entity's named fields.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction.cashout;

import android.os.Bundle;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFormActivity;
import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.GetWithdrawFailReasonNetRecevier.CashoutResult;

/**
 * Shows the cashout result under "EXTRA_KEY_SERIALIZABLE": its state, amount, bank, date and,
 * for a failed one, the reason.
 */
public class CashoutResultActivity extends FinanceSecretFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提现结果");
        CashoutResult result = (CashoutResult) getIntent().getSerializableExtra("EXTRA_KEY_SERIALIZABLE");
        // Index 0 is blank, so status codes 1 to 3 index the labels directly; for example, status
        // 2 gives "已到账". Zero, negative or larger codes show an empty value.
        String[] states = {"", "申请中", "已到账", "提现失败"};
        addRow("提现状态", result.getStatus() > 0 && result.getStatus() < states.length ? states[result.getStatus()] : "");
        addEntityRows(result, "amount", "提现金额（元）", "bankName", "到账银行", "createdDate", "申请时间", "failReason", "失败原因");
    }
}
