/*
 * Presenter for merchant order publishing, built the same way as the machine presenter. It makes
 * three requests through OrderModel (create order, fetch project order, release order), and each
 * one registers its Disposable and reports to OrderReleaseView. Two converters turn an issued
 * order or a project order into DemandBean rows that carry product name and unit in place of price
 * fields.
 */
package com.jalrelor.people.publishpage.machine.presenter.impl;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.publishpage.machine.bean.DemandBean;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;

import publish.api.OrderApi;
import io.reactivex.disposables.Disposable;
import payapi.DraftView;
import remote.OrderModel;
import app.publish.view.OrderReleaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商家发布
 *
 */

public class MerchantPublishPresenter2 extends BasePresenter<OrderReleaseView, OrderApi> implements DraftView {


    @Override
    protected OrderApi createModel() {
        return new OrderModel();
    }

    @Override
    public void showDraftSaved(String recruitId, String projectId) {
        // Creates an order for the recruit and project ids. A transport failure reports -1 to
        // onStepProgress. A rejected response passes the server's code and message.
        getModel().createOrder(recruitId,projectId).subscribe(new DefaultApiObserver<BaseResp<IssueNewOrderBean>>() {

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().onStepProgress(-1, e.msg);
            }

            @Override
            public void onNext(BaseResp<IssueNewOrderBean> value) {
                if (isSuccess(value)) {
                    getView().onOrderIssued(value.data);
                } else {
                    getView().onStepProgress(value.code, value.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }
        });
    }

    /**
     * 获取项目订单信息
     *
     * @param projectId 项目ID
     */
    @Override
    public void showDraftError(String projectId) {
        // A transport failure is reported to onReleaseProgress as -1. A rejected response keeps
        // the server's code.
        getModel().getProjectOrder(projectId).subscribe(new DefaultApiObserver<BaseResp<ProjectOrderInformationBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().onReleaseProgress(-1, e.msg);
            }

            @Override
            public void onNext(BaseResp<ProjectOrderInformationBean> value) {
                if (isSuccess(value)) {
                    getView().onProjectInfoLoaded(value.data);
                } else {
                    getView().onReleaseProgress(value.code, value.msg);
                }
            }

        });
    }

    /**
     * 根据 获取集合的全部数据
     * 主要根据集合中需要存的属性 获取对应的信息
     *
     * @param orderBean
     */
    public List<DemandBean> convertMerchantsToDemands(IssueNewOrderBean orderBean) {
        // A null or empty merchant list gives an empty list. Each merchant becomes a type 2 row,
        // with the delivery method stored in the specifications field and the purchase name and
        // unit in the produce fields. No price type is set.
        List<IssueNewOrderBean.MerchantBean> merchants = orderBean.getMerchant();
        if (merchants==null||merchants.size()<=0){
            return new ArrayList<>();
        }
        List<DemandBean> releaseDemands = new ArrayList<>();
        for (IssueNewOrderBean.MerchantBean merchant : merchants) {
            DemandBean demandBean = new DemandBean();
            demandBean.setType(2);
            demandBean.setSpecies(merchant.getMerchantTypeName());
            demandBean.setSpeciesId(merchant.getMerchantType());
            demandBean.setSpecifications(merchant.getDeliveryMethod());
            demandBean.setCount(String.valueOf(merchant.getShowNum()));
            demandBean.setProduceName(merchant.getMerchantBuyName());
            demandBean.setProduceUnit(merchant.getMerchantUnit());
            releaseDemands.add(demandBean);
        }
        return releaseDemands;
    }

    /**
     * 根据 订单的信息 重新 转成 发布页面的对象
     *
     * @param orderBean
     */
    public DemandBean convertOrderToDemand(ProjectOrderInformationBean orderBean) {
        DemandBean demandBean = new DemandBean();
        demandBean.setType(2);
        demandBean.setSpecies(orderBean.getMerchantTypeName());
        demandBean.setSpeciesId(orderBean.getMerchantTypeId());
        demandBean.setSpecifications(orderBean.getDeliveryMethod());
        // The count comes straight from the order's show number, whereas the machine presenter's
        // version of this method forces it to "1".
        demandBean.setCount(orderBean.getShowNum());
        demandBean.setProduceName(orderBean.getMerchantBuyName());
        demandBean.setProduceUnit(orderBean.getMerchantUnit());
        return demandBean;
    }


    /**
     * 提交数据
     *
     * @param params
     */
    @Override
    public void onDraftLoaded(Map<String, Object> params) {
        getModel().releaseOrder(params).subscribe(new DefaultApiObserver<BaseResp<ReleaseResultBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                BaseResp<ReleaseResultBean> releaseResultBeanBaseResp = new BaseResp<>();
                // The code is always set to -1 here and the exception's own code is not copied,
                // unlike the machine presenter's release call.
                releaseResultBeanBaseResp.code=-1;
                releaseResultBeanBaseResp.msg = e.msg;

                getView().onReleaseFailed(releaseResultBeanBaseResp);
            }

            @Override
            public void onNext(BaseResp<ReleaseResultBean> value) {
                if (isSuccess(value)) {
                    getView().onReleaseSuccess(value);
                } else {
                    getView().onReleaseFailed(value);
                }
            }
        });
    }

}
