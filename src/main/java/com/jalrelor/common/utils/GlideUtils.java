/*
 * Wraps Glide so callers can load a URL, resource, file or bitmap, with optional placeholder,
 * error image, fixed size, or circle and rounded-corner transforms, in one call. Most URL loaders
 * first pass the address through filterNullUrl, so an address ending in "/null" reaches Glide as a
 * null model. Each request is bound to the Context, Activity, Fragment or view context it is
 * given, and several methods check that the Activity or Fragment is still alive before starting a
 * load or before calling back. Results reach callers by loading straight into an ImageView,
 * through FinishCallback from a custom target, or through BitmapLoadListener from a request
 * listener.
 */
package com.jalrelor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.jalrelor.common.base.R;
import display.DensityUtils;

import java.io.File;

/**
 * 关于Glide设置图片的样式的工具类
 */
public class GlideUtils {



    /**
     * Called once a loadImageWithCallback request ends, after a success and after a failure alike.
     */
    public interface FinishCallback {
        void onFinish();
    }


    //filterNull：以 "/null" 结尾的地址视为空地址
    private static String filterNullUrl(String url) {
        if (url != null) {
            if (url.endsWith("/null")) {
                LogUtils.logInfo("GlideUtils", "url = " + url);
                url = null;
            }
        }
        return url;
    }

    public static final int SIZE_DP_15 = 15;
    public static final int SIZE_DP_27 = 27;
    public static final int RADIUS_DP_18 = 18;
    public static final int RADIUS_DP_32 = 32;

    /**
     * 关闭单次的 Glide加载
     */
    public static void clearTarget(Context context, Target target) {
        // Glide.with throws for an Activity that is already destroyed, so that case returns early;
        // any other exception from clearing is printed and swallowed.
        try {
            if (context instanceof Activity) {
                if (((Activity) context).isDestroyed()) return;
            }
            Glide.with(context).clear(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadResourceImage(Context context, int resId, ImageView imageView) {
        if (imageView.getContext() != null) {
            // The request uses the view's own context rather than the context argument, so it
            // follows the lifecycle of whatever hosts the view.
            Glide.with(imageView.getContext()).load(resId).into(imageView);
        }
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        String filterNull = filterNullUrl(url);
        if (imageView.getContext() != null) {
            Glide.with(imageView.getContext()).load(filterNull).into(imageView);
        }
    }
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderId) {
        String filterNull = filterNullUrl(url);
        // The override size is the view's width and height at the moment of the call, and
        // fitCenter scales the image to fit inside that size.
        RequestOptions requestOption = new RequestOptions().override(imageView.getWidth(), imageView.getHeight()).fitCenter();
        // Android resource ids are never 0, so a value of 0 or less means no placeholder.
        if (placeholderId > 0) {
            requestOption = requestOption.placeholder(placeholderId);
        }
        if (imageView.getContext() != null) {
            Glide.with(imageView.getContext()).load(filterNull).apply(requestOption).into(imageView);
        }
    }
    public static void loadImageWithPlaceholderAndError(Context context, String url,
                                                        ImageView imageView, int placeholderId,
                                                        int errorId) {
        String filterNull = filterNullUrl(url);
        // Same sizing as loadImageWithPlaceholder; placeholder and error image are each applied
        // only when their id is positive.
        RequestOptions requestOption = new RequestOptions().override(imageView.getWidth(), imageView.getHeight()).fitCenter();
        if (placeholderId > 0) {
            requestOption = requestOption.placeholder(placeholderId);
        }
        if (errorId > 0) {
            requestOption = requestOption.error(errorId);
        }
        if (imageView.getContext() != null) {
            Glide.with(imageView.getContext()).load(filterNull).apply(requestOption).into(imageView);
        }
    }
    public static void loadImageAndShow(final ImageView imageView, final String url, int placeholderId, int errorId) {
        if (imageView == null)
            return;
        if (imageView.getContext() != null) {
            // The url is not filtered here; the first load goes to a target that only waits for
            // success, so a failed load leaves the view and its visibility untouched.
            Glide.with(imageView.getContext()).load(url).into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource,
                              @Nullable Transition<? super Drawable> transition) {
                    if (imageView != null) {
                        try {
                            // On success the same url is loaded again, this time into the view,
                            // and only then is the view made visible.
                            Glide.with(imageView.getContext()).load(url).into(imageView);
                            imageView.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }
    public static void loadImageWithOptions(Context context, String url,
                                            ImageView imageView, int placeholderId, int errorId) {
        String filterNull = filterNullUrl(url);
        BaseRequestOptions<RequestOptions> reqOption = new RequestOptions();
        if (placeholderId > 0) {
            reqOption = reqOption.placeholder(placeholderId);
        }

        if (errorId > 0) {
            reqOption = reqOption.error(errorId);
        }

        // The circle crop is applied after the placeholder and error options and shapes the loaded
        // image.
        Glide.with(context).load(filterNull)
                .apply(reqOption)
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                .into(imageView);
    }

    public static com.bumptech.glide.request.target.SimpleTarget loadImageWithCallback(Context context,
                                              String url, final ImageView imageView, int width, int height,
                                              final FinishCallback finishCallback) {

        //Activity 已销毁，不再加载
        if (context instanceof Activity) {
            // Returns null instead of a target when the Activity is destroyed, because Glide.with
            // cannot start a load for it.
            if (((Activity) context).isDestroyed()) {
                return null;
            }
        }
        String filterNull = filterNullUrl(url);
        int targetWidth;
        int targetHeight;
        //使用约定，未指定宽高时，使用默认宽高
        if (width == 0) {
            //如果没有设置宽度的话，用40dp作为默认宽度
            targetWidth = DensityUtils.dp2px(40F);
        } else {
            //dp转px
            targetWidth = DensityUtils.dp2px(width);
        }

        // The height argument is in dp as well; 0 means the 22 dp default.
        if (height == 0) {
            //如果没有设置高度的话，用22dp作为默认高度
            targetHeight = DensityUtils.dp2px(22F);
        } else {
            //dp转px
            targetHeight = DensityUtils.dp2px(height);
        }

        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp == null) {
            // A view with no layout params gets a new one so the fixed size below can be set.
            lp = new ViewPager.LayoutParams();
        }
        // The view is always made 40 dp square whatever width and height were passed; those two
        // sizes only set the target size of the load.
        lp.width = DensityUtils.dp2px(40F);
        lp.height = DensityUtils.dp2px(40F);
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // The target's size is the load size passed to Glide; it sets the drawable itself because
        // the image is not loaded straight into the view.
        com.bumptech.glide.request.target.SimpleTarget target = new com.bumptech.glide.request.target.SimpleTarget<Drawable>(targetWidth, targetHeight) {

            @Override
            public void onResourceReady(@NonNull Drawable resource,
                          @Nullable Transition<?
                                  super Drawable> glideAnimation) {
                imageView.setImageDrawable(resource);
                if (finishCallback != null) {
                    finishCallback.onFinish();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure the error drawable, which may be null, replaces the current image,
                // and the callback still runs so the caller is told either way.
                imageView.setImageDrawable(errorDrawable);
                if (finishCallback != null) {
                    finishCallback.onFinish();
                }
            }

        };

        BaseRequestOptions<RequestOptions> reqOption = new RequestOptions();
        // The error image is set on the same options object that is applied to the request below.
        reqOption.error(R.mipmap.icon_mark_default);
        Glide.with(context).load(filterNull)
                .apply(reqOption)
                .into(target);
        // The returned target can be passed to clearTarget to stop this load.
        return target;
    }

    public static void loadRoundedCornerImage(Context context, String url, ImageView imageView, int qrcodePlaceholder, int qrcodeCorner) {
        String filterNull = filterNullUrl(url);
        // Transforms run in order: center-crop to the view size, then round the corners with a
        // radius given in dp and converted to pixels.
        Transformation[] transformations = new Transformation[]{
                new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DensityUtils.dp2px(qrcodeCorner))
        };
        // The same resource serves as both placeholder and error image.
        RequestOptions requestOption = new RequestOptions().error(qrcodePlaceholder).placeholder(qrcodePlaceholder).transform(transformations);
        Glide.with(context).load(filterNull)
                .apply(requestOption)
                .into(imageView);
    }
    public static void loadRoundedImageWithPlaceholder(Context context, String url, ImageView imageView,
                                                       int placeholderId, int errorPlaceholder, int roundedCorner) {
        String filterNull = filterNullUrl(url);
        BaseRequestOptions requestOption = new RequestOptions()
                .error(errorPlaceholder)
                .placeholder(placeholderId);
        // The placeholder and error image are applied again only when their id is positive; the
        // rounded-corner transform is applied after them.
        if (placeholderId > 0) {
            requestOption = ((RequestOptions) requestOption).placeholder(placeholderId);
        }
        if (errorPlaceholder > 0) {
            requestOption = ((RequestOptions) requestOption).error(errorPlaceholder);
        }
        RequestOptions cornerOption = RequestOptions.bitmapTransform(
                new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DensityUtils.dp2px(roundedCorner)));
        Glide.with(context).load(filterNull)
                .apply(requestOption)
                .apply(cornerOption)
                .into(imageView);
    }
    public static void loadBitmapForActivity(String url, final Activity activity, final BitmapLoadListener listener) {
        // Width and height of 0 make the load use the image's original size.
        loadBitmapForActivityWithSize(url, activity, listener, 0, 0);
    }
    public static void loadBitmapForActivityWithSize(String url, final Activity activity,final BitmapLoadListener listener, final int width, final int height) {
        // The bitmap is delivered only through the listener; the future returned by submit is not
        // kept, so this load cannot be cancelled from here.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(activity)
                .asBitmap()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException ex, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // No callback runs once the Activity is null or finishing; returning false
                        // lets Glide finish its usual handling.
                        if (activity == null || activity.isFinishing()) {
                            return false;
                        }
                        if (listener != null) {
                            listener.onLoadFailed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap>
                            target, DataSource dataSource, boolean isFirstResource) {
                        if (activity == null || activity.isFinishing()) {
                            return false;
                        }
                        if (listener != null) {
                            listener.onBitmapLoaded(resource);
                        }
                        return false;
                    }
                }).load(url);
        // Both sizes must be positive to fix the decode size; otherwise submit loads the original
        // size.
        if (width > 0 && height > 0) {
            requestBuilder.submit(width, height);
        } else {
            requestBuilder.submit();
        }
    }

    public interface BitmapLoadListener {
        void onLoadFailed();

        void onBitmapLoaded(Bitmap resource);
    }

    public static void loadFileImage(Context context, File file, ImageView imageView) {
        // The File is turned into a file Uri before loading, so Glide reads it from local storage.
        Glide.with(context).load(Uri.fromFile(file)).into(imageView);
    }

    public static void loadBitmapForFragment(String url, final Fragment fragment, BitmapLoadListener listener) {
        loadBitmapForFragmentWithSize(url, fragment, listener, 0, 0);
    }

    public static void loadBitmapForFragmentWithSize(String url, final Fragment fragment, final BitmapLoadListener
            listener, int width, int height) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(fragment)
                .asBitmap()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException ex, Object model, Target<Bitmap>
                            target, boolean isFirstResource) {
                        // requireActivity throws when the Fragment is not attached, so isAdded is
                        // checked first; no callback runs for a detached Fragment or a finishing
                        // Activity.
                        if (fragment == null || !fragment.isAdded()) {
                            return false;
                        }
                        Activity a = fragment.requireActivity();
                        if (a == null || a.isFinishing()) {
                            return false;
                        }
                        if (listener != null) {
                            listener.onLoadFailed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                     DataSource dataSource, boolean isFirstResource) {
                        // The same lifecycle checks as the failure path guard the success
                        // callback.
                        if (fragment == null || !fragment.isAdded()) {
                            return false;
                        }
                        Activity a = fragment.requireActivity();
                        if (a == null || a.isFinishing()) {
                            return false;
                        }
                        if (listener != null) {
                            listener.onBitmapLoaded(resource);
                        }
                        return false;
                    }
                }).load(url);
        // As with the Activity version, both sizes must be positive or the original size is
        // loaded.
        if (width > 0 && height > 0) {
            requestBuilder.submit(width, height);
        } else {
            requestBuilder.submit();
        }
    }

    public static void loadImageWithAspectRatio(final Context context,
                                                final String url,
                                                final ImageView imageView,
                                                int placeholderResId,
                                                int errorResId, int roundedCorners) {
        // The url is not filtered here; placeholder and error image are each applied only when
        // their id is positive.
        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        if (placeholderResId > 0) {
            requestOptions = requestOptions.placeholder(placeholderResId);
        }
        if (errorResId > 0) {
            requestOptions = requestOptions.error(errorResId);
        }

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                     boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable>
                            target, DataSource dataSource, boolean isFirstResource) {
                        if (imageView == null) {
                            return false;
                        }
                        // FIT_XY stretches the image to fill the resized view, so the displayed
                        // shape follows the computed height rather than the image's own.
                        if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        // 按 1.78 的宽高比计算 ImageView 高度
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        // The content width is the view width minus left and right padding; the
                        // height runs on success, before Glide sets the image.
                        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        float scale = (float) vw / (float) 1.78;
                        // Example: width 376 with 10 px left and right padding gives 356, 356 /
                        // 1.78 = 200, plus 0 top and bottom padding sets the height to 200.
                        int vh = (int) scale + imageView.getPaddingTop() + imageView.getPaddingBottom();
                        params.height = vh;
                        imageView.setLayoutParams(params);
                        return false;
                    }
                })
                //加载图圆角的正常操作
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(roundedCorners)))
                .into(imageView);
    }
    

    

}
