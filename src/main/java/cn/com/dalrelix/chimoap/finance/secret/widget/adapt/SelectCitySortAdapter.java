package cn.com.dalrelix.chimoap.finance.secret.widget.adapt;

import java.util.List;

import cn.com.dalrelix.chimoap.finance.secret.entity.CityInfoEntity;

/**
 * The cities to pick from, in alphabetical order, once CitySortLoadTask has loaded them.
 */
public class SelectCitySortAdapter {

    private static List<CityInfoEntity> curerntDatas;

    public static List<CityInfoEntity> selectCurerntDatas() {
        return curerntDatas;
    }

    public static void setCurerntDatas(List<CityInfoEntity> datas) {
        curerntDatas = datas;
    }
}
