/*
 * Submits the enterprise certification form. The nine form values go into a map, which is sent as
 * a JSON body through CraftsmanApi. The answer is routed to View2 as a submit result or an error.
 * The request runs on the IO scheduler and delivers on the main thread. Its subscription is added
 * to the presenter's disposables.
 */
package com.jalrelor.people.minepage.identity_certification.enterprise;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.ApiErrorHandler;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.authentication.mvp.CraftsmanApi;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 企业认证：提交企业认证信息（user/roleInfo/insertCompanyAuthInfo）
 */
public class EnterprisePresenter extends BasePresenter<EnterpriseCertificationContract.View2, MvpContract.BaseModel> {

    /**
     * No model backs this presenter; the request is built right here, so getModel() yields null.
     */
    @Override
    protected MvpContract.BaseModel createModel() {
        return null;
    }

    /**
     * type: 1 个人独资, 2 合伙企业, 3 公司; filePath: the business licence photo's key.
     */
    public void submitEnterpriseCertification(String name, String type, String provinceCode, String cityCode, String areaCode,
                                              String address, String phone, String linkman, String filePath) {
        // Each key names a body field of the request. A null argument is still put in, since
        // HashMap accepts null values.
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("type", type);
        map.put("provinceCode", provinceCode);
        map.put("cityCode", cityCode);
        map.put("areaCode", areaCode);
        map.put("address", address);
        map.put("phone", phone);
        map.put("linkman", linkman);
        map.put("filePath", filePath);
        ApiClient.getInstance().createService(CraftsmanApi.class).insertCompanyAuthInfo(ApiClient.toJsonBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribe(new DefaultApiObserver<BaseResp<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the subscription lets the presenter dispose of the request
                        // along with its other disposables.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<Object> resp) {
                        // If the view has detached before the answer arrives, the answer is
                        // dropped.
                        if (getView() == null) return;
                        if (isSuccess(resp)) {
                            // dismissLoading is called only on this path; both error paths call
                            // showError alone.
                            getView().dismissLoading();
                            getView().showSubmitResult();
                        } else {
                            // A server-side rejection reports the text ApiErrorHandler derives
                            // from the response, together with the response's own code.
                            getView().showError(ApiErrorHandler.getErrorMessage(resp), resp.code);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Network and parsing failures come here as ApiException, with their own
                        // message and code.
                        if (getView() != null) getView().showError(e.msg, e.code);
                    }
                });
    }
}
