/*
 * Implements the merchant-edit contract by subscribing to each Observable that
 * MerchantEditRepository returns and forwarding the outcome to the view. Every operation follows
 * the same shape. onFailure reports the ApiException's msg. onNext checks the body with isSuccess
 * and sends either the response or its msg to the view. onSubscribe passes the Disposable to
 * addDisposable. The model comes from createModel, and model and view come from BasePresenter.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.edit

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.minepage.identity_certification.merchant.bean.BusinessTypeBean
import com.jalrelor.people.minepage.identity_certification.merchant.bean.StoreMessageBean
import io.reactivex.disposables.Disposable

class MerchantEditPresenterImpl :
    BasePresenter<MerchantEditContract.MerchantEditView, MerchantEditRepository>(),
    MerchantEditContract.MerchantEditPresenter {

    /**
     * Supplies the model for BasePresenter; each call builds a new repository with its own lazily
     * created services.
     */
    override fun createModel(): MerchantEditRepository {
        return MerchantEditRepository()
    }

    //填写店铺资料
    override fun insertMerchant(map: Map<String, Any>) {
        // The map is turned into a JSON request body in the repository and is not validated here,
        // so bad fields surface only as a server msg through onInsertError.
        model.insertMerchant(map).subscribe(object : DefaultApiObserver<BaseResp<*>>() {
            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                view.onInsertError(e.msg)
            }

            override fun onNext(baseResp: BaseResp<*>) {
                // A response that arrives but fails isSuccess takes the same error callback as a
                // failed request, so the view has one error path for both.
                if (isSuccess(baseResp)) {
                    view.onInsertSuccess(baseResp)
                } else {
                    view.onInsertError(baseResp.msg)
                }
            }

            override fun onSubscribe(disposable: Disposable) {
                super.onSubscribe(disposable)
                // Each subscription is passed to addDisposable, so requests started here are
                // tracked by the presenter base.
                addDisposable(disposable)
            }

        })
    }

    //商铺经营类型
    override val listBusinessTypes: Unit
        get() {
            // Reading this property starts a new request each time, so two reads make two calls
            // and produce two view callbacks.
            model.listBusinessTypes().subscribe(object : DefaultApiObserver<BaseResp<List<BusinessTypeBean>>>() {
                override fun onFailure(e: ApiException) {
                    super.onFailure(e)
                    view.onBusinessTypeError(e.msg)
                }

                override fun onNext(bean: BaseResp<List<BusinessTypeBean>>) {
                    if (isSuccess(bean)) {
                        // bean.data may be null even when the response succeeds, which is why
                        // showBusinessTypes takes a nullable list.
                        view.showBusinessTypes(bean.data)
                    } else {
                        view.onBusinessTypeError(bean.msg)
                    }
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    addDisposable(disposable)
                }

            })
        }

    //获取商户信息
    override val loadStoreMessage: Unit
        get() {
            model.getMerchantMessage().subscribe(object : DefaultApiObserver<BaseResp<StoreMessageBean>>() {
                override fun onFailure(e: ApiException) {
                    super.onFailure(e)
                    view.showStoreMessageError(e.msg)
                }

                override fun onNext(bean: BaseResp<StoreMessageBean>) {
                    // This override also runs the base observer's onNext before the success check.
                    super.onNext(bean)
                    if (isSuccess(bean)) {
                        view.showStoreMessage(bean)
                    } else {
                        view.showStoreMessageError(bean.msg)
                    }
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    addDisposable(disposable)
                }

            })
        }

    //更新商户信息
    override fun putMerchant(map: Map<String, Any>) {
        model.putMerchant(map).subscribe(object : DefaultApiObserver<BaseResp<*>>() {
            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                view.onPutError(e.msg)
            }

            override fun onNext(baseResp: BaseResp<*>) {
                if (isSuccess(baseResp)) {
                    view.onPutSuccess(baseResp)
                } else {
                    view.onPutError(baseResp.msg)
                }
            }

            override fun onSubscribe(disposable: Disposable) {
                addDisposable(disposable)
            }

        })
    }

}
