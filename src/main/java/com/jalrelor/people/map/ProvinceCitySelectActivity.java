/*
 * Lets the user pick cities grouped by region and returns the chosen ones, sorted, to the caller.
 * initData asks the presenter for cached cities and then for fresh ones, and results come back
 * through showProvinceCities. That method caches the list as JSON and rebuilds it into per-region
 * lists, each headed by a "全部" entry, plus a nationwide entry under region id -2. The selection is
 * kept in a map keyed by city id, which the row listener, reset and select-all all update. The
 * reset and confirm buttons are enabled only while that map is non-empty.
 */
package com.jalrelor.people.map;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.DataCachePrefs;
import com.jalrelor.people.R;
import com.jalrelor.people.map.mvp.ProvinceCityContract;
import com.jalrelor.people.map.mvp.ProvinceCityPresenterImpl;
import com.jalrelor.people.minepage.subscibe.bean.ProvinceCityBean;
import com.jalrelor.people.vip.bean.CityBean;
import com.jalrelor.people.vip.item.ProvinceCityAdapter;
import com.jalrelor.people.vip.item.RegionAdapter;
import com.google.gson.Gson;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sort.ProvinceCityComparator;

/**
 * @Description: 添加地区
 */

public class ProvinceCitySelectActivity extends BaseStateBarActivity<ProvinceCityPresenterImpl>
        implements ProvinceCityContract.ProvinceCityView {


    @BindView(R.id.mAreaListRecyclerView)
    RecyclerView mAreaRegionRecyclerView;
    @BindView(R.id.mAreaAddressRecyclerView)
    RecyclerView mAreaAddressRecyclerView;
    @BindView(R.id.mResetTv)
    TextView mResetTv;
    @BindView(R.id.mCityConfirmTv)
    TextView mCityConfirmTv;
    @BindView(R.id.mAppTitleTv)
    TextView mAppTitleTv;

    RegionAdapter regionSelector;
    JacenMultiAdapter<CityBean> cityAdapter;
    public static final String CACHE_KEY = "ProvinceCitySelect_CACHE_DATA";
    /**
     * Maps a region id to that region's cities, with the synthetic "全部" entry at index 0; id -2
     * maps to a one-item list holding the nationwide entry.
     */
    Map<Integer, List<ProvinceCityBean>> cityListsByRegion = new HashMap<>();
    /**
     * Holds the first city seen for each region, in arrival order, with the nationwide entry
     * inserted at index 0.
     */
    List<ProvinceCityBean> regions = new ArrayList<>();
    /**
     * Cities passed in by the caller; each match found while building is removed, so ids that
     * never match are the ones left over.
     */
    ArrayList<ProvinceCityBean> preselectedCities;
    /**
     * -1 means no region has been chosen yet; buildRegionData sets it to the region of the first
     * preselected city it matches.
     */
    int currentRegionId = -1;
    int totalCount = 0;
    /**
     * Keyed by city id, so selecting the same city twice leaves only one entry.
     */
    Map<Integer, ProvinceCityBean> selectedCities = new HashMap<>();

    private void updateConfirmState() {
        mResetTv.setEnabled(!selectedCities.isEmpty());
        mCityConfirmTv.setEnabled(!selectedCities.isEmpty());
    }

    /**
     * Groups the flat city list by region id in one pass. A region's list is created with its
     * first city, later cities are appended to the list taken from the map, and the CityBean made
     * at creation shares that same list object. For example, A(region 1), B(region 1), C(region 2)
     * give 1 → [全部, A, B], 2 → [全部, C] and regions = [A, C], and the nationwide entry is then put
     * first.
     */
    private void buildRegionData(List<ProvinceCityBean> cities) {
        cityListsByRegion.clear();
        regions.clear();
        List<CityBean> cityBeans = new ArrayList<>();
        CityBean cityBean = null;
        for (ProvinceCityBean city : cities) {
            List<ProvinceCityBean> list = cityListsByRegion.get(city.getRegionId());
            if (null == list) {
                list = new ArrayList<>();
                // Synthetic header with id -1 and region id -1, placed first in every region list.
                ProvinceCityBean all = new ProvinceCityBean();
                all.setRegionName("全部");
                all.setName("全部");
                all.setRegionId(-1);
                all.setId(-1);
                list.add(all);
                list.add(city);
                cityListsByRegion.put(city.getRegionId(), list);
                // The region's first city stands in as that region's row.
                regions.add(city);
                cityBean = new CityBean();
                cityBean.setRegionName(city.getRegionName());
                cityBean.setList(list);
                cityBeans.add(cityBean);
            } else {
                list.add(city);
                cityBean.setList(list);
            }
            // On every city, all current selections are copied into preselectedCities, so cities
            // that are already selected can match again here.
            if (!selectedCities.isEmpty()) {
                for (Map.Entry<Integer, ProvinceCityBean> entry : selectedCities.entrySet()) {
                    preselectedCities.add(entry.getValue());
                }
            }
            // On the first id match, the city is flagged, recorded and removed from the pending
            // list, and the loop stops; the first match of the whole pass also sets the starting
            // region.
            for (int i = 0; i < preselectedCities.size(); i++) {
                if (city.getId() == preselectedCities.get(i).getId()) {
                    city.setSelect(true);
                    selectedCities.put(city.getId(), city);
                    preselectedCities.remove(i);
                    if (currentRegionId == -1) {
                        currentRegionId = city.getRegionId();
                    }
                    break;
                }
            }
        }
        cityAdapter.setData(cityBeans);
        ProvinceCityBean total = new ProvinceCityBean();
        total.setRegionName("全国");
        total.setName("全国");
        total.setRegionId(-2);
        // The nationwide entry starts selected only when the selection count equals the number of
        // loaded cities, for example 12 of 12.
        total.setSelect(selectedCities.size() == cities.size() ? true : false);
        regions.add(0, total);
        List<ProvinceCityBean> all = new ArrayList<>();
        all.add(total);
        // Putting it in the map means reset and select-all also toggle it.
        cityListsByRegion.put(total.getRegionId(), all);
        updateConfirmState();
    }

    /**
     * Clears every flag, including the "全部" headers and the nationwide entry, then redraws the
     * current region.
     */
    private void resetSelection() {
        selectedCities.clear();
        for (Map.Entry<Integer, List<ProvinceCityBean>> entry : cityListsByRegion.entrySet()) {
            for (int j = 0; j < entry.getValue().size(); j++) {
                entry.getValue().get(j).setSelect(false);
            }
        }
        setCurrentRegion(currentRegionId);
        updateConfirmState();
    }

    /**
     * Flags every entry in every list, but adds only entries outside region -2 to the selection;
     * the "全部" headers all have id -1, so together they take up a single key.
     */
    private void selectAll() {
        selectedCities.clear();
        for (Map.Entry<Integer, List<ProvinceCityBean>> entry : cityListsByRegion.entrySet()) {
            for (int j = 0; j < entry.getValue().size(); j++) {
                ProvinceCityBean city = entry.getValue().get(j);
                city.setSelect(true);
                if (city.getRegionId() != -2) {
                    selectedCities.put(city.getId(), city);
                }
            }
        }
        setCurrentRegion(-2);
        updateConfirmState();
    }

    /**
     * -1 (nothing chosen) is mapped to region 1 before it is stored and shown.
     */
    private void setCurrentRegion(int code) {
        if (code == -1) {
            code = 1;
        }
        currentRegionId = code;
        regionSelector.setSelectedRegionId(code);
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProvinceCities(List<ProvinceCityBean> cities) {
        showNetLoadSuccess();
        // The raw list is cached as JSON under CACHE_KEY before it is built into regions.
        DataCachePrefs.getInstance().putString(CACHE_KEY, new Gson().toJson(cities));
        totalCount = cities.size();
        buildRegionData(cities);
        // Runs after building, because building may have set currentRegionId from a preselected
        // city.
        setCurrentRegion(currentRegionId);
    }

    protected void initData() {
        // Cached data is requested before the network request.
        mPresenter.loadCachedProvinceCities();
        loadData();
    }

    @Override
    protected void initView() {
        mAppTitleTv.setText("添加地区");
        // Must be read before any data arrives, since buildRegionData walks this list.
        preselectedCities = (ArrayList<ProvinceCityBean>) getIntent().getSerializableExtra("list");

        mAreaRegionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAreaAddressRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        regionSelector = new RegionAdapter();
        // Each row checkbox change updates selectedCities and then refreshes the enabled state of
        // both buttons.
        cityAdapter = new JacenMultiAdapter<CityBean>(this, null, new ProvinceCityAdapter(new ProvinceCityAdapter.SelectListener() {
            @Override
            public void onSelectChanged(boolean checked, ProvinceCityBean city) {
                if (checked) {
                    selectedCities.put(city.getId(), city);
                } else {
                    selectedCities.remove(city.getId());
                }
                updateConfirmState();
            }
        }));
        mAreaRegionRecyclerView.setAdapter(cityAdapter);
        initData();
        showNetLoading();
    }

    @OnClick({R.id.mResetTv, R.id.mCityConfirmTv, R.id.mAppBackIb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mResetTv:
                resetSelection();
                break;
            case R.id.mAppBackIb:
                finish();
                break;
            case R.id.mCityConfirmTv:
                // If nothing is selected, a toast is shown and the screen stays open.
                if (selectedCities.isEmpty()) {
                    ToastUtils.showGrayIfNotEmpty("请至少选中一个城市");
                    return;
                }
                Intent intent = new Intent();
                ArrayList<ProvinceCityBean> list = new ArrayList<ProvinceCityBean>();
                for (Map.Entry<Integer, ProvinceCityBean> entry : selectedCities.entrySet()) {
                    list.add(entry.getValue());
                }
                // HashMap order is arbitrary, so the list is sorted with ProvinceCityComparator
                // before it is returned.
                Collections.sort(list, new ProvinceCityComparator());
                intent.putExtra("list", list);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    private void loadData() {
        mPresenter.requestProvinceCities();
    }

    @Override
    public void showProvinceCitiesError(String msg) {
        showNetErrorMsg(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_city_region;
    }

    @Override
    protected void onRetryData() {
        loadData();
    }

    @Override
    protected ProvinceCityPresenterImpl createPresenter() {
        return new ProvinceCityPresenterImpl();
    }
}
