package cn.com.dalrelix.chimoap.finance.secret.widget.adapt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cn.com.dalrelix.chimoap.finance.secret.entity.CityInfoEntity;

/**
 * The hot cities: the cities to pick from in the order of their ids, which the city list gives the
 * biggest cities first (北京 1, 上海 2, 深圳 3 …).
 */
public class SelectHotCityAdapter {

    /**
     * A new list on every call, which the caller may change; empty until the cities are loaded.
     */
    public static List<CityInfoEntity> selectHotData() {
        List<CityInfoEntity> hot = new ArrayList<CityInfoEntity>();
        if (SelectCitySortAdapter.selectCurerntDatas() != null) {
            hot.addAll(SelectCitySortAdapter.selectCurerntDatas());
        }
        Collections.sort(hot, new Comparator<CityInfoEntity>() {
            @Override
            public int compare(CityInfoEntity a, CityInfoEntity b) {
                return a.cityId - b.cityId;
            }
        });
        return hot;
    }
}
