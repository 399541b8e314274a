package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * A city. cityId 0 stands for all cities.
 */
public class CityInfoEntity implements Serializable {
    public int cityId;
    public String cityName;

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
