package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.entity.InvestmentPortfolioEntity;

import java.util.List;

/**
 * 投资组合adapter: name, yearly return, risk and description of each portfolio. A tap opens the
 * portfolio's page.
 */
public class InvestmentPortfolioAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private final Context context;

	private final List<InvestmentPortfolioEntity> portfolios;

	/**
	 * Every other row on a gray ground, so that long lists read row by row.
	 */
	private final boolean otherGray;

	public InvestmentPortfolioAdapter(Context context, List<InvestmentPortfolioEntity> portfolios, boolean otherGray) {
		this.context = context;
		this.portfolios = portfolios;
		this.otherGray = otherGray;
	}

	@Override
	public int getCount() {
		return portfolios.size();
	}

	@Override
	public Object getItem(int position) {
		return portfolios.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapt_investment_portfolio_item, parent, false);
		}
		InvestmentPortfolioEntity entity = portfolios.get(position);
		DownloadKeys.setText((TextView) convertView.findViewById(R.id.portfolio_name), entity.modelName);
		DownloadKeys.setText((TextView) convertView.findViewById(R.id.portfolio_return), StringHelper.formatRate(entity.yearReturn) + "%");
		DownloadKeys.setTextSafely((TextView) convertView.findViewById(R.id.portfolio_risk), entity.riskLevel);
		DownloadKeys.setText((TextView) convertView.findViewById(R.id.portfolio_describle), entity.describle);
		convertView.setBackgroundColor(otherGray && position % 2 == 1 ? 0xFFF2F2F2 : 0xFFFFFFFF);
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (id == -1 || !StringHelper.isValid(portfolios.get((int) id).detailUrl)) {
			return;
		}
		InvestmentPortfolioEntity entity = portfolios.get((int) id);
		Intent intent = new Intent(context, FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3121);
		intent.putExtra("showURL", entity.detailUrl);
		intent.putExtra("showTitle", entity.modelName);
		context.startActivity(intent);
	}
}
