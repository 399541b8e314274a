package cn.com.dalrelix.chimoap.finance.secret.widget.adapt;

import java.util.List;

import cn.com.dalrelix.chimoap.finance.secret.entity.AgencyInfoEntity;

/**
 * The banks to pick from, in alphabetical order, once BankSortLoadTask has loaded them.
 */
public class SelectBankSortAdapter {

    private static List<AgencyInfoEntity> curerntDatas;

    public static List<AgencyInfoEntity> selectCurerntDatas() {
        return curerntDatas;
    }

    public static void setCurerntDatas(List<AgencyInfoEntity> datas) {
        curerntDatas = datas;
    }
}
