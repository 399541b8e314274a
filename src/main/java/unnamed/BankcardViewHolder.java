/*
 * Shows one bank card in two text views: the bank name, and the card type followed by the card's
 * last four digits in parentheses. initViews looks the views up once, and bindData fills them for
 * each position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.finance.secret.entity.net.receive.ValidateCardInfoNetRecevier;
import cn.com.dalrelix.chimoap.sdk.R;

public class BankcardViewHolder extends BaseRecyclerViewHolder {

    final BankcardAdapter adapter;

    public TextView bankNameView;

    public TextView cardTypeView;

    public BankcardViewHolder(BankcardAdapter adapter, ViewGroup parent) {
        super(adapter, parent);
        this.adapter = adapter;
    }

    @Override
    public void initViews(View itemView) {
        bankNameView = (TextView) itemView.findViewById(R.id.tvBankName);
        cardTypeView = (TextView) itemView.findViewById(R.id.tvCardType);
    }

    @Override
    public void bindData(Object data, int position) {
        ValidateCardInfoNetRecevier.BankcardInfo bankCardInfo = (ValidateCardInfoNetRecevier.BankcardInfo) data;
        // cardNo must have at least four characters; a shorter value gives a negative begin index,
        // and substring throws. For "6222020200001234" this yields "1234", so the line below
        // shows, for example, "Debit(1234)".
        String lastFourDigits = bankCardInfo.cardNo.substring(bankCardInfo.cardNo.length() - 4);
        cardTypeView.setText(bankCardInfo.cardType + "(" + lastFourDigits + ")");
        bankNameView.setText(bankCardInfo.bankName);
    }
}
