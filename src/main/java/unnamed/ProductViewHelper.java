package unnamed;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import cn.com.dalrelix.chimoap.productor.contrants.MdlPdtType.MdlPdtMFType;

/**
 * Shows the return of a product row. A fund shows its one-year return; a currency fund ("MM")
 * its seven-day annual yield, given as value; a fund without a one-year return its return_3m under
 * return_3m_text.
 */
public class ProductViewHelper {

	/**
	 * As setFundReturn, with the "%" drawn smaller than the rate.
	 */
	public static void setBestFundReturn(Context context, TextView rateView, TextView descView, Double yearReturn, Double return_3m, String assetType, Double value, String return_3m_text) {
		String rate = showFundReturn(descView, yearReturn, return_3m, assetType, value, return_3m_text);
		rateView.setText(Html.fromHtml(rate + "<small><small>%</small></small>"));
	}

	public static void setFundReturn(Context context, TextView rateView, TextView descView, Double yearReturn, Double return_3m, String assetType, Double value, String return_3m_text) {
		rateView.setText(showFundReturn(descView, yearReturn, return_3m, assetType, value, return_3m_text) + "%");
	}

	public static void setAnnualRate(Context context, TextView rateView, Double annualRate) {
		rateView.setText(StringHelper.formatRate(annualRate) + "%");
	}

	/**
	 * Writes the caption and answers the rate to show, formatted.
	 */
	private static String showFundReturn(TextView descView, Double yearReturn, Double return_3m, String assetType, Double value, String return_3m_text) {
		if (MdlPdtMFType.CurrencyFund.getSubType().equals(assetType)) {
			descView.setText("七日年化收益率");
			return StringHelper.formatRate(value);
		}
		if (yearReturn == null) {
			DownloadKeys.setText(descView, return_3m_text);
			return StringHelper.formatRate(return_3m);
		}
		descView.setText("近一年收益");
		return StringHelper.formatRate(yearReturn);
	}
}
