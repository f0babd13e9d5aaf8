/*
 * Interceptor that sends uncertified users to real-name certification before nine publishing,
 * certification, site and bank routes. Any other path, a certified user, or a missing
 * RealNameCertificationService lets the jump continue. Two listed paths,
 * /minepage/StoreCertificationActivity and /auth/select_mechanical_type, are also ones
 * CertificationSmartConversionInterceptor can redirect.
 */
package com.evrirex.arouter.interceptor;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.RealNameCertificationService;

import app.util.BundleUtils;

@Interceptor(name = "实名认证拦截,默认所有页面都不需要实名,请在下面配置需要实名的页面", priority = 9)
public class RealNameAuthInterceptor implements IInterceptor {

    private RealNameCertificationService realNameService;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (realNameService == null) {
            callback.onContinue(postcard);
            return;
        }

        if (realNameService.isRealNameCertified()) {//已经实名了
            callback.onContinue(postcard);//继续走向下一关卡
            return;
        }

        boolean needRealName = false;//这个路由是否必须实名

        String postcardPath = postcard.getPath();
        // Unlike LoginInterceptor, this list allows by default: only the cases below block.
        switch (postcardPath) {
            case "/publish/FindWorkersActivity":
            case "/publish/FindCompanyActivity":
            case "/publish/FindMachineActivity":
            case "/publish/PublishLawExchangeActivity":
            case "/minepage/ExpertCertificationActivity":
            case "/minepage/StoreCertificationActivity":
            case "/auth/select_mechanical_type":
            case "/site/siteMain":
            case "/bank/BankListPage":{
                needRealName = true;

                break;
            }

            default: {
                needRealName = false;

                break;
            }
        }
        if (!needRealName) {
            callback.onContinue(postcard);//继续走向下一关卡
            return;
        }

        // The continuation carries only the path and no next_bundle, so the original extras are
        // not forwarded to certification. The jump is interrupted after certification starts.
        Bundle realNameInterceptBundle = BundleUtils.bundleOf(
                "CascadeControlConstant_next_page_handling_way", 1,
                "CascadeControlConstant_next_action", postcardPath,
                "CascadeControlConstant_close_current_page", true
        );
        realNameService.startRealNameCertification(realNameInterceptBundle);

        callback.onInterrupt(new Exception(String.format("未实名，被拦截了 该路径需要才可以 %s", postcard.getPath())));
    }

    @Override
    public void init(Context context) {
        // A null lookup leaves the interceptor passing every route.
        realNameService = NavigationHelper.getService(RealNameCertificationService.class);
    }
}
