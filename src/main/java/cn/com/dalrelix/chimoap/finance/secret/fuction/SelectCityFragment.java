/*
 * Lists city names and returns the tapped city entity to the calling activity as its result, then
 * closes that activity. The names and the entities share one order, so a list position maps back
 * to its city.
 */
package cn.com.dalrelix.chimoap.finance.secret.fuction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import cn.com.dalrelix.chimoap.finance.secret.entity.CityInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.widget.adapt.SelectCitySortAdapter;

/**
 * The city picker (index 108): the cities the app knows; a tap returns the city to the caller
 * under "Select_SelectCityFragment_Result".
 */
public class SelectCityFragment extends ControlPageFragment implements AdapterView.OnItemClickListener {

    private List<CityInfoEntity> cities = new ArrayList<>();

    @Override
    protected void showArguments(Bundle args) {
        showPage("选择城市", null);
        // When the adapter has no current data, cities stays the empty list and the page shows no
        // rows.
        if (SelectCitySortAdapter.selectCurerntDatas() != null) {
            cities = SelectCitySortAdapter.selectCurerntDatas();
        }
        List<String> names = new ArrayList<>();
        for (CityInfoEntity city : cities) {
            names.add(city.getCityName());
        }
        showList(new ArrayAdapter<>(rootActivity, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // The position indexes cities directly, which holds because names was built from cities in
        // the same order; for example, the third row is cities.get(2).
        data.putExtra("Select_SelectCityFragment_Result", cities.get(position));
        rootActivity.setResult(Activity.RESULT_OK, data);
        rootActivity.finish();
    }
}
