/*
 * Gets share content from the dictionary service under the "SHARE" category and shares it as a web
 * link through Umeng's ShareAction. fetchShareBean only maps the response into a ShareBean and
 * reports progress through ShareListener. shareWebLink shares fields the caller already has, and
 * shareWebLinkWithLoading fetches and shares in one go behind a loading dialog. In both sharing
 * methods a finished share calls ActionCallback.onSuccess, while an error or a cancel calls
 * onFailure. Request errors and rejected responses are shown as toasts.
 */
package com.jalrelor.people.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.jalrelor.common.base.BaseMvpActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.bean.ShareBean;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.ApiErrorHandler;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.been.CodeBean;
import com.jalrelor.people.interbroservice.ActionCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import api.dict.DictCoinApi;
import imageurl.ImageUrls;
import io.reactivex.disposables.Disposable;

/**
 * 分享公用类
 */
public class ShareUtils {

    /**
     * 分享内容获取回调
     */
    public interface ShareListener {

        /**
         * Called before the request is sent.
         */
        void onStart();

        /**
         * Called only when the response passes ApiErrorHandler.checkResponse and carries data.
         */
        void onShareBeanReady(ShareBean shareBean);

        /**
         * Called for a rejected response, a response with null data, or a failed request.
         */
        void onError();

        /**
         * Receives the request's Disposable, giving the caller a handle to dispose of it.
         */
        void onSubscribe(Disposable mBaseDisposable);
    }

    /**
     * 获取分享网页链接的内容
     *
     * @param resCode        请求数据类型
     * @param shareListener  请求结果
     */
    public static void fetchShareBean(String resCode, final ShareListener shareListener) {
        // The listener is optional: every call on it is null-checked, so with a null listener the
        // request is still sent and error toasts still show.
        if (shareListener != null)
            shareListener.onStart();

        ApiClient.getInstance().createService(DictCoinApi.class).findDictByCode("SHARE",
                resCode).compose(RxSchedulers.ioToMain()).subscribe(new DefaultApiObserver<BaseResp<CodeBean>>() {
            @Override
            public void onNext(BaseResp<CodeBean> resp) {
                // A rejected response and a successful one with null data take the same error
                // path, which toasts resp.msg if it is not empty.
                if (!ApiErrorHandler.checkResponse(resp) || resp.data == null) {
                    ToastUtils.showGrayIfNotEmpty(resp.msg);
                    if(shareListener != null){
                        shareListener.onError();
                    }
                    return;
                }
                if(shareListener != null){
                    // Field mapping: logo becomes imageUrl, description becomes content, name
                    // becomes title and value becomes webUrl. The logo is passed on without the
                    // base URL prefix that the share methods add.
                    CodeBean codeBean = resp.data;
                    ShareBean shareBean = new ShareBean();
                    shareBean.setImageUrl(codeBean.getLogo());
                    shareBean.setContent(codeBean.getDescription());
                    shareBean.setTitle(codeBean.getName());
                    shareBean.setWebUrl(codeBean.getValue());
                    shareListener.onShareBeanReady(shareBean);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // super runs first, so DefaultApiObserver's own failure handling comes before the
                // toast and the listener call.
                super.onFailure(e);
                ToastUtils.showGrayIfNotEmpty(e.msg);
                if(shareListener != null)
                    shareListener.onError();
            }

            @Override
            public void onSubscribe(Disposable mBaseDisposable) {
                super.onSubscribe(mBaseDisposable);
                if(shareListener != null)
                    shareListener.onSubscribe(mBaseDisposable);
            }
        });
    }

    /**
     * 分享网页链接
     *
     * @param activity
     * @param mPlatform    平台类型
     * @param mTitle       标题
     * @param mUrl         链接
     * @param mDescription 描述
     * @param mLogo        图标
     * @param m  分享结果回调
     */
    public static void shareWebLink(final Activity activity, SHARE_MEDIA mPlatform, String mTitle,
                                    String mDescription, String mUrl, String mLogo, final ActionCallback m) {
        // A logo not starting with "http" is treated as relative and prefixed with the base URL
        // that ImageUrls.getBaseUrl returns for it, e.g. "a.png" becomes that base plus "a.png";
        // absolute URLs and null are left as they are.
        if (mLogo != null && !mLogo.startsWith("http")) {
            String mImagePrefix = ImageUrls.getBaseUrl(mLogo);
            mLogo = mImagePrefix + mLogo;
        }
        //创建分享的Web对象
        UMWeb mUMWeb = new UMWeb(mUrl);
        mUMWeb.setTitle(mTitle);//标题
        mUMWeb.setDescription(mDescription);//描述
        // A null or empty logo falls back to the bundled share icon, so the card always has a
        // thumbnail.
        if (!TextUtils.isEmpty(mLogo)) {
            mUMWeb.setThumb(new UMImage(activity, mLogo));//分享的图标
        } else {
            mUMWeb.setThumb(new UMImage(activity, R.mipmap.icon_share_logo));//分享的图标
        }

        //设置要分享出去的内容以及回调
        new ShareAction(activity).setPlatform(mPlatform).withText("hello").withMedia(mUMWeb)
                .setCallback(new UMShareListener() {
                    // The share action sends the fixed text "hello" with the web object; the
                    // outcome callbacks below only log or forward to m.
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        LogUtils.logInfo("分享开始");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        LogUtils.logInfo("分享结束");
                        // Only onResult counts as success; if m is null, every outcome is only
                        // logged.
                        if (m != null) {
                            m.onSuccess();
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable throwable) {
                        LogUtils.logError("分享失败的原因是" + throwable.getLocalizedMessage());
                        if (m != null) {
                            m.onFailure();
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        LogUtils.logInfo("分享取消");
                        // A cancelled share is reported to m as a failure, the same as an error.
                        if (m != null) {
                            m.onFailure();
                        }
                    }
                }).share();
    }

    /**
     * 分享网页到第三方平台
     *
     * @param platform 分享平台
     */
    public static void shareWebLinkWithLoading(final BaseMvpActivity baseActivity,
                                               SHARE_MEDIA platform, String shareType, final ActionCallback actionCallback) {
        // The loading dialog is shown before the request, and onFailure or onNext dismisses it.
        baseActivity.showLoading(false).show();
        // Same dictionary lookup as fetchShareBean, with category "SHARE" and shareType as the
        // code.
        ApiClient.getInstance().createService(DictCoinApi.class).findDictByCode("SHARE",
                shareType).compose(RxSchedulers.ioToMain()).subscribe(new DefaultApiObserver<BaseResp<CodeBean>>() {
            @Override
            public void onFailure(ApiException e) {
                // actionCallback is reached only through the share listener, so a failed request
                // or a rejected response reports by toast alone and never calls it.
                super.onFailure(e);
                baseActivity.dismissLoading();
                ToastUtils.showGrayIfNotEmpty(e.msg);
            }

            @Override
            public void onNext(BaseResp<CodeBean> resp) {
                // Dismissed first, so every onNext path, including the error toast and the no-data
                // case, clears the dialog.
                baseActivity.dismissLoading();
                if (ApiErrorHandler.checkResponse(resp)) {
                    // A successful response with null data does nothing further: no share, no
                    // toast and no callback.
                    if (resp.data != null) {
                        CodeBean codeBean = resp.data;
                        String mUrl = codeBean.getValue();
                        String mTitle = codeBean.getName();
                        String mDescription = codeBean.getDescription();
                        // Here the base URL is always prefixed to the logo, without the "http"
                        // check or the empty-logo fallback that shareWebLink applies; e.g. a logo
                        // "a.png" becomes the base returned for it plus "a.png".
                        String mLogo = ImageUrls.getBaseUrl(codeBean.getLogo());
                        mLogo = mLogo + codeBean.getLogo();
                        //创建分享的Web对象
                        UMWeb mUMWeb = new UMWeb(mUrl);
                        mUMWeb.setTitle(mTitle);//标题
                        mUMWeb.setDescription(mDescription);//描述
                        mUMWeb.setThumb(new UMImage(baseActivity, mLogo));//分享的图标

                        //设置要分享出去的内容以及回调
                        new ShareAction(baseActivity).setPlatform(platform).withText("hello").withMedia(mUMWeb)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA platform) {
                                        LogUtils.logInfo("分享开始");
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA platform) {
                                        LogUtils.logInfo("分享结束");
                                        if (actionCallback != null)
                                            actionCallback.onSuccess();
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA platform, Throwable throwable) {
                                        LogUtils.logError("分享失败的原因是" + throwable.getLocalizedMessage());
                                        if (actionCallback != null)
                                            actionCallback.onFailure();
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA platform) {
                                        LogUtils.logInfo("分享取消");
                                        if (actionCallback != null)
                                            actionCallback.onFailure();
                                    }
                                }).share();
                    }
                } else {
                    // Rejected responses only toast their message.
                    ToastUtils.showGrayIfNotEmpty(resp.msg);
                }
            }
            // Empty body with no super call, so completion triggers nothing here.
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable mBaseDisposable) {
                super.onSubscribe(mBaseDisposable);
            }
        });


    }
}
