/*
 * Resolves region names and codes against the cached region tables held by AppCompSaveBeen.
 * findAddressNames walks the three-level tree (top-level entry, city, area) to return the full
 * chain for one area. getCityBeanByName and getProvinceCityByName build a ProvinceCityBean with id
 * and coordinates, and fall back to fixed Beijing values when no name matches. getCurrentCity
 * passes the GPS city name from BaseApplication.sMainGpsBean into getProvinceCityByName. Every
 * lookup is an exact string match through TextUtils.equals.
 */
package com.jalrelor.people.vip.util;

import android.text.TextUtils;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.CitySelectBeen;
import com.jalrelor.people.been.AppCompSaveBeen;
import com.jalrelor.people.minepage.subscibe.bean.ProvinceCityBean;

import java.util.ArrayList;
import java.util.List;

public class CityUtils {
    /**
     * Returns the first area whose code equals code or whose name equals name, as six strings in
     * order: top-level name and code, city name and code, area name and code. Returns null when
     * both arguments are empty or nothing matches. Entries with a null or empty child list are
     * skipped.
     */
    public static String[] findAddressNames(String code, String name) {
        List<CitySelectBeen> list = AppCompSaveBeen.getInstance().getTotalCityList();

        String[] strings = new String[6];
        if (TextUtils.isEmpty(code) && TextUtils.isEmpty(name)) {
            return null;
        }

        for (CitySelectBeen bean : list) {
            List<CitySelectBeen.CityBean> cityList = bean.getCity();
            if (cityList != null && !cityList.isEmpty()) {
                for (CitySelectBeen.CityBean cityBean : cityList) {
                    List<CitySelectBeen.CityBean.AreaBean> areas = cityBean.getArea();
                    if (areas != null && !areas.isEmpty()) {
                        for (CitySelectBeen.CityBean.AreaBean area : areas) {
                            if (TextUtils.equals(area.getCode(), code) || TextUtils.equals(area.getName(), name)) {
                                strings[0] = bean.getName();
                                strings[1] = bean.getCode();
                                strings[2] = cityBean.getName();
                                strings[3] = cityBean.getCode();
                                strings[4] = area.getName();
                                strings[5] = area.getCode();
                                return strings;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 根据城市名称 获取城市信息 如经纬度
     */
    public static ProvinceCityBean getCityBeanByName(String name) {
        // Scans every city in every group for an exact name match. The break ends only the inner
        // loop, so the outer loop goes on over the remaining groups.
        ProvinceCityBean cityBean = new ProvinceCityBean();
        cityBean.setName(name);

        ArrayList<ArrayList<CitySelectBeen.CityBean>> totalCityBeen = AppCompSaveBeen.getInstance().getCityBeen();
        boolean find = false;
        for (int i = 0; i < totalCityBeen.size(); i++) {
            for (int j = 0; j < totalCityBeen.get(i).size(); j++) {
                CitySelectBeen.CityBean selectBeen = totalCityBeen.get(i).get(j);
                if (TextUtils.equals(cityBean.getName(), selectBeen.getName())) {
                    find = true;
                    // This parse is unguarded, so a non-numeric city code throws
                    // NumberFormatException out of the method.
                    cityBean.setId(Integer.parseInt(selectBeen.getCode()));
                    cityBean.setLatitude(selectBeen.getLatitude());
                    cityBean.setLongitude(selectBeen.getLongitude());
                    break;
                }
            }
        }
        // With no match the caller still gets a complete bean: the name is replaced and the id and
        // coordinates are set to the fixed defaults.
        if (!find) {
            //默认北京
            cityBean.setName("北京市");
            cityBean.setId(110100);
            cityBean.setLatitude(39.90403);
            cityBean.setLongitude(116.407526);
        }
        return cityBean;
    }

    /**
     * @return 当前分站城市信息
     */
    public static ProvinceCityBean getCurrentCity() {
        // Reads sMainGpsBean directly, so it must be set before this call. The result can describe
        // the province rather than the city itself; see getProvinceCityByName.
        return getProvinceCityByName(BaseApplication.sMainGpsBean.getCityName());
    }

    /**
     * 根据地区名称 省市
     */
    public static ProvinceCityBean getProvinceCityByName(String cityName) {
        // Tries the name as a province first, then as a city, and resolves a matched city up to
        // its province. The bean's id stays the GPS province code unless a match replaces it.
        ProvinceCityBean cityBean = new ProvinceCityBean();
        cityBean.setName(cityName);
        // Stays as the id when a province name matches but its code fails to parse, because the
        // catch below still leaves find true.
        cityBean.setId(BaseApplication.sMainGpsBean.getProvinceCode());
        List<CitySelectBeen> provinceBeen = AppCompSaveBeen.getInstance().getProvinceBeen();
        boolean find = false;

        for (int i = 0; i < provinceBeen.size(); i++) {
            CitySelectBeen been = provinceBeen.get(i);
            if (TextUtils.equals(cityBean.getName(), been.getName())) {
                try {
                    cityBean.setId(Integer.parseInt(been.getCode()));
                    cityBean.setLatitude(been.getLatitude());
                    cityBean.setLongitude(been.getLongitude());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set outside the try, so a parse failure still counts as a match and skips the
                // city fallback.
                find = true;
                break;
            }
        }
        if (!find) {
            ArrayList<ArrayList<CitySelectBeen.CityBean>> totalCityBeen = AppCompSaveBeen.getInstance().getCityBeen();
            boolean findCity = false;
            for (int i = 0; i < totalCityBeen.size(); i++) {
                for (int j = 0; j < totalCityBeen.get(i).size(); j++) {
                    CitySelectBeen.CityBean selectBeen = totalCityBeen.get(i).get(j);
                    if (TextUtils.equals(cityBean.getName(), selectBeen.getName())) {
                        findCity = true;
                        // Truncates the city code down to a multiple of 10000. For example, 330106
                        // / 10000 = 33 and 33 * 10000 = 330000. That value is then looked up among
                        // the province codes below.
                        cityBean.setId(Integer.parseInt(selectBeen.getCode()) / 10000 * 10000);
                        cityBean.setLatitude(selectBeen.getLatitude());
                        cityBean.setLongitude(selectBeen.getLongitude());
                        break;
                    }
                }
            }
            // If a province's code equals the truncated id, its name and coordinates replace the
            // city's, so the bean describes the province. If none matches, the city's name and
            // coordinates stay, paired with the truncated id.
            if (findCity) {
                for (int i = 0; i < provinceBeen.size(); i++) {
                    // This parse is unguarded, so a non-numeric province code throws
                    // NumberFormatException here.
                    if (Integer.parseInt(provinceBeen.get(i).getCode()) == cityBean.getId()) {
                        cityBean.setName(provinceBeen.get(i).getName());
                        cityBean.setLatitude(provinceBeen.get(i).getLatitude());
                        cityBean.setLongitude(provinceBeen.get(i).getLongitude());
                        break;
                    }
                }
            } else {
                //默认北京
                cityBean.setName("北京市");
                cityBean.setId(110000);
                cityBean.setLatitude(39.90403);
                cityBean.setLongitude(116.407526);
            }
        }
        return cityBean;
    }
}
