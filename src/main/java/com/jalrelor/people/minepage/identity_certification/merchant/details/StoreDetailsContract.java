/*
 * Declares the MVP contract for the store details page. The view gets the results, the presenter
 * offers three requests, and the model returns each request as an RxJava Observable of BaseResp.
 * Each presenter call matches the model method of the same name and ends in one success callback
 * or one error callback on the view.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.details;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.MarketTipConfigBean;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.StoreMessageBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * @describe: 商家信息详情契约管理
 */
public class StoreDetailsContract {

    /**
     * Errors are split by request: onStoreError covers contact submits, showLoadError covers store
     * loads, and onMarketTipsError covers tips.
     */
    interface StoreDetailsView extends MvpContract.MvpView {

        /**
         * 商家详情获取成功
         */
        void onStoreLoaded(BaseResp<StoreMessageBean> storeMessageBeanBaseResp);

        /**
         * 商家联系人信息提交失败
         */
        void onStoreError(String errorMessage);

        /**
         * 功能提示信息获取成功
         */
        void onMarketTipsLoaded(BaseResp<List<MarketTipConfigBean>> baseResp);

        /**
         * 功能提示信息获取失败
         */
        void onMarketTipsError(String errorMessage);

        /**
         * 商家联系人信息提交成功
         */
        void onContactSuccess(StoreMessageBean storeMessageBean);

        /**
         * 商家详情获取失败
         */
        void showLoadError(String errorMsg);
    }

    /**
     * Callers pass the merchant name and phone to the submit, and a store id as a string for the
     * tips. fetchStoreDetails takes no arguments.
     */
    interface StoreDetailsPresenter extends MvpContract.MvpMarker {

        /**
         * 商家联系人信息提交
         */
        void submitMerchantInfo(String name, String phone);

        /**
         * 获取商家信息
         */
        void fetchStoreDetails();

        /**
         * 获取市场信息
         */
        void fetchMarketTips(String storeId);
    }

    /**
     * Each method returns the response still wrapped in BaseResp, and the presenter decides
     * whether it succeeded.
     */
    interface StoreDetailsModel extends MvpContract.BaseModel {

        /**
         * 商家联系人信息提交
         */
        Observable<BaseResp<StoreMessageBean>> submitMerchantInfo(String name, String phone);

        /**
         * 获取商家信息
         */
        Observable<BaseResp<StoreMessageBean>> fetchStoreDetails();

        /**
         * 获取市场信息
         */
        Observable<BaseResp<List<MarketTipConfigBean>>> fetchMarketTips(String storeId);
    }
}
