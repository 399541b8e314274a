package cn.com.dalrelix.chimoap.finance.secret.fuction.location;

import android.os.Bundle;

import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretFormActivity;
import cn.com.dalrelix.chimoap.finance.secret.entity.PlanDetailInfoEntity;

/**
 * The place under "planinfo": its address and coordinates. No map service can be had here, so
 * the place is shown as text in the map's stead.
 */
public class MapViewActivity extends FinanceSecretFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("位置");
        PlanDetailInfoEntity place = (PlanDetailInfoEntity) getIntent().getSerializableExtra("planinfo");
        addEntityRows(place, "officeAddress", "地址", "officeLongitude", "经度", "officeLatitude", "纬度");
    }
}
