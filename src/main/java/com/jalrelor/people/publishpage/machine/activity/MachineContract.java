/*
 * Declares the three MVP roles for the machine-publishing screen. The model returns Rx Observables
 * for submitting an order and for loading the brand and type lists. The presenter mirrors those
 * calls without return values. The view receives the loading state and the loaded lists.
 */
package com.jalrelor.people.publishpage.machine.activity;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.minepage.identity_certification.machin.bean.MachineBrandBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MachineContract {

    /**
     * 接口定义
     */
    interface MachineModel extends MvpContract.BaseModel {

        /**
         * Takes a raw Map. The implementation serializes it to JSON for the request body.
         */
        Observable<BaseResp> submitOrder(Map params);

        /**
         * 查询机械品牌列表
         */
        Observable<BaseResp<List<MachineBrandBean>>> queryMachineBrands(Map<String, String> params);

        /**
         * 获取机械分类
         */
        Observable<BaseResp<List<MachineTypeBean>>> queryMachineTypes();

    }

    /**
     * 逻辑定义
     */
    interface MachinePresenter extends MvpContract.MvpMarker {

        /**
         * The presenter-side counterpart of the model's submitOrder, with the same raw Map
         * parameters.
         */
        void submitOrder(Map params);

        /**
         * 查询机械品牌列表
         */
        void queryMachineBrands(Map<String, String> params);

        /**
         * 获取机械分类
         */
        void queryMachineTypes();
    }

    /**
     * 视图定义
     */
    public interface MachineView extends MvpContract.MvpView {

        /**
         * 是否显示加载状态
         */
        void showLoadingState(boolean loading);

        /**
         * 显示机械品牌列表
         */
        void showMachineBrands(List<MachineBrandBean> machineBrands);

        /**
         * 显示机械类型列表
         */
        void showMachineTypes(BaseResp<List<MachineTypeBean>> responseData);
    }

}
