/*
 * Loads the region tree from the citycode.json asset into one process-wide instance and exposes it
 * in several shapes: parallel province, city and area lists for a three-level picker, a flat list
 * of every node, a deduplicated list of selectable places and a two-level province-to-city tree.
 * Each lazy getter calls initAreaJson when its list is empty, and initAreaJson clears every list
 * before refilling them together, so after a call all shapes come from the same parse. The asset
 * is read through AppComplication.mContext, which must be set before the first data getter runs.
 */
package com.jalrelor.people.been;

import com.jalrelor.common.base.bean.CitySelectBeen;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.common.base.AppComplication;

import java.util.ArrayList;
import java.util.List;

public class AppCompSaveBeen {

    /**
     * The three levels share indexes: mProvinceText.get(i) names province i,
     * mCityText.get(i).get(j) its city j, and mAreaText.get(i).get(j).get(m) area m of that city;
     * the Been lists hold the matching objects at the same positions.
     */
    private List<String> mProvinceText = new ArrayList<>();//第一级
    private List<CitySelectBeen> mProvinceBeen = new ArrayList<>();//第一级
    private ArrayList<ArrayList<String>> mCityText = new ArrayList<>();//第二级
    private ArrayList<ArrayList<CitySelectBeen.CityBean>> mCityBeen = new ArrayList<>();//第二级
    private ArrayList<ArrayList<ArrayList<String>>> mAreaText = new ArrayList<>();//第三级
    private ArrayList<ArrayList<ArrayList<CitySelectBeen.CityBean.AreaBean>>> mAreaBeen = new ArrayList<>();//第三级
    private String mLoactionCity; //当前定位的城市；
    private int stateBarSize = -1; //状态栏高度
    private List<CitySelectTwoBeen> mSelectTwoBeens = new ArrayList<>(); //选择的城市
    /**
     * Raw list used only as a seen-set of city names while mPostionSele is built.
     */
    private List mSet = new ArrayList<>();

    private List<PostionBeen> mPostionSele = new ArrayList<>(); //选择的城市

    /**
     * Order is depth-first: for a province P with cities C1 (areas A1, A2) and C2, the list reads
     * P, C1, A1, A2, C2.
     */
    private List<PostionBeen> mAllAreaBeen = new ArrayList<>();//所有的省、市、区

    private AppCompSaveBeen() {
    }

    public List<PostionBeen> getAllAreaBeen() {
        // As in the getters below, an empty list triggers a full reparse, so if the asset yields
        // no provinces every call reads and parses it again.
        if(mAllAreaBeen.isEmpty()){
            initAreaJson();
        }
        return mAllAreaBeen;
    }

    private static AppCompSaveBeen instance;

    /**
     * Set by initAreaJson to the parsed list itself; mProvinceBeen holds the same province
     * objects.
     */
    private List<CitySelectBeen> totalCityList;

    /**
     * 获取第三级地区数据
     */
    public ArrayList<ArrayList<ArrayList<CitySelectBeen.CityBean.AreaBean>>> getAreaBeen() {
       if(mAreaBeen != null){
           if(mAreaBeen.isEmpty()){
               initAreaJson();
           }
       }
        return mAreaBeen;
    }

    /**
     * 获取第三级地区名称
     */
    public ArrayList<ArrayList<ArrayList<String>>> getAreaText() {
        if(mAreaText != null){
            if(mAreaText.isEmpty()){
                initAreaJson();
            }
        }
        return mAreaText;
    }
    /**
     * 获取第二级城市数据
     */
    public ArrayList<ArrayList<CitySelectBeen.CityBean>> getCityBeen() {
        if(mCityBeen != null){
            if(mCityBeen.isEmpty()){
                initAreaJson();
            }
        }
        return mCityBeen;
    }

    /**
     * 获取城市名称
     */
    public ArrayList<ArrayList<String>> getCityText() {
        if(mCityText != null){
            if(mCityText.isEmpty()){
                initAreaJson();
            }
        }
        return mCityText;
    }

    /**
     * 获取可选择的城市位置
     */
    public List<PostionBeen> getPostionSele() {
        if(mPostionSele != null){
            if(mPostionSele.isEmpty()){
                initAreaJson();
            }
        }
        return mPostionSele;
    }
    /**
     * 获取第一级省份数据
     */
    public List<CitySelectBeen> getProvinceBeen() {
        if(mProvinceBeen != null){
            if(mProvinceBeen.isEmpty()){
                initAreaJson();
            }
        }
        return mProvinceBeen;
    }
    /**
     * 获取省份名称
     */
    public List<String> getProvinceText() {

        if(mProvinceText != null){
            if(mProvinceText.isEmpty()){
                initAreaJson();
            }
        }
        return mProvinceText;
    }
    /**
     * 获取城市选择
     */
    public List<CitySelectTwoBeen> getSelectTwoBeens() {
        if(mSelectTwoBeens != null){
            if(mSelectTwoBeens.isEmpty()){
                initAreaJson();
            }
        }
        return mSelectTwoBeens;
    }
    /**
     * The instance is created on first call and reused, so its lists keep their contents for the
     * life of the process unless initAreaJson runs again.
     */
    public static AppCompSaveBeen getInstance() {
        if (instance == null) {
            instance = new AppCompSaveBeen();
        }
        return instance;
    }

    /**
     * Synchronized so two rebuilds cannot interleave their clear and add steps; a caller holding a
     * list returned earlier sees it emptied and refilled in place, because the same list objects
     * are reused.
     */
    public synchronized void initAreaJson() {
        long startTime = System.currentTimeMillis();

        String postionJson = JsonDateTextUtils.readAssetFile(AppComplication.mContext, "citycode.json");
        List<CitySelectBeen> provinceArray = JsonDateTextUtils.parseJsonArray(postionJson, CitySelectBeen.class);
        totalCityList = provinceArray;
        // Clearing first makes a repeated call rebuild rather than append duplicates.
        mProvinceText.clear();
        mProvinceBeen.clear();
        mCityText.clear();
        mCityBeen.clear();
        mAreaText.clear();
        mAreaBeen.clear();
        mSet.clear();
        mPostionSele.clear();
        mSelectTwoBeens.clear();
        mAllAreaBeen.clear();
        for (int i = 0; i < provinceArray.size(); i++) {
            //遍历所有省的数据
            mProvinceBeen.add(provinceArray.get(i));
            mProvinceText.add(provinceArray.get(i).getName());
            ArrayList<String> mCityTempText = new ArrayList<>();
            ArrayList<CitySelectBeen.CityBean> mCityTempBean = new ArrayList<>();
            ArrayList<ArrayList<String>> mAreaTempText = new ArrayList<>();
            ArrayList<ArrayList<CitySelectBeen.CityBean.AreaBean>> mAreaTempBean = new ArrayList<>();
            // Each province gets its flat-list entry before any of its cities and areas.
            PostionBeen postionBeen = new PostionBeen();
            postionBeen.setCity(provinceArray.get(i).getName());
            postionBeen.setCode(provinceArray.get(i).getCode());
            postionBeen.setLongitude(provinceArray.get(i).getLongitude());
            postionBeen.setLatitude(provinceArray.get(i).getLatitude());
            mAllAreaBeen.add(postionBeen);


            // ===================================  选择状态下的数据创建
            CitySelectTwoBeen cityTwoBeen = new CitySelectTwoBeen();
            cityTwoBeen.setName(provinceArray.get(i).getName());
            cityTwoBeen.setCode(provinceArray.get(i).getCode());

            CitySelectBeen citySelectBeen = provinceArray.get(i);
            ArrayList<CitySelectTwoBeen.CityBean> cityBeen = new ArrayList<>();
            // A province with no cities is offered itself as a selectable place, so it still
            // appears in mPostionSele.
            if (citySelectBeen.getCity().isEmpty()) {
                PostionBeen postionBeenSele = new PostionBeen();
                postionBeenSele.setCity(citySelectBeen.getName());
                postionBeenSele.setCode(citySelectBeen.getCode());
                postionBeenSele.setLatitude(citySelectBeen.getLatitude());
                postionBeenSele.setLongitude(citySelectBeen.getLongitude());
                mPostionSele.add(postionBeenSele);
            }
            cityTwoBeen.setCity(cityBeen);
            mSelectTwoBeens.add(cityTwoBeen);

            List<CitySelectBeen.CityBean> provinceCities = provinceArray.get(i).getCity();
            List<CitySelectTwoBeen.CityBean> cityBeensSele = new ArrayList<>();

            // ===================================  选择状态下的数据创建结束
            //遍历省下面的所有市的数据
            for (int j = 0; j < provinceCities.size(); j++) {

                CitySelectTwoBeen.CityBean cityBeenSele = new CitySelectTwoBeen.CityBean();
                cityBeenSele.setCode(provinceCities.get(j).getCode());
                cityBeenSele.setName(provinceCities.get(j).getName());
                cityBeensSele.add(cityBeenSele);
                // Deduplication is by name only: two cities with the same name in different
                // provinces yield one entry, carrying the code and coordinates of the first one
                // met.
                if (!mSet.contains(provinceCities.get(j).getName())) {
                    mSet.add(provinceCities.get(j).getName());
                    PostionBeen postionBeenSele = new PostionBeen();
                    postionBeenSele.setCity(provinceCities.get(j).getName());
                    postionBeenSele.setCode(provinceCities.get(j).getCode());
                    postionBeenSele.setLongitude(provinceCities.get(j).getLongitude());
                    postionBeenSele.setLatitude(provinceCities.get(j).getLatitude());
                    mPostionSele.add(postionBeenSele);
                }
            }
            // Replaces the empty list set above with the filled city list; cityTwoBeen is already
            // in mSelectTwoBeens, so the change shows there too.
            cityTwoBeen.setCity(cityBeensSele);

            // Second pass over the same cities builds the picker levels and the flat list, which
            // the selection pass above leaves untouched.
            for (int k = 0; k < provinceCities.size(); k++) {
                //遍历省下面的所有市的数据
                CitySelectBeen.CityBean cityBean = provinceCities.get(k);
                mCityTempText.add(cityBean.getName());
                mCityTempBean.add(cityBean);
                PostionBeen postionBeenTwo = new PostionBeen();
                postionBeenTwo.setCity(cityBean.getName());
                postionBeenTwo.setCode(cityBean.getCode());
                postionBeenTwo.setLatitude(cityBean.getLatitude());
                postionBeenTwo.setLongitude(cityBean.getLongitude());
                mAllAreaBeen.add(postionBeenTwo);
                // This local mAreaText shadows the field only inside the loop; the add after the
                // loop goes to the field.
                ArrayList<String> mAreaText = new ArrayList<>();
                ArrayList<CitySelectBeen.CityBean.AreaBean> mAreaBean = new ArrayList<>();
                List<CitySelectBeen.CityBean.AreaBean> areaBeen = cityBean.getArea();
                for (int m = 0; m < areaBeen.size(); m++) {
                    CitySelectBeen.CityBean.AreaBean areaBean = areaBeen.get(m);
                    mAreaText.add(areaBean.getName());
                    mAreaBean.add(areaBean);
                    PostionBeen postionBeenThree = new PostionBeen();
                    postionBeenThree.setCity(areaBean.getName());
                    postionBeenThree.setCode(areaBean.getCode());
                    postionBeenThree.setLongitude(areaBean.getLongitude());
                    postionBeenThree.setLatitude(areaBean.getLatitude());
                    mAllAreaBeen.add(postionBeenThree);
                }
                // One area list is added per city even when it is empty, which keeps the area
                // index aligned with the city index.
                mAreaTempText.add(mAreaText);
                mAreaTempBean.add(mAreaBean);
            }
            // Added per province even when it has no cities, so index i stays aligned across all
            // three levels.
            mCityText.add(mCityTempText);
            mCityBeen.add(mCityTempBean);
            mAreaText.add(mAreaTempText);
            mAreaBeen.add(mAreaTempBean);
        }
        // Logs the rebuild time in milliseconds.
        LogUtils.logError("Save   initAreaJson" + (System.currentTimeMillis() - startTime));
    }
    public String getLoactionCity() {
        return mLoactionCity;
    }

    public String getLocationJeDao() {
        return mLocationJeDao;
    }

    /**
     * Returns -1 until setStateBarSize is called.
     */
    public int getStateBarSize() {
        return stateBarSize;
    }

    public List<CitySelectBeen> getTotalCityList() {
        // Checks null, not empty: once a parse has assigned the list, this getter never reparses,
        // even if the list came back empty.
        if (totalCityList == null) {
            initAreaJson();
        }
        return totalCityList;
    }

    public void setLoactionCity(String loactionCity) {
        mLoactionCity = loactionCity;
    }

    public void setLocationJeDao(String locationJeDao) {
        mLocationJeDao = locationJeDao;
    }

    private String mLocationJeDao;

    public void setStateBarSize(int stateBarSize) {
        this.stateBarSize = stateBarSize;
    }
}
