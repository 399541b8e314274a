package cn.com.dalrelix.JinKuPersonal.entity;

import cn.com.dalrelix.chimoap.sdk.widget.textview.listtext.TextLineRepairHelper;

import java.io.Serializable;

/**
 * One branch of the branch list. starLevel must not be null, the list shows it as stars.
 */
public class BranchInfoEntity implements Serializable, TextLineRepairHelper.Content<Long> {
    public Long id;
    public String name;
    public String companyUrl;
    private String describleValue;
    private Double distance;
    private String cityName;
    /**
     * Comma-separated, e.g. "基金,保险".
     */
    private String productTypes;
    private Integer starLevel;
    private String logo;

    public String getDescribleValue() {
        return describleValue;
    }

    /**
     * In km. Null when the distance is unknown.
     */
    public Double getDistance() {
        return distance;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProductTypes() {
        return productTypes;
    }

    public Integer getStarLevel() {
        return starLevel;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * The list fits the description of a branch, known by its id.
     */
    @Override
    public Long getRepairKey() {
        return id;
    }

    @Override
    public String getRepairText() {
        return describleValue;
    }
}
