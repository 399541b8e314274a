package unnamed;

import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.util.List;

import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.chimoap.finance.secret.entity.CityInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.net.GsonFormat;
import cn.com.dalrelix.chimoap.finance.secret.widget.adapt.SelectCitySortAdapter;
import cn.com.dalrelix.chimoap.sdk.RootApplication;

/**
 * Loads the city list that ships with the app (res/raw/city_list.json, in alphabetical order)
 * into SelectCitySortAdapter.
 */
public class CitySortLoadTask implements Runnable {

    @Override
    public void run() {
        InputStreamReader reader = new InputStreamReader(
                RootApplication.getRootApplication().getResources().openRawResource(R.raw.city_list));
        List<CityInfoEntity> cities = GsonFormat.getGsonInstance().fromJson(reader,
                new TypeToken<List<CityInfoEntity>>() { }.getType());
        SelectCitySortAdapter.setCurerntDatas(cities);
    }
}
