package cn.com.dalrelix.chimoap.finance.secret.fuction.financing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.chimoap.finance.secret.R;
import cn.com.dalrelix.chimoap.finance.secret.entity.InvestTemplateProductEntity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.groupprofile.FuctionInvestTemplateFragment;
import cn.com.dalrelix.chimoap.sdk.intector.InV;

import unnamed.StringHelper;
import unnamed.TextSizeWatcher;
import unnamed.ViewInjector;

/**
 * 新建理财产品: the name of a product and the share of the template it takes, 1 to 100 percent. The
 * button, enabled once both are right, adds the product to the template that opened this form
 * (its target fragment) and goes back to it.
 */
public class CreateFinancialProductFragment extends FinanceSecretFragment implements View.OnClickListener {

	@InV(id = R.id.et_product_name)
	EditText et_product_name;

	@InV(id = R.id.et_product_proportion)
	EditText et_product_proportion;

	@InV(id = R.id.btn_create_product, on = true)
	Button btn_create_product;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_create_financial_product, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector.getInstance().inject(this, view);
		new TextSizeWatcher(this).attachToTextView(et_product_name);
		new TextSizeWatcher(this).attachToTextView(et_product_proportion);
		onInputChanged(this);
	}

	/**
	 * Enables the button while the name is given and the share lies in 1 to 100.
	 */
	public static void onInputChanged(CreateFinancialProductFragment fragment) {
		Double proportion = fragment.getProportion();
		fragment.btn_create_product.setEnabled(StringHelper.isValid(fragment.et_product_name.getText().toString())
				&& proportion != null && proportion > 0 && proportion <= 100);
	}

	private Double getProportion() {
		try {
			return Double.valueOf(et_product_proportion.getText().toString());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Override
	public void onClick(View v) {
		InvestTemplateProductEntity product = new InvestTemplateProductEntity();
		product.productId = String.valueOf(System.currentTimeMillis());
		product.productName = et_product_name.getText().toString().trim();
		product.proportion = getProportion();
		((FuctionInvestTemplateFragment) getTargetFragment()).addProduct(product);
		getFragmentManager().popBackStack();
	}
}
