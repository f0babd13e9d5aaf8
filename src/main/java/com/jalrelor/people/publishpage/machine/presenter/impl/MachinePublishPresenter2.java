/*
 * Presenter for the machine publish form: it sends CityApi requests and passes each result or
 * error message to the CraftsmanDetailsView. It also holds pure helpers that convert between
 * server beans and picker index paths. Every request subscribes a DefaultApiObserver, hands the
 * subscription to addDisposable, and uses isSuccess to choose a success or an error callback on
 * the view. The city helpers share one convention: a path [province, city, area] indexes into the
 * List<TotalCityBean> tree, and index 0 at a lower level stands for "nothing chosen at this
 * level".
 */
package com.jalrelor.people.publishpage.machine.presenter.impl;

import android.text.TextUtils;

import com.privedex.friendsmodule.bean.CitySelectBean;
import com.privedex.friendsmodule.bean.FriendsLookDetailsBean;
import com.privedex.friendsmodule.bean.PublishContentBean;
import com.privedex.friendsmodule.bean.TotalCityBean;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean;
import com.jalrelor.people.publishpage.machine.bean.MachineListModelTypeBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import com.jalrelor.toolslib.view.LevelSelectView;
import com.google.android.gms.common.util.CollectionUtils;

import app.publish.remote.PublishRepositoryImpl;
import app.publish.view.CraftsmanDetailsView;
import io.reactivex.disposables.Disposable;
import payapi.FormView;
import publish.api.CityApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MachinePublishPresenter2 extends BasePresenter<CraftsmanDetailsView, CityApi> implements FormView {
    /**
     * Flattens one level of work types into craft type beans. Null or empty input gives an empty
     * mutable list, null elements are skipped, and the children of each element are not copied.
     */
    private List<ClassificationDetailsBean.CraftTypeListBean> convertWorkTypes(List<FriendsLookDetailsBean.WorkTypesBean> workTypesBeans) {
        List<ClassificationDetailsBean.CraftTypeListBean> craftTypeListBeans = new ArrayList<>();
        if (!CollectionUtils.isEmpty(workTypesBeans)) {
            for (FriendsLookDetailsBean.WorkTypesBean workTypesBean : workTypesBeans) {
                if (workTypesBean == null) {
                    continue;
                }
                craftTypeListBeans.add(toCraftTypeBean(workTypesBean));
            }
        }
        return craftTypeListBeans;
    }

    /**
     * Copies id, parent id, name, data unit and man-hour cost one to one, and turns the numeric
     * level into the capacity string, so level 3 gives "3". The argument must not be null, since
     * every field is read without a check.
     */
    private ClassificationDetailsBean.CraftTypeListBean toCraftTypeBean(FriendsLookDetailsBean.WorkTypesBean workTypesBean) {
        ClassificationDetailsBean.CraftTypeListBean craftTypeListBean = new ClassificationDetailsBean.CraftTypeListBean();
        craftTypeListBean.setId(workTypesBean.getId());
        craftTypeListBean.setParentId(workTypesBean.getParentId());
        craftTypeListBean.setTypeName(workTypesBean.getName());
        craftTypeListBean.setCapacity(String.valueOf(workTypesBean.getLevel()));
        craftTypeListBean.setDataUnit(workTypesBean.getDataUnit());
        craftTypeListBean.setManHourCost(workTypesBean.getManHourCost());
        return craftTypeListBean;
    }

    /**
     * Requests the machine type list. On success the whole BaseResp, not only its data, goes to
     * onMachineTypesLoaded; a rejected response and a failed request both report their msg through
     * onDetailError.
     */
    public void loadMachineTypes() {
        DefaultApiObserver<BaseResp<List<MachineTypeBean>>> observer = new DefaultApiObserver<BaseResp<List<MachineTypeBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<List<MachineTypeBean>> listBaseResp) {
                if (isSuccess(listBaseResp)) {
                    getView().onMachineTypesLoaded(listBaseResp);
                } else {
                    getView().onDetailError(listBaseResp.msg);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                getView().onDetailError(e.msg);
            }
        };
        // Under the RxJava contract onSubscribe runs before any onNext or onFailure, so the
        // subscription is registered before a result can reach the view.
        getModel().getMachineTypes().subscribe(observer);
    }

    /**
     * Builds a two-level tree in which each non-null top-level work type becomes a bean whose list
     * holds its converted children; deeper levels are dropped. Null or empty input returns
     * Collections.emptyList(), which is immutable, unlike the ArrayList returned otherwise, so
     * callers must not add to the result in that case.
     */
    public List<ClassificationDetailsBean.CraftTypeListBean> buildCraftTypeTree(List<FriendsLookDetailsBean.WorkTypesBean> plantWorkTypesList) {
        if (CollectionUtils.isEmpty(plantWorkTypesList)) {
            return Collections.emptyList();
        }
        List<ClassificationDetailsBean.CraftTypeListBean> result = new ArrayList<>(plantWorkTypesList.size());
        for (FriendsLookDetailsBean.WorkTypesBean bean : plantWorkTypesList) {
            if (bean == null) {
                continue;
            }
            ClassificationDetailsBean.CraftTypeListBean li = toCraftTypeBean(bean);
            // When getChilds is null or empty, convertWorkTypes yields an empty list, so every
            // node gets a non-null child list.
            li.setList(convertWorkTypes(bean.getChilds()));
            result.add(li);
        }
        return result;
    }

    /**
     * Turns the saved machine type and model into picker indexes [typeIndex, modelIndex]. Already
     * resolved indexes in locaTypeIds are returned unchanged, and a missing saved type or model
     * gives null. Example: a saved type at position 2 whose model list holds the saved model at
     * position 1 gives [2, 1]. If the model is not found the result is [2], and if the type is not
     * found it is empty.
     */
    public List<Integer> resolveModelTypeIndexes(List<MachineTypeBean> machineTypeBeans, List<Integer> locaTypeIds, MachineTypeBean machineTypes, MachineListModelTypeBean modelTypeBean) {
        if (locaTypeIds != null) {
            return locaTypeIds;
        }
        if (machineTypes == null) {
            return null;
        }
        if (modelTypeBean == null) {
            return null;
        }
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < machineTypeBeans.size(); i++) {
            MachineTypeBean machineTypeBean = machineTypeBeans.get(i);
            // Only the first type with a matching id is examined; the method returns from inside
            // this branch whether or not the model is found.
            if (machineTypeBean.getId() == machineTypes.getId()) {
                indexes.add(i);
                List<MachineListModelTypeBean> modelTypeBeanList = machineTypeBean.getModelTypeList();
                for (int j = 0; j < modelTypeBeanList.size(); j++) {
                    MachineListModelTypeBean candidateModel = modelTypeBeanList.get(j);
                    // Model ids are compared as text with TextUtils.equals, which also counts two
                    // null ids as equal.
                    if (TextUtils.equals(candidateModel.getId(), modelTypeBean.getId())) {
                        indexes.add(j);
                        return indexes;
                    }
                }
                return indexes;
            }
        }
        return indexes;
    }

    /**
     * Finds the position of the saved time unit by its mark. Cached indexes are returned as given,
     * and no saved unit gives null. Otherwise the list holds the first matching index, or is empty
     * when no mark matches; for example, marks ["x", "y"] and a saved "y" give [1].
     */
    public List<Integer> resolveUnitIndexes(List<SelectUnitBean> selectUnitBeans, List<Integer> locaTimeTypeId, SelectUnitBean timeUnits) {
        if (locaTimeTypeId != null) {
            return locaTimeTypeId;
        }
        if (timeUnits == null) {
            return null;
        }
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < selectUnitBeans.size(); i++) {
            SelectUnitBean selectUnitBean = selectUnitBeans.get(i);
            if (TextUtils.equals(selectUnitBean.getMark(), timeUnits.getMark())) {
                indexes.add(i);
                break;
            }
        }
        return indexes;
    }

    /**
     * Fills location with one index path per saved work city. Nothing happens when location
     * already holds paths. Province, city and area ids are parsed with Integer.parseInt, so they
     * must be numeric strings. A null province id becomes -1 and matches no province with a
     * non-negative id.
     */
    public void resolveCityIndexes(List<TotalCityBean> totalCityBeans, List<CitySelectBean> selectedWorkCities, List<List<Integer>> location) {
        if (selectedWorkCities.isEmpty()) {
            return;
        }
        if (location != null && !location.isEmpty()) {
            return;
        }
        ArrayList<List<Integer>> cityIndexes = new ArrayList<>();
        // The label lets a fully resolved path end the whole search at once; paths already added
        // for earlier matches stay in cityIndexes.
        outer:
        for (int i = 0; i < totalCityBeans.size(); i++) {
            TotalCityBean totalCityBean = totalCityBeans.get(i);
            for (CitySelectBean selectedWorkCity : selectedWorkCities) {
                if (totalCityBean == null || totalCityBean.getId() != (selectedWorkCity.getProvinceId() != null ? Integer.parseInt(
                        selectedWorkCity.getProvinceId()) : -1)) {
                    continue;
                }

                // The path is recorded as soon as the province matches. A city or area that is not
                // found therefore still leaves a shorter path, such as [i] or [i, j].
                List<Integer> indexes = new ArrayList<>();
                indexes.add(i);
                cityIndexes.add(indexes);
                String tempAreaId = null;
                String cityId = selectedWorkCity.getCityId();
                List<TotalCityBean.ChildsBean> cityChildBeans = totalCityBean.getChilds();
                if (cityId != null && !cityId.isEmpty()) {
                    // A province without children cannot hold the city, so the path stays [i] and
                    // the next saved city is tried.
                    if (cityChildBeans == null || cityChildBeans.isEmpty()) {
                        continue;
                    }
                    // Equal province and city names mark a province that is its own city. Its
                    // children are then searched as areas, which gives a two-index path: area id
                    // "12" found at child 4 of province 3 gives [3, 4]. With no area id the path
                    // becomes [i, 0]. If the area is not found, the search falls through to the
                    // ordinary city lookup below.
                    if (TextUtils.equals(selectedWorkCity.getProvinceName(), selectedWorkCity.getCityName())) {
                        tempAreaId = selectedWorkCity.getAreaId();
                        if (tempAreaId == null || tempAreaId.isEmpty()) {
                            if (!cityChildBeans.isEmpty()) {
                                indexes.add(0);
                            }
                            break outer;
                        }
                        //防止数组越界
                        if (!cityChildBeans.isEmpty()) {
                            for (int childIndex = 0; childIndex < cityChildBeans.size(); childIndex++) {
                                TotalCityBean.ChildsBean cityChildBean = cityChildBeans.get(childIndex);
                                if (cityChildBean.getId() == Integer.parseInt(tempAreaId)) {
                                    indexes.add(childIndex);
                                    break outer;
                                }
                            }
                        }
                    }

                    //concern only city id
                    for (int j = 0; j < cityChildBeans.size(); j++) {
                        TotalCityBean.ChildsBean cityChildBean = cityChildBeans.get(j);
                        // The saved city id picks child j, and the saved area then picks
                        // grandchild k, giving [i, j, k]; province 3, city at child 2 and area at
                        // child 5 give [3, 2, 5].
                        if (cityChildBean.getId() != Integer.parseInt(cityId)) {
                            continue;
                        }
                        indexes.add(j);
                        tempAreaId = selectedWorkCity.getAreaId();
                        List<TotalCityBean.ChildsBean> tempList = cityChildBean.getChilds();
                        // With no saved area the path ends in 0 when the city has areas, for
                        // example [3, 2, 0]; buildCitySelectBean reads an area index of 0 as no
                        // area chosen.
                        if (tempAreaId == null || tempAreaId.isEmpty()) {
                            if (tempList != null && !tempList.isEmpty()) {
                                indexes.add(0);
                            }
                            break outer;
                        }

                        // If the area id matches none of the city's areas, the path stays [i, j]
                        // and the loops go on with the remaining children and saved cities.
                        if (tempList != null && !tempList.isEmpty()) {
                            for (int k = 0; k < tempList.size(); k++) {
                                TotalCityBean.ChildsBean areaChildBean = tempList.get(k);
                                if (areaChildBean.getId() == Integer.parseInt(tempAreaId)) {
                                    indexes.add(k);
                                    break outer;
                                }
                            }
                        }
                    }
                } else if (cityChildBeans != null && !cityChildBeans.isEmpty()) {
                    //可以不选地级市
                    indexes.add(0);
                }
            }
        }
        // The collected paths reach the caller only through location; when it is null they are not
        // stored.
        if (location != null) {
            location.addAll(cityIndexes);
        }
    }

    /**
     * Turns an index path back into a CitySelectBean. A null or empty path, a null province, or a
     * path longer than three gives an empty bean. Every index must lie within its list, because
     * the lists are read without bounds checks.
     */
    public CitySelectBean buildCitySelectBean(List<TotalCityBean> totalCityBeans, List<Integer> level) {
        if (level == null || level.isEmpty()) {
            return new CitySelectBean();
        }
        TotalCityBean totalCityBean = totalCityBeans.get(level.get(0));
        if (totalCityBean == null) {
            return new CitySelectBean();
        }
        int count = level.size();
        CitySelectBean bean = null;
        switch (count) {
            case 1:
                bean = new CitySelectBean();
                bean.setProvinceId(String.valueOf(totalCityBean.getId()));
                bean.setProvinceName(totalCityBean.getName());
                break;
            case 2:
                // The child is read even when its index is 0, so the province must have at least
                // one child here.
                int childIndex = level.get(1);
                TotalCityBean.ChildsBean child = totalCityBean.getChilds().get(childIndex);
                bean = new CitySelectBean();
                bean.setProvinceId(String.valueOf(totalCityBean.getId()));
                bean.setProvinceName(totalCityBean.getName());
                // Index 0 leaves the city unset, which means province only. When the province's
                // directly flag is 1, the province stands in as the city and the child becomes the
                // area: province id 11 with child 4 of id 1104 gives city 11 and area 1104.
                // Otherwise the child is the city and no area is set.
                if (childIndex != 0) {
                    if (totalCityBean.getDirectly() == 1) {
                        bean.setCityId(String.valueOf(totalCityBean.getId()));
                        bean.setCityName(totalCityBean.getName());
                    } else {
                        bean.setCityId(String.valueOf(child.getId()));
                        bean.setCityName(child.getName());
                    }
                }
                if (childIndex != 0 && totalCityBean.getDirectly() == 1) {
                    bean.setAreaId(String.valueOf(child.getId()));
                    bean.setAreaName(child.getName());
                }
                break;
            case 3:
                TotalCityBean.ChildsBean city = totalCityBean.getChilds().get(level.get(1));
                int areaIndex = level.get(2);
                TotalCityBean.ChildsBean area = city.getChilds().get(areaIndex);
                bean = new CitySelectBean();
                bean.setProvinceId(String.valueOf(totalCityBean.getId()));
                bean.setProvinceName(totalCityBean.getName());
                bean.setCityId(String.valueOf(city.getId()));
                bean.setCityName(city.getName());
                // An area index of 0 keeps the bean at city level, matching the 0 that
                // resolveCityIndexes appends when no area was saved.
                if (areaIndex != 0) {
                    bean.setAreaId(String.valueOf(area.getId()));
                    bean.setAreaName(area.getName());
                }
                break;
            default:
                bean = new CitySelectBean();
                break;
        }
        return bean;
    }

    /**
     * Picks the label of the deepest level actually chosen, reading the selectable items rather
     * than getChilds; a trailing index of 0 falls back to the level above. Example: [3, 2, 0]
     * gives the name of city 2, and [3, 2, 5] the name of area 5. A null or empty path, a null
     * province, or a path longer than three gives "".
     */
    public String getCitySelectName(List<TotalCityBean> totalCityBeans, List<Integer> level) {
        if (level == null || level.isEmpty()) {
            return "";
        }
        String name = "";
        TotalCityBean totalCityBean = totalCityBeans.get(level.get(0));
        if (totalCityBean == null) {
            return "";
        }
        int count = level.size();
        switch (count) {
            case 1:
                name = totalCityBean.getSelectName();
                break;
            case 2:
                if (level.get(1) == 0) {
                    name = totalCityBean.getSelectName();
                } else {
                    LevelSelectView.SelectableItem selectableItem = totalCityBean.getChildSelectMoudles().get(level.get(1));
                    name = selectableItem.getSelectName();
                }
                break;
            case 3:
                if (level.get(2) == 0) {
                    LevelSelectView.SelectableItem selectableItem = totalCityBean.getChildSelectMoudles().get(level.get(1));
                    name = selectableItem.getSelectName();
                } else {
                    LevelSelectView.SelectableItem selectableItem = totalCityBean.getChildSelectMoudles().get(level.get(1));

                    LevelSelectView.SelectableItem areaItem = selectableItem.getChildSelectMoudles().get(level.get(2));
                    name = areaItem.getSelectName();
                }
                break;
        }
        return name;
    }

    /**
     * Loads classification details for the given id. On success only response.data goes to
     * craftsmanCraftsDetailsSuccess; a failure or a rejected response reaches
     * craftsmanCraftsDetailsError with its msg.
     */
    @Override
    public void showFormStep(int id) {
        getModel().getClassificationDetails(id)
                .subscribe(new DefaultApiObserver<BaseResp<ClassificationDetailsBean>>() {

                               @Override
                               public void onSubscribe(Disposable disposable) {
                                   super.onSubscribe(disposable);
                                   addDisposable(disposable);
                               }

                               @Override
                               public void onFailure(ApiException ex) {
                                   super.onFailure(ex);
                                   getView().craftsmanCraftsDetailsError(ex.msg);
                               }

                               @Override
                               public void onNext(BaseResp<ClassificationDetailsBean> response) {
                                   if (isSuccess(response)) {
                                       getView().craftsmanCraftsDetailsSuccess(response.data);
                                   } else {
                                       getView().craftsmanCraftsDetailsError(response.msg);
                                   }
                               }
                           }
                );
    }

    /**
     * Fetches the friend detail for helpDetailId and forwards response.data to
     * onFriendDetailLoaded; network errors and rejected responses both go to onNetFailed.
     */
    @Override
    public void showFormError(String helpDetailId) {
        getModel().getFriendsDetail(helpDetailId).subscribe(new DefaultApiObserver<BaseResp<FriendsLookDetailsBean>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void onFailure(ApiException ex) {
                super.onFailure(ex);
                getView().onNetFailed(ex.msg);
            }

            @Override
            public void onNext(BaseResp<FriendsLookDetailsBean> response) {
                if (isSuccess(response)) {
                    getView().onFriendDetailLoaded(response.data);
                } else {
                    getView().onNetFailed(response.msg);
                }
            }
        });
    }

    /**
     * Sends postMap as the publish request. On success the full response goes to onContentLoaded,
     * and a rejected response goes unchanged to onSaveFailed.
     */
    @Override
    public void onFormLoaded(Map<String, Object> postMap) {
        getModel().getPublishContent(postMap).subscribe(new DefaultApiObserver<BaseResp<PublishContentBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void onFailure(ApiException ex) {
                super.onFailure(ex);
                // A failed request is wrapped in a fresh BaseResp that carries the exception's msg
                // and code, so onSaveFailed receives the same type for network and server errors.
                BaseResp baseResp = new BaseResp();
                baseResp.msg = ex.msg;
                baseResp.code = ex.code;
                getView().onSaveFailed(baseResp);
            }

            @Override
            public void onNext(BaseResp<PublishContentBean> response) {
                if (isSuccess(response)) {
                    getView().onContentLoaded(response);
                } else {
                    getView().onSaveFailed(response);
                }
            }
        });
    }

    /**
     * Loads the List<TotalCityBean> tree, the same type the city helpers above index into.
     * response.data goes to onCitiesLoaded, and errors go to onCraftDetailFailed.
     */
    @Override
    public void clearForm() {
        getModel().getCities().subscribe(new DefaultApiObserver<BaseResp<List<TotalCityBean>>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void onFailure(ApiException ex) {
                super.onFailure(ex);
                getView().onCraftDetailFailed(ex.msg);
            }

            @Override
            public void onNext(BaseResp<List<TotalCityBean>> response) {
                if (isSuccess(response)) {
                    getView().onCitiesLoaded(response.data);
                } else {
                    getView().onCraftDetailFailed(response.msg);
                }
            }
        });
    }

    /**
     * Supplies PublishRepositoryImpl as the CityApi model behind every request in this presenter.
     */
    @Override
    protected CityApi createModel() {
        return new PublishRepositoryImpl();
    }
}
