/*
 * Groups the three interfaces for the order details screen. The model interface declares request
 * methods that each take a relative url and return an RxJava Observable of BaseResp. The presenter
 * interface declares the actions the screen triggers. The view interface declares the callbacks
 * that carry results back. OrderDetailsView has no access modifier, so only classes in this
 * package can implement it.
 */
package com.jalrelor.people.orderpage.receivingorder.details;

import android.widget.TextView;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.orderpage.receivingorder.details.bean.OrderDetailsBean;

import io.reactivex.Observable;

/**
 * 我的订单发单订单接单订单详情
 */
public class OrderDetailsContract {

    /**
     * Model层
     */
    public interface OrderDetailsModel extends MvpContract.BaseModel {
        /**
         * Takes only a url; OrderDetailsModelImpl posts it as is through OrderApi.postUrl.
         */
        Observable<BaseResp> updateOrderStatus(String url);

        /**
         * 获取订单详情信息
         */
        Observable<BaseResp<OrderDetailsBean>> loadOrderDetails(String url);

        /**
         * All five arguments go unchanged to OrderApi.updateOrderStatus in OrderDetailsModelImpl.
         */
        Observable<BaseResp> grabOrder(String url,int rid,int pid,long orderId,String cancelMsg);

        /**
         * Unlike updateOrderStatus, OrderDetailsModelImpl sends this url through postUrlRaw.
         */
        Observable<BaseResp> confirmOrder(String url);
    }

    /**
     * Presenter层
     */
    public interface OrderDetailsPresenterOps extends MvpContract.MvpMarker {
        /**
         * 退单
         */
        void refundItem(String url, int position);

        /**
         * 加载界面数据
         */
        void loadOrderDetails(String url);

        /**
         * Takes the row's button view along with the row bean, order id, qtype and a mobile
         * number.
         */
        void grabItem(TextView btnGrabSingle, OrderDetailsBean.DataInfoBean bean, long orderId, String qtype, String mobileNumber);

        /**
         * 取消发单
         */
        void cancelOrder(String url);
    }

    /**
     * View层
     */
     interface OrderDetailsView extends MvpContract.MvpView {
        /**
         * 刷新UI
         */
        public void showOrderDetails(OrderDetailsBean bean);

        /**
         * 显示错误信息
         */
        public void showError(String msg);

        /**
         * 退单结果
         */
        void onRefundResult(boolean isSuccess,int position);

        /**
         * ReceivingOrderDetailsActivity posts a ReceiveEventBean here only when its orderType is
         * "receive".
         */
        void onReceiveSuccess();

        /**
         * In ReceivingOrderDetailsActivity, true greys out the call button and reloads the
         * details.
         */
        void updateCallButton(boolean disable);
    }
}
