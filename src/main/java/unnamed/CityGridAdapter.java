package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.chimoap.finance.secret.entity.CityInfoEntity;

import java.util.List;

/**
 * The cells of the area filter: one city name each, in the order of the cities given.
 */
public class CityGridAdapter extends ArrayAdapter<String> {

	public CityGridAdapter(Context context, List<CityInfoEntity> cities) {
		super(context, R.layout.finance_secret_item_popwindow_text);
		for (CityInfoEntity city : cities) {
			add(city.getCityName());
		}
	}
}
