/*
 * Recomputes projected earnings after each edit. It sets the fragment's input state to 1 and
 * copies the cleaned amount, target and month texts into the fragment. It shows "0.00" when the
 * input state reads 0 or any of the three values is empty. Otherwise it passes rate, amount and
 * years to calculateEarning.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.dalrelix.chimoap.finance.secret.fuction.FinancialCalculatorFragment;

public class FinancialCalculatorWatcher implements TextWatcher {

	final FinancialCalculatorFragment fragment;

	public FinancialCalculatorWatcher(FinancialCalculatorFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		FinancialCalculatorFragment.setInputState(this.fragment ,1);
		fragment.investamount = StringHelper.clean(fragment.text_investamount.getTextOld().toString().trim());
		fragment.finance_tager = StringHelper.clean(fragment.text_finance_tager.getTextOld().toString().trim());
		fragment.cacl_month = StringHelper.clean(fragment.text_cacl_month.getTextOld().toString().trim());
		if ((FinancialCalculatorFragment.getInputState(this.fragment) == 0) || !StringHelper.isNotEmpty(fragment.investamount) || !StringHelper.isNotEmpty(fragment.finance_tager)|| !StringHelper.isNotEmpty(fragment.cacl_month)) {
			ViewTextHelper.setText(fragment.text_earing, "0.00");
			return;
		}
		// Amount and target may be decimals, such as "12.5".
		double rate = Double.parseDouble(fragment.finance_tager);
		double amount = Double.parseDouble(fragment.investamount);
		// Months become years by dividing by 12, so "18" gives 1.5. parseDouble throws
		// NumberFormatException for any cleaned text that is not a number.
		double years = Double.parseDouble(fragment.cacl_month) / 12;

		FinancialCalculatorFragment.calculateEarning(this.fragment ,rate, amount, years);
	}
}
