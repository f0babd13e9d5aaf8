/*
 * Runs the network actions of the order-details screen. Each public method asks
 * OrderDetailsModelImpl for an Observable, subscribes with a DefaultApiObserver and turns the
 * reply into view calls or toasts. Every observer hands its Disposable to the inherited
 * addDisposable in onSubscribe. A reply reaching onNext is split with the inherited isSuccess,
 * while an ApiException reaches onFailure, so each request handles three outcomes. grabItem is
 * called by OrderDetailsAdapter after the user confirms a reason in the refund dialog; it is the
 * only request that shows a loading indicator and that changes a button passed in by the caller.
 */
package com.jalrelor.people.orderpage.receivingorder.details;

import android.widget.TextView;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.network.ApiErrorHandler;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.orderpage.receivingorder.details.bean.OrderDetailsBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import category.CategoryMapper;
import io.reactivex.disposables.Disposable;

/**
 * getModel and getView come from BasePresenter; createModel below supplies the
 * OrderDetailsModelImpl that every request uses.
 */
public class OrderDetailsPresenterImpl extends BasePresenter<OrderDetailsContract.OrderDetailsView, OrderDetailsModelImpl> implements OrderDetailsContract.OrderDetailsPresenterOps {


    /**
     * Sends the refund request for one row. orderType is mapped to a category with CategoryMapper,
     * the reason is URL-encoded, and robId and pid are read from the row bean, with orderId passed
     * through unchanged.
     */
    @Override
    public void grabItem(final TextView grabViews, final OrderDetailsBean.DataInfoBean dataInfoBean, long orderId, String orderType, String refundReason) {
        LogUtils.logError("原因是：" + refundReason);
        String category = CategoryMapper.toCategory(orderType);
        String new_refundReason = "";
        try {
            // Encoding turns spaces into plus signs and non-ASCII characters into percent escapes.
            // The next line turns each plus into %20, so "a b" becomes "a+b" and then "a%20b". A
            // plus typed by the user is already %2B at that point, so it is left alone.
            new_refundReason = URLEncoder.encode(refundReason, "utf-8");
            new_refundReason = new_refundReason.replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        LogUtils.logError(orderType + "退单请求");
        // Loading is dismissed in both onFailure and onNext, so every outcome closes it.
        getView().showLoading();
        getModel().grabOrder(category, dataInfoBean.getRobId(), dataInfoBean.getPid(), orderId, new_refundReason).subscribe(new DefaultApiObserver<BaseResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().dismissLoading();
                // A failure leaves the button's background and clickability unchanged.
                ToastUtils.showGrayIfNotEmpty(e.msg);
            }

            @Override
            public void onNext(BaseResp resp) {
                getView().dismissLoading();
                // Both outcomes grey the button out and disable it, so this row can't send a
                // second request. Only success notifies the view through onReceiveSuccess.
                if (isSuccess(resp)) {
                    LogUtils.logError("退单成功:code:" + resp.code + ",message:" + resp.msg);
                    ToastUtils.showGrayIfNotEmpty("退单成功");
                    grabViews.setBackground(AppComplication.mContext.getResources().getDrawable(R.drawable.button_call_phone_no));
                    getView().onReceiveSuccess();
                    grabViews.setClickable(false);
                } else {

                    LogUtils.logError("退单失败:code:" + resp.code + ",message:" + resp.msg);
                    ToastUtils.showGrayIfNotEmpty(resp.msg);
                    grabViews.setBackground(AppComplication.mContext.getResources().getDrawable(R.drawable.button_call_phone_no));
                    grabViews.setClickable(false);
                }
            }
        });

    }


    @Override
    public void refundItem(String orderId, final int position) {
        // Confirms the order. On success, the adapter position given by the caller is passed back
        // to the view. A rejected reply only shows a toast and the view is not called.
        getModel().confirmOrder(orderId).subscribe(new DefaultApiObserver<BaseResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                ToastUtils.showGrayIfNotEmpty(e.msg);
            }

            @Override
            public void onNext(BaseResp resp) {
                if (isSuccess(resp)) {
                    getView().onRefundResult(true, position);
                } else {
                    LogUtils.logInfo("退单失败 " + resp.msg + " " + resp.code);
                    ToastUtils.showGrayIfNotEmpty(resp.msg);
                }
            }
        });
    }

    @Override
    protected OrderDetailsModelImpl createModel() {
        return new OrderDetailsModelImpl();
    }

    @Override
    public void cancelOrder(String id) {
        // A success or a rejected reply reaches the view through updateCallButton, with true or
        // false. A network failure only shows a toast and leaves the button as it was.
        getModel().updateOrderStatus(id).subscribe(new DefaultApiObserver<BaseResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                ToastUtils.showGrayIfNotEmpty(e.msg);
            }

            @Override
            public void onNext(BaseResp resp) {
                if (isSuccess(resp)) {
                    ToastUtils.showGrayIfNotEmpty("取消发单成功");
                    getView().updateCallButton(true);
                } else {
                    // The toast text is built by ApiErrorHandler from both code and msg, not from
                    // msg alone.
                    ToastUtils.showGrayIfNotEmpty(ApiErrorHandler.getErrorMessage(resp.code, resp.msg));
                    getView().updateCallButton(false);
                }
            }
        });
    }

    @Override
    public void loadOrderDetails(String id) {
        // Unlike the other requests, errors here go to the view's showError instead of a toast,
        // both for a rejected reply and for a failure. resp.data is handed on only after
        // isSuccess.
        getModel().loadOrderDetails(id).subscribe(new DefaultApiObserver<BaseResp<OrderDetailsBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().showError(e.msg);
            }

            @Override
            public void onNext(BaseResp<OrderDetailsBean> resp) {
                if (isSuccess(resp)) {
                    getView().showOrderDetails(resp.data);
                } else {
                    getView().showError(resp.msg);
                }
            }
        });
    }
}
