/*
 * Feeds the region list to the view from two sources. One is a JSON string cached in
 * DataCachePrefs; the other is a network request through ProvinceCityModelImpl. Both sources end
 * in showProvinceCities. Unsuccessful responses and request failures go to showProvinceCitiesError
 * instead. This class does not write the network result into the cache.
 */
package com.jalrelor.people.map.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.utils.DataCachePrefs;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.people.minepage.subscibe.bean.ProvinceCityBean;

import java.util.List;

public class ProvinceCityPresenterImpl extends BasePresenter<ProvinceCityContract.ProvinceCityView, ProvinceCityModelImpl> implements ProvinceCityContract.ProvinceCityPresenter {
    @Override
    protected ProvinceCityModelImpl createModel() {
        return new ProvinceCityModelImpl();
    }

    @Override
    public void loadCachedProvinceCities() {
        try {
            // The cache is read under key "ProvinceCitySelect_CACHE_DATA" and parsed as a list of
            // ProvinceCityBean.
            List<ProvinceCityBean> cachedProcessingOrder = JsonDateTextUtils.parseJsonArray(DataCachePrefs.getInstance().getStringOrDefault("ProvinceCitySelect_CACHE_DATA", ""),ProvinceCityBean.class);
            getView().showProvinceCities(cachedProcessingOrder);
        } catch (Exception e) {
            e.printStackTrace();
            // The try covers the parse and the view call, so an exception from either overwrites
            // the cached string with "" and the same value is not parsed again.
            DataCachePrefs.getInstance().putString("ProvinceCitySelect_CACHE_DATA", "");
        }
    }

    @Override
    public void requestProvinceCities() {
        getModel().fetchProvinceCities().subscribe(new DefaultApiObserver<BaseResp<List<ProvinceCityBean>>>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<List<ProvinceCityBean>> listBaseResp) {
                // Both conditions are required. A response that passes isSuccess but has null data
                // still takes the error path with its msg.
                if (isSuccess(listBaseResp) && listBaseResp.data != null) {
                    getView().showProvinceCities(listBaseResp.data);
                }else {
                    getView().showProvinceCitiesError(listBaseResp.msg);

                }
            }

            @Override
            public void onFailure(ApiException exception) {
                // Only the exception's msg reaches the view.
                getView().showProvinceCitiesError(exception.msg);
            }
        });
    }
}
