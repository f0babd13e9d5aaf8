/*
 * Keeps one shared static ImageLoader2 that NinePicView calls to draw its images, and falls back
 * to a loader that only logs until a real one is set.
 */
package com.jalrelor.toolslib.view.nine;

import android.widget.ImageView;

import app.util.Logger;

public class ImageLoaderRegistry {

    private static ImageLoader2 loader;

    public static ImageLoader2  getInstance(){
        // A null loader, at start or after setLoader(null), is replaced by the logging fallback,
        // which then stays cached until setLoader is called.
        if (loader == null){
            loader = (imageView, imagePathOrUrl) -> warnNotConfigured(imageView,imagePathOrUrl);
        }
        return loader;
    }

    // 未设置加载器时的默认实现，只输出日志
    private static void warnNotConfigured(ImageView imageView, String imagePathOrUrl){
        Logger.info("nine_pic","加载图片位置没有配置");
    }

    public static void setLoader(ImageLoader2 loader) {
        ImageLoaderRegistry.loader = loader;
    }
}
