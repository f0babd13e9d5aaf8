/*
 * Interceptor that swaps three certification entry routes for their list or detail pages when the
 * postcard extras carry isCertificationSmartConversionRouter=true, the flag LoginInterceptor adds
 * to the bundle it hands to the login page. init caches RouterService. With no service, no extras,
 * no flag or an unmapped path, the postcard continues unchanged. On a match the original jump is
 * interrupted and RouterService.openUrl opens the replacement path.
 */
package com.evrirex.arouter.interceptor;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.RouterService;

public class CertificationSmartConversionInterceptor implements IInterceptor {

    private RouterService routerService;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (routerService == null) {
            callback.onContinue(postcard);

            return;
        }

        Bundle bundle = postcard.getExtras();
        if (bundle == null) {
            callback.onContinue(postcard);

            return;
        }

        // A missing key reads as false, so ordinary navigations pass through.
        boolean isCertificationSmartConversionRouter = bundle.getBoolean("isCertificationSmartConversionRouter", false);
        if (!isCertificationSmartConversionRouter) {
            callback.onContinue(postcard);

            return;
        }

        boolean isOk = false;//是否跳转了路由

        String transformPostCardPath = "";
        switch (postcard.getPath()) {
            case "/auth/select_mechanical_type"://认证 - 上机认证类型选择
            {
                isOk = true;

                transformPostCardPath = "/auth/MachineListPage";
                break;
            }
            case "/minepage/StoreCertificationActivity"://门店认证
            {
                isOk = true;

                transformPostCardPath = "/minepage/StoreDetailsActivity";
                break;
            }
            case "/auth/HouseKeepingPage"://家政认证
            {
                isOk = true;

                transformPostCardPath = "/auth/HouseKeepingListUI";
                break;
            }
        }

        if (!isOk) {
            callback.onContinue(postcard);

            return;
        }

        // Interrupting first stops the original page, and the replacement then opens as a separate
        // jump; for example /auth/HouseKeepingPage becomes /auth/HouseKeepingListUI.
        callback.onInterrupt(new Exception(String.format("认证产生中转 %s 转为 %s", postcard.getPath(), transformPostCardPath)));
        String finalTransformPostCardPath = transformPostCardPath;
        routerService.openUrl(finalTransformPostCardPath);
    }

    @Override
    public void init(Context context) {
        routerService = NavigationHelper.getService(RouterService.class);
    }
}
