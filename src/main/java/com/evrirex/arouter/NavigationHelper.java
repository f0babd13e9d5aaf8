/*
 * Wraps ARouter so the rest of the app can open routes by path string or Uri, fetch Fragments and
 * look up services. The public start/navigate overloads only fill in defaults (flags -1, bundle
 * null, requestCode -1, canEveryFastClick false) and pass them to one of three private builders.
 * startActionInternal serves an Activity with an optional request code, startActionInternalContext
 * serves any Context with no result, and navigateUriInternal serves a Uri. Each builder sets a
 * slide transition, which is turned off for the /virtual/VirtualMobileUI route. When
 * canEveryFastClick is true it also puts FastClickIntentAuthInterceptor.TAG_CANCEL_TIME_BLOCKING
 * on the postcard so that interceptor lets a repeated jump through.
 */
package com.evrirex.arouter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evrirex.arouter.interceptor.FastClickIntentAuthInterceptor;

/**
 * 页面跳转
 */
public class NavigationHelper {

    /**
     * Log tag used by every public entry point and by the action-based builders.
     */
    public static final String TAG = "NavigationHelper";

    /**
     * Builds the route from a full Uri, so the path and its query parameters (such as isGreen or
     * isLoginSuccessSkipNextPage, read by LoginInterceptor) travel with the postcard; no flags or
     * bundle are set here. A requestCode of -1 starts the page without waiting for a result,
     * because ARouter only uses startActivityForResult for a non-negative code on an Activity.
     */
    private static void navigateUriInternal(Activity context, Uri uri, int requestCode, boolean canEveryFastClick) {
        int inTransitionAnim = R.anim.anim_slide_in;
        int outTransitionAnim = R.anim.anim_slide_out;

        // 虚拟机不需要动画直接跳转
        if (uri.getPath().contains("/virtual/VirtualMobileUI")) {
            inTransitionAnim = 0;
            outTransitionAnim = 0;
        }

        try {
            // The tag is the only channel to FastClickIntentAuthInterceptor; null leaves its 1500
            // ms repeat check active for this jump.
            ARouter.getInstance()
                    .build(uri)
                    .setTag(canEveryFastClick ? FastClickIntentAuthInterceptor.TAG_CANCEL_TIME_BLOCKING : null)
                    .withTransition(
                            inTransitionAnim,
                            outTransitionAnim
                    ).navigation(context, requestCode, new NavCallback() {
                        // Each hook only logs the path: onFound when the route table knows the
                        // path, onLost when it does not, onInterrupt when an interceptor such as
                        // LoginInterceptor stops the jump, and onArrival once the page has been
                        // started. Nothing is reported back to the caller.
                        @Override
                        public void onArrival(Postcard postcard) {
                            Log.d("ARouter", "跳转完了== ： " + postcard.getPath());
                        }

                        @Override
                        public void onFound(Postcard postcard) {
                            Log.d("ARouter", "找到了== ： " + postcard.getPath());
                        }

                        @Override
                        public void onInterrupt(Postcard postcard) {
                            Log.d("ARouter", "被拦截了== ： " + postcard.getPath());
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            Log.d("ARouter", "找不到了== ： " + postcard.getPath());
                        }
                    });
        } catch (Exception e) {
            // Any exception from building or navigating is printed and dropped, so callers cannot
            // tell a failed jump from a successful one.
            e.printStackTrace();
        }
    }


    /**
     * Action-string counterpart of navigateUriInternal, used by every Activity-based overload. The
     * bundle is attached as postcard extras, where interceptors read keys such as isGreen and
     * isCertificationSmartConversionRouter. Example: startActivityByAction(activity,
     * "/minepage/AboutUsActivity") arrives here with flags -1, bundle null, requestCode -1 and
     * canEveryFastClick false.
     */
    private static void startActionInternal(Activity context, String action, int flags, Bundle bundle, int requestCode, boolean canEveryFastClick) {
        Log.i(TAG, "start==context==" + context + "==action==" + action + "==flag==" + flags + "==bundle==" + bundle + "==requestCode==" + requestCode);
        try {
            // Unlike the Uri builder, the virtual-route test here runs contains on the whole
            // action string, once for each animation argument; a match gives 0/0 and no
            // transition.
            ARouter.getInstance()
                    .build(action)
                    .with(bundle)
                    .setTag(canEveryFastClick ? FastClickIntentAuthInterceptor.TAG_CANCEL_TIME_BLOCKING : null)
                    .withFlags(flags)
                    .withTransition(
                            action.contains("/virtual/VirtualMobileUI") ? 0 : R.anim.anim_slide_in,
                            action.contains("/virtual/VirtualMobileUI") ? 0 : R.anim.anim_slide_out
                    )
                    .navigation(context, requestCode, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            Log.d("ARouter", "跳转完了== ： " + postcard.getPath());
                        }

                        @Override
                        public void onFound(Postcard postcard) {
                            Log.d("ARouter", "找到了== ： " + postcard.getPath());
                        }

                        @Override
                        public void onInterrupt(Postcard postcard) {
                            Log.d("ARouter", "被拦截了== ： " + postcard.getPath());
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            Log.d("ARouter", "找不到了== ： " + postcard.getPath());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same chain as startActionInternal but for a plain Context such as an Application or Service.
     * It calls the navigation overload that takes no request code, so it never waits for a result.
     * Animations are chosen before the try block, as in navigateUriInternal.
     */
    private static void startActionInternalContext(Context context, String action, int flags, Bundle bundle, boolean canEveryFastClick) {
        int inTransitionAnim = R.anim.anim_slide_in;
        int outTransitionAnim = R.anim.anim_slide_out;

        // 虚拟机不需要动画直接跳转
        if (action.contains("/virtual/VirtualMobileUI")) {
            inTransitionAnim = 0;
            outTransitionAnim = 0;
        }

        Log.i(TAG, "start==context==" + context + "==action==" + action + "==flag==" + flags + "==bundle==" + bundle);
        try {
            // Flags come straight from the caller; the overloads that have no flags pass -1.
            ARouter.getInstance()
                    .build(action)
                    .with(bundle)
                    .setTag(canEveryFastClick ? FastClickIntentAuthInterceptor.TAG_CANCEL_TIME_BLOCKING : null)
                    .withFlags(flags)
                    .withTransition(
                            inTransitionAnim,
                            outTransitionAnim
                    )
                    .navigation(context, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            Log.d("ARouter", "跳转完了 ： " + postcard.getPath());
                        }

                        @Override
                        public void onFound(Postcard postcard) {
                            Log.d("ARouter", "找到了 ： " + postcard.getPath());
                        }

                        @Override
                        public void onInterrupt(Postcard postcard) {
                            Log.d("ARouter", "被拦截了 ： " + postcard.getPath());
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            Log.d("ARouter", "找不到了 ： " + postcard.getPath());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //--------------------------------------activity-------------------------------------------------

    public static Fragment getFragmentByAction(String action, Bundle bundle) {
        // Calls navigation() with no context, callback or tag, and catches nothing here. The
        // returned object is cast to Fragment, so the route must resolve to a Fragment, and a null
        // result passes through the cast. ARouter puts Fragment routes on the green channel, so
        // the interceptors are not consulted.
        Log.i(TAG, "getFragmentByAction==action==" + action + "==bundle==" + bundle);
        return (Fragment) ARouter.getInstance()
                .build(action)
                .with(bundle)
                .navigation();
    }

    /**
     * Simplest Activity entry: no flags (-1), no extras, no result (-1), with fast-click blocking
     * on.
     */
    public static void startActivityByAction(Activity context, String action) {
        Log.i(TAG, "start==context==" + context + "==action==" + action);
        startActionInternal(context, action, -1, null, -1, false);
    }

    public static void startActivityWithFlagsAndBundle(Activity context, String action, int flags, Bundle bundle) {
        // Flags and bundle are given; there is no result and fast-click blocking stays on.
        Log.i(TAG, "start==context==" + context + "==action==" + action + "==flag==" + flags + "==bundle==" + bundle);
        startActionInternal(context, action, flags, bundle, -1, false);
    }

    /**
     * requestCode is passed through; a value of 0 or more sends the target's result back to this
     * Activity's onActivityResult.
     */
    public static void startActivityWithFlagsForResult(Activity context, String action, int flags, Bundle bundle, int requestCode) {
        Log.i(TAG, "start==context1==" + context + "==action==" + action + "==flag==" + flags + "==requestCode==" + requestCode);
        startActionInternal(context, action, flags, bundle, requestCode, false);
    }

    public static void startActivityWithFlagsForResultCancellable(Activity context, String action, int flags, Bundle bundle, int requestCode, boolean canEveryFastClick) {
        // The Cancellable variants differ from their plain twins only in forwarding
        // canEveryFastClick; true lets the same path open again within 1500 ms of the previous
        // jump.
        Log.i(TAG, "start==context1==" + context + "==action==" + action + "==flag==" + flags + "==requestCode==" + requestCode);
        startActionInternal(context, action, flags, bundle, requestCode, canEveryFastClick);
    }

    public static void startActivityWithFlagsCancellable(Activity context, String action, int flags, Bundle bundle, boolean canEveryFastClick) {
        Log.i(TAG, "start==context==" + context + "==action==" + action + "==flag==" + flags + "==bundle==" + bundle);
        startActionInternal(context, action, flags, bundle, -1, canEveryFastClick);
    }

    public static void startActivityWithBundle(Activity context, String action, Bundle bundle) {
        // The bundle-only overloads keep flags at -1; the ForResult and Cancellable variants below
        // follow the same pattern of fixed defaults.
        Log.i(TAG, "start==context==" + context + "==action==" + action + "==bundle==" + bundle);
        startActionInternal(context, action, -1, bundle, -1, false);
    }

    public static void startActivityWithBundleForResult(Activity context, String action, Bundle bundle, int requestCode) {
        Log.i(TAG, "start==context==" + context + "==action==" + action + "==bundle==" + bundle + "==requestCode==" + requestCode);
        startActionInternal(context, action, -1, bundle, requestCode, false);
    }

    public static void startActivityWithBundleForResultCancellable(Activity context, String action, Bundle bundle, int requestCode, boolean canEveryFastClick) {
        Log.i(TAG, "start==context==" + context + "==action==" + action + "==bundle==" + bundle + "==requestCode==" + requestCode);
        startActionInternal(context, action, -1, bundle, requestCode, canEveryFastClick);
    }

    public static void startActivityWithBundleCancellable(Activity context, String action, Bundle bundle, boolean canEveryFastClick) {
        Log.i(TAG, "start==context==" + context + "==action==" + action + "==bundle==" + bundle);
        startActionInternal(context, action, -1, bundle, -1, canEveryFastClick);
    }

    public static void startActivityCancellable(Activity context, String action, boolean canEveryFastClick) {
        Log.i(TAG, "start==context==" + context + "==action==" + action);
        startActionInternal(context, action, -1, null, -1, canEveryFastClick);
    }


    //--------------------------------------context-------------------------------------------------
    public static void startActionFromContext(Context context, String action) {
        // Every method in this Context group ends in startActionInternalContext, which has no
        // request code, so none of them can return a result. They differ only in which of flags,
        // bundle and canEveryFastClick they supply.
        Log.i(TAG, "start==context==" + context + "==action==" + action);
        startActionInternalContext(context, action, -1, null, false);
    }

    public static void startActionFromContextWithFlags(Context context, String action, int flags) {
        Log.i(TAG, "start==context==" + context + "==action==" + action + "==flag==" + flags);
        startActionInternalContext(context, action, flags, null, false);
    }

    public static void startActionFromContextWithFlagsAndBundle(Context context, String action, int flags, Bundle bundle) {
        Log.i(TAG, "start==context==" + context + "==action==" + action + "==flag==" + flags + "==bundle==" + bundle);
        startActionInternalContext(context, action, flags, bundle, false);
    }

    public static void startActionFromContextWithFlagsBundleCancellable(Context context, String action, int flags, Bundle bundle, boolean canEveryFastClick) {
        Log.i(TAG, "start==context==" + context + "==action==" + action + "==flag==" + flags + "==bundle==" + bundle);
        startActionInternalContext(context, action, flags, bundle, canEveryFastClick);
    }

    public static void startActionFromContextWithFlagsCancellable(Context context, String action, int flags, boolean canEveryFastClick) {
        Log.i(TAG, "start==context==" + context + "==action==" + action + "==flag==" + flags);
        startActionInternalContext(context, action, flags, null, canEveryFastClick);
    }

    public static void startActionFromContextWithBundle(Context context, String action, Bundle bundle) {
        Log.i(TAG, "start==context==" + context + "==action==" + action + "==bundle==" + bundle);
        startActionInternalContext(context, action, -1, bundle, false);
    }

    public static void startActionFromContextWithBundleCancellable(Context context, String action, Bundle bundle, boolean canEveryFastClick) {
        Log.i(TAG, "start==context==" + context + "==action==" + action + "==bundle==" + bundle);
        startActionInternalContext(context, action, -1, bundle, canEveryFastClick);
    }

    public static void startActionFromContextCancellable(Context context, String action, boolean canEveryFastClick) {
        Log.i(TAG, "start==context==" + context + "==action==" + action);
        startActionInternalContext(context, action, -1, null, canEveryFastClick);
    }


    //------------------------------------------service----------------------------------------------
    public static <T> T getService(Class<? extends T> service) {
        // Looks up an ARouter provider by its interface type. The interceptors call this from init
        // and keep the result, treating null as no service and letting every route through.
        Log.i(TAG, "start==service==" + service);
        return ARouter.getInstance().navigation(service);
    }


    //----------------------------------------通过Uri跳转------------------------------------------------
    public static void navigateUri(Activity context, Uri uri) {
        // The three Uri methods differ only in the requestCode and fast-click flag they hand to
        // navigateUriInternal; navigateUri uses -1, so no result is expected.
        navigateUriForResult(context, uri, -1);
    }

    public static void navigateUriForResult(Activity context, Uri uri, int requestCode) {
        navigateUriInternal(context, uri, requestCode, false);
    }

    public static void navigateUriForResultCancellable(Activity context, Uri uri, int requestCode, boolean fastClick) {
        navigateUriInternal(context, uri, requestCode, fastClick);
    }

    //----------------------------------------navigate------------------------------------------------
    public static void navigate(Activity context, String action) {
        // Thin aliases follow. Java picks the overload by static type: an Activity passed as an
        // Activity takes startActionInternal, while the same object held in a Context variable
        // takes the Context path with no request code.
        startActivityByAction(context, action);
    }

    public static void navigate(Activity context, String action, Bundle bundle) {
        startActivityWithBundle(context, action, bundle);
    }

    public static void navigate(Context context, String action) {
        startActionFromContext(context, action);
    }

    public static void navigate(Context context, String action, Bundle bundle) {
        startActionFromContextWithBundle(context, action, bundle);
    }

    public static void navigateWithBundle(Context context, String action, Bundle bundle) {
        // Follows the same route as navigate(Context, String, Bundle) and navigateGlobal.
        startActionFromContextWithBundle(context, action, bundle);
    }

    public static void navigateForResult(Activity context, String action, Bundle bundle, int requestCode) {
        // Forwards requestCode; -1 behaves like navigate(Activity, action, bundle).
        startActivityWithBundleForResult(context, action, bundle, requestCode);
    }

    public static void navigateForResultCancelable(Activity context, String action, Bundle bundle, int requestCode, boolean canEveryFastClick) {
        startActivityWithBundleForResultCancellable(context, action, bundle, requestCode, canEveryFastClick);
    }

    public static void navigateWithFlags(Activity context, String action, int flags, Bundle bundle) {
        startActivityWithFlagsAndBundle(context, action, flags, bundle);
    }

    public static void navigateWithFlagsForResult(Activity context, String action, int flags, Bundle bundle, int requestCode) {
        startActivityWithFlagsForResult(context, action, flags, bundle, requestCode);
    }

    public static void navigateGlobal(Context context, String action, Bundle bundle) {
        startActionFromContextWithBundle(context, action, bundle);
    }

    public static void navigateGlobalPath(Context context, String action) {
        startActionFromContext(context, action);
    }

    public static void navigateFromApplication(Context context, String action) {
        startActionFromContext(context, action);
    }

    public static void navigateGlobalCancelable(Context context, String action, Bundle bundle, boolean canEveryFastClick) {
        // The only Context alias that exposes canEveryFastClick; it carries a bundle and no flags.
        startActionFromContextWithBundleCancellable(context, action, bundle, canEveryFastClick);
    }

    public static void navigateByUri(Activity context, Uri uri, int requestCode, boolean canEveryFastClick) {
        // Uri alias with a request code and a fast-click flag, identical to
        // navigateUriForResultCancellable.
        navigateUriForResultCancellable(context, uri, requestCode, canEveryFastClick);
    }
}
