/*
 * Shows an indexed list of selectable cities with a header holding up to six recently chosen
 * cities, then publishes the chosen city as an UpdateMainLocationEventBean and closes. City
 * entries come from AppComplication.mSaveBeen. SpUtils keeps the recent names under
 * "POSITION_LIST" and each city's code under the city's own name. A choice whose code matches the
 * current GPS city code reuses BaseApplication.sMainGpsBean; otherwise a new bean is filled from
 * the list entry or from ProvinceCityLookup. Network-status and location-update events refresh the
 * header adapter, the latter after a one-second delay through the shared handler.
 */
package com.jalrelor.people.homepage.citypicker;

import com.jalrelor.common.base.BaseApplication;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import base.android.common.utils.SpUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseActionBarActivity;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.people.R;
import com.jalrelor.people.been.PostionBeen;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.framework.eventbus.NetWorkStatusEventBean;
import com.jalrelor.people.framework.eventbus.UpdateMainLocationEventBean;
import com.jalrelor.common.base.bean.MainGpsLocationBean;
import com.jalrelor.people.minepage.subscibe.bean.ProvinceCityBean;
import com.jalrelor.people.publishpage.machine.bean.UserEntity;
import com.jalrelor.people.vip.utils.ProvinceCityLookup;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 位置选择
 *
 * **/
@Route(path = "/homepage/LocationSelectActivity")
public class LocationSelectActivity extends BaseActionBarActivity {

    private IndexableLayout indexableLayout;

    private PositionAdapter positionAdapter;

    private CityIndexAdapter searchAdapter;

    /**
     * Filled by buildUserEntities. Item clicks index into it by originalPosition, so it must stay
     * in the same order as the entities handed to the adapter.
     */
    private List<PostionBeen> positions;

    /**
     * Used only for the delayed header refresh, and cleared in onDestroy.
     */
    private Handler handler = new Handler();

    private List<String> cityNames;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_select;
    }

    @Override
    protected boolean showLoadingOnCreate() {
        return false;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Returns at most the first six saved names. For example, nine saved entries yield entries 0
     * to 5, and four saved entries yield all four.
     */
    private List<String> getRecentCities() {
        List<String> cities = new ArrayList<>();
        List<String> temp = SpUtils.getList("POSITION_LIST");
        if (temp.size() > 6) {
            for (int i = 0; i < 6; i++) {
                cities.add(temp.get(i));
            }
        } else {
            cities.addAll(temp);
        }
        return cities;
    }

    /**
     * Reloads positions as a side effect, then pairs each city name with its code by index to
     * build the UserEntity objects.
     */
    private List<UserEntity> buildUserEntities() {
        List<UserEntity> customEntities = new ArrayList<>();
        //build data
        List<String> positionList = new ArrayList<>();
        List<String> codeList = new ArrayList<>();
        positions = AppComplication.mSaveBeen.getPostionSele();
        for (PostionBeen postionBeen : positions) {
            positionList.add(postionBeen.getCity());
            codeList.add(postionBeen.getCode());
        }
        for (int i = 0; i < positionList.size(); i++) {
            customEntities.add(new UserEntity(positionList.get(i), codeList.get(i)));
        }
        return customEntities;
    }

    @Override
    protected void initView() {
        // Configures the TinyPinyin library with its Chinese city dictionary before the list data
        // is set further down.
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)));
        initActionBarLeft(1, R.mipmap.black_back_icon, "", 0);
        setActionBarTitle("选择地址", R.color.black_text);
        getActionBarLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getActionBarView().setBackgroundColor(getResources().getColor(R.color.white));
        indexableLayout = findViewById(R.id.position_index_able);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        positionAdapter = new PositionAdapter(this);
        indexableLayout.setAdapter(positionAdapter);
        indexableLayout.b();
        positionAdapter.setDatas(buildUserEntities());
        indexableLayout.setCompareMode(0);
        List<String> hotCities = new ArrayList<>();
        // The header adapter receives a single empty hot-city entry together with the recent city
        // names.
        hotCities.add("");
        cityNames = getRecentCities();
        searchAdapter = new CityIndexAdapter("", null, hotCities, this,cityNames);
        indexableLayout.a(searchAdapter);
        positionAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity) {
                // The bounds check calls buildUserEntities again, which also reloads positions
                // before they are read below.
                if (originalPosition >= 0 && originalPosition < buildUserEntities().size()) {
                    // Adds the city to the recent list and stores its code under the city name,
                    // which the header click handler later reads back.
                    SpUtils.addToList("POSITION_LIST", positions.get(originalPosition).getCity());
                    SpUtils.putString(positions.get(originalPosition).getCity(), positions.get(originalPosition).getCode());
                    MainGpsLocationBean mainGpsLocationBean = new MainGpsLocationBean();
                    // Codes are stored as strings and parsed to compare with the GPS city code.
                    // parseInt throws NumberFormatException for a code that is not a decimal
                    // integer.
                    if(Integer.parseInt(positions.get(originalPosition).getCode())==BaseApplication.sMainGpsBean.getCityCode()){
                        mainGpsLocationBean=BaseApplication.sMainGpsBean;
                    }else {
                        mainGpsLocationBean.setCityName(positions.get(originalPosition).getCity());
                        mainGpsLocationBean.setCityCode(Integer.parseInt(positions.get(originalPosition).getCode()));
                        mainGpsLocationBean.setLongitude(positions.get(originalPosition).getLongitude());
                        mainGpsLocationBean.setLatitude(positions.get(originalPosition).getLatitude());
                    }
                    UpdateMainLocationEventBean eventBean = new UpdateMainLocationEventBean(mainGpsLocationBean);
                    EventBus.getDefault().post(eventBean);
                    finish();
                }

            }
        });

        searchAdapter.setOnCityClickListener(new CityIndexAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(int originalPosition) {
                // Indexes cityNames as it was loaded in initView.
                if (originalPosition >= 0 && originalPosition < cityNames.size()) {
                    SpUtils.addToList("POSITION_LIST", cityNames.get(originalPosition));
                    // The code is the one saved under this city name when it was picked from the
                    // main list.
                    String code = (String) SpUtils.get(cityNames.get(originalPosition), (Object) "");
                    MainGpsLocationBean mainGpsLocationBean = new MainGpsLocationBean();
                    if(Integer.parseInt(code)==BaseApplication.sMainGpsBean.getCityCode()){
                        mainGpsLocationBean=BaseApplication.sMainGpsBean;
                    }else {
                        mainGpsLocationBean.setCityName(cityNames.get(originalPosition));
                        mainGpsLocationBean.setCityCode(Integer.parseInt(code));
                        // Coordinates for a recent city are looked up by name, because the saved
                        // entries hold only the name and the code.
                        ProvinceCityBean pr= ProvinceCityLookup.findByCityName(mainGpsLocationBean.getCityName());
                        mainGpsLocationBean.setLatitude(pr.getLatitude());
                        mainGpsLocationBean.setLongitude(pr.getLongitude());
                    }
                    UpdateMainLocationEventBean eventBean = new UpdateMainLocationEventBean(mainGpsLocationBean);
                    EventBus.getDefault().post(eventBean);
                    finish();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Drops any pending delayed refresh so it cannot touch the adapter after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkStatusEventBean eventBean) {
        searchAdapter.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateMainLocationEventBean eventBean) {
        // The refresh waits one second and is skipped if the activity is finishing, which is the
        // case right after a selection here calls finish.
        handler.postDelayed(() -> {
            if (!isFinishing()) {
                searchAdapter.refresh();
            }
        }, 1000);
    }
}
