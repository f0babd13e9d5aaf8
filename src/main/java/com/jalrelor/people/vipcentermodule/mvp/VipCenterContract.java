package com.jalrelor.people.vipcentermodule.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.vipcentermodule.bean.CouponsBean;
import com.jalrelor.people.vipcentermodule.bean.LanveNorCenterInfoBean;
import com.jalrelor.people.vipcentermodule.bean.MachineBean;
import com.jalrelor.people.vipcentermodule.bean.OpenLanveNorResultBean;
import com.jalrelor.people.vipcentermodule.bean.RequestVipOrderInfoBean;
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean;
import com.jalrelor.people.vipcentermodule.bean.VipOrderPayInfoBean;
import com.jalrelor.people.vipcentermodule.bean.WorkerBugInfoBean;
import com.jalrelor.people.vipcentermodule.bean.WorkerVipCenterInfoBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * Describe:会员中心
 */
public interface VipCenterContract {

    /**
     * UI处理类
     */
    interface View2 extends MvpContract.MvpView {
        /**
         * 显示设备列表
         *
         * @param list 设备列表
         */
        void showMachineList(List<MachineBean> list);

        /**
         * 设备列表加载失败
         *
         * @param message
         */
        void showMachineListError(String message);

        /**
         * 显示GPS会员信息
         *
         * @param info
         */
        void showLanveNorCenter(LanveNorCenterInfoBean info);

        /**
         * GPS会员信息加载失败
         *
         * @param message
         */
        void showLanveNorCenterError(String message);


        /**
         * 显示工人会员信息
         *
         * @param info
         */
        void showWorkerVipCenter(WorkerVipCenterInfoBean info);

        /**
         * 工人会员信息加载失败
         *
         * @param message
         */
        void showWorkerVipCenterError(String message);

        /**
         * GPS开通会员失败
         *
         * @param message
         */
        void showOpenLanveNorError(String message);

        /**
         * Called only by createVipOrder when the order is created. openGpsMembership reports
         * through showLanveNorCenter instead, so a GPS open never reaches this method.
         */
        void onOpenLanveNorSuccess(OpenLanveNorResultBean message);

        /**
         * 获取CODE失败
         *
         * @param message
         */
        void getSystemCodeError(String message);

        /**
         * 获取CODE成功
         *
         * @param info
         */
        void getSystemCodeSuccess(SystemConfigCodeBean info);

        /**
         * Called by initVipOrder when isSuccess accepts the response. The loading shown on
         * subscribe has already been dismissed by then.
         */
        void showVipOrderPayInfo(VipOrderPayInfoBean info);

        /**
         * Receives both network failures and rejected responses from initVipOrder. In the network
         * case the text comes from ApiException.msg. Otherwise it comes from the response's msg.
         */
        void showVipOrderError(String message);

        /**
         * Fed by loadWorkerBugInfo. That method exists only on VipCenterPresenterImpl and is not
         * declared on Presenter, so a view that needs it must hold the concrete class.
         */
        void showWorkerBugInfo(WorkerBugInfoBean info);

        /**
         * Error counterpart for loadWorkerBugInfo, receiving both network failures and rejected
         * responses. No loading indicator is shown or dismissed around that request.
         */
        void showWorkerBugInfoError(String message);

        /**
         * 展示优惠券信息
         * @param couponsId 优惠券信息
         */
        void showCoupons(List<CouponsBean> couponsId, int position);
    }


    /**
     * 执行业务处理
     */
    interface Presenter extends MvpContract.MvpMarker {
        /**
         * 获取优惠券信息
         * @param couponNos
         * @param position
         */
        void loadCoupons(String couponNos, int position);
        /**
         * 获取设备列表
         */
        void loadMachineList();

        /**
         * 获取GPS会员详情
         */
        void loadLanveNorCenter();

        /**
         * 获取工人会员详情
         */
        void loadWorkerVipCenter();

        /**
         * 获取系统CODE信息
         *
         * @param code
         */
        void loadSystemCode(String code);

        /**
         * GPS开通会员
         *
         * @param payType
         * @param machineIds
         */
        void openGpsMembership(int payType, List<Long> machineIds);

        /**
         * 初始化会员订单
         *
         * @param bean
         */
        void initVipOrder(RequestVipOrderInfoBean bean);

        /**
         * 创建会员订单
         *
         * @param bean
         */
        void createVipOrder(RequestVipOrderInfoBean bean);

    }


    /**
     * 网络请求处理类
     */
    interface Model extends MvpContract.BaseModel {
        /**
         * 设备列表
         *
         * @return
         */
        Observable<BaseResp<List<MachineBean>>> getMachineList();

        /**
         * GPS会员详情
         *
         * @return
         */
        Observable<BaseResp<LanveNorCenterInfoBean>> getLanveNorCenter();


        /**
         * 工人会员详情
         *
         * @return
         */
        Observable<BaseResp<WorkerVipCenterInfoBean>> getWorkerVipCenter();


        /**
         * 获取配置CODE
         *
         * @param code
         * @return
         */
        Observable<BaseResp<SystemConfigCodeBean>> getSystemCode(String code);

        /**
         * GPS开通会员
         *
         * @param payType
         * @param machineIds
         * @return
         */
        Observable<BaseResp<LanveNorCenterInfoBean>> openGpsMembership(int payType, List<Long> machineIds);

        /**
         * 初始化会员订单
         *
         * @param bean
         * @return
         */
        Observable<BaseResp<VipOrderPayInfoBean>> initVipOrder(RequestVipOrderInfoBean bean);

        /**
         * 创建会员订单
         *
         * @param bean
         * @return
         */
        Observable<BaseResp<OpenLanveNorResultBean>> createVipOrder(RequestVipOrderInfoBean bean);

        /**
         * 购买工匠通会员接口
         *
         * @param priceId
         * @param payType
         * @return
         */
        Observable<BaseResp<WorkerBugInfoBean>> buyPriveDexVip(Long priceId, int payType);

        /**
         * 获取优惠券信息
         * @return
         */
        Observable<BaseResp<List<CouponsBean>>> fetchCoupons(String couponNos);
    }

}
