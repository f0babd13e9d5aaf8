/*
 * Turns a JavaScript image-viewing request into a native image preview, using a callback that must
 * be set beforehand through setCallback. That callback receives error replies and is also handed
 * to the preview launcher. handleViewImage reads data.type: 0 and 1 pass data.infos.imgs to a
 * plain or a flagged preview, and 2 passes the whole data.infos to a preview that also carries
 * share, like and comment details. buildImageInfo wraps each image JSON in a PreviewItem, and
 * buildErrorJson formats every error reply.
 */
package com.jalrelor.people.js_event;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalrelor.common.base.bean.ShareBean;
import com.jalrelor.people.picture.config.preview.PreviewItem;
import com.jalrelor.people.preview.PreviewLauncher;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.jetbrains.annotations.NotNull;
import display.DensityUtils;
import imageurl.ImageUrls;
import app.util.MapBuilder;

import java.util.ArrayList;

/**
 * JS桥接模块：图片查看/预览
 */
public class ImagePreviewBridge {

    /**
     * While this is null, handleViewImage returns at once and JS gets no reply.
     */
    private CallBackFunction callback;

    /**
     * 处理图片查看请求
     *
     * type 取值：
     * - 0: 普通图片预览
     * - 1: 带标记图片预览
     * - 2: 带分享信息的图片预览
     *
     * @param activity Activity
     * @param data     JS 传递的 JSON 数据
     */
    public void handleViewImage(Activity activity, String data) {
        if (callback == null) return;
        JSONObject jsonObject = JSON.parseObject(data);
        JSONObject infos = jsonObject.getJSONObject("data");
        // A missing data object or a missing type key is answered with an error.
        if (infos == null || !infos.containsKey("type")) {
            callback.onCallBack(buildErrorJson(-1, "没有type值", null));
            return;
        }
        final int type = infos.getInteger("type");
        if (type == 0) {
            previewImages(false, activity, infos.getInteger("index"),
                    infos.getJSONObject("infos").getJSONArray("imgs"));
        } else if (type == 1) {
            previewImages(true, activity, infos.getInteger("index"),
                    infos.getJSONObject("infos").getJSONArray("imgs"));
        } else if (type == 2) {
            previewWithShare(activity, infos.getInteger("index"), infos.getJSONObject("infos"));
        } else {
            // Any type other than 0, 1 or 2 ends here.
            callback.onCallBack(buildErrorJson(-1, "指定的type处理没有兼容 请确认", null));
        }
    }

    public void setCallback(CallBackFunction callback) {
        this.callback = callback;
    }

    // ==================== 图片预览内部方法 ====================

    private void previewWithShare(Activity activity, int index, JSONObject infos) {
        // When a required key is absent, checkRequiredFields has already sent the error reply.
        if (!checkRequiredFields(infos)) return;
        final JSONArray imgs = infos.getJSONArray("imgs");
        ArrayList<PreviewItem> urlImages = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            urlImages.add(buildImageInfo(activity, imgs.getJSONObject(i)));
        }
        // One item is added per array element, so this fires only for an empty imgs array.
        if (urlImages.size() <= 0) {
            callback.onCallBack(buildErrorJson(-1, "没有图片资源数据 请确认", null));
            return;
        }
        final String dynamicId = infos.getString("id");
        final ShareBean shareBean = buildShareBean(infos.getJSONObject("shareInfo"));
        final JSONObject authorUser = infos.getJSONObject("authorUser");
        // Absent counts default to 0; content becomes "" whether it is absent or null.
        int giveLike = infos.containsKey("giveLike") ? infos.getInteger("giveLike") : 0;
        String content = "";
        if (infos.containsKey("content"))
            content = infos.getString("content");
        if (content == null)
            content = "";
        int commentCount = infos.containsKey("comments") ? infos.getInteger("comments") : 0;
        int favorCount = infos.containsKey("gives") ? infos.getInteger("gives") : 0;
        // The callback is passed on so the preview screen can reply to JS itself.
        PreviewLauncher.launchFriendsPreview(activity, MapBuilder.mapOf(
                "imgs", urlImages,
                "index", index,
                "id", dynamicId,
                "shareInfo", shareBean,
                "authorUser", authorUser,
                "giveLike", giveLike,
                "content", content,
                "comments", commentCount,
                "gives", favorCount
        ), callback);
    }

    /**
     * showFlag only chooses the launcher; both launchers get the same index, list and callback.
     */
    private void previewImages(boolean showFlag, Activity activity, int index, JSONArray imgs) {
        ArrayList<PreviewItem> urlImages = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            urlImages.add(buildImageInfo(activity, imgs.getJSONObject(i)));
        }
        if (urlImages.size() <= 0) {
            callback.onCallBack(buildErrorJson(-1, "没有图片资源数据 请确认", null));
            return;
        }
        if (showFlag) {
            PreviewLauncher.launchPreviewWithFlag(activity, index, urlImages, callback);
        } else {
            PreviewLauncher.launchPreviewWithoutFlag(activity, index, urlImages, callback);
        }
    }

    /**
     * Reports only the first missing key, checked in the order id, imgs, authorUser, shareInfo;
     * only key presence is tested, not the values.
     */
    private boolean checkRequiredFields(JSONObject infos) {
        if (!infos.containsKey("id")) {
            callback.onCallBack(buildErrorJson(-1, "没有id数据 请确认", null));
            return false;
        } else if (!infos.containsKey("imgs")) {
            callback.onCallBack(buildErrorJson(-1, "没有图片数据 请确认", null));
            return false;
        } else if (!infos.containsKey("authorUser")) {
            callback.onCallBack(buildErrorJson(-1, "没有用户数据 请确认", null));
            return false;
        } else if (!infos.containsKey("shareInfo")) {
            callback.onCallBack(buildErrorJson(-1, "没有分享数据 请确认", null));
            return false;
        }
        return true;
    }

    /**
     * Copies thumb, url, title and content from shareInfo into the matching ShareBean fields.
     */
    private ShareBean buildShareBean(JSONObject shareInfo) {
        ShareBean shareBean = new ShareBean();
        shareBean.setImageUrl(shareInfo.getString("thumb"));
        shareBean.setWebUrl(shareInfo.getString("url"));
        shareBean.setTitle(shareInfo.getString("title"));
        shareBean.setContent(shareInfo.getString("content"));
        return shareBean;
    }

    /**
     * The thumbnail URL is sized to the screen width. A url starting with "http" (which includes
     * "https") is used as is; otherwise the base URL for it is prefixed, so "p/1.jpg" becomes
     * getBaseUrl("p/1.jpg") + "p/1.jpg".
     */
    private PreviewItem buildImageInfo(Activity activity, JSONObject jsonObject) {
        final int height = jsonObject.getInteger("height");
        final int width = jsonObject.getInteger("width");
        String url = jsonObject.getString("url");
        final String thumbnailPath = ImageUrls.getWidthUrl(DensityUtils.getScreenWidth(activity), url);
        final String path;
        if (url.startsWith("http")) {
            path = url;
        } else {
            path = ImageUrls.getBaseUrl(url) + url;
        }
        // The anonymous item returns values captured once at build time, and getData hands back
        // the raw image JSON.
        return new PreviewItem() {
            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public int getWidth() {
                return width;
            }

            @NotNull
            @Override
            public String getThumbnailPath() {
                return thumbnailPath;
            }

            @NotNull
            @Override
            public String getPath() {
                return path;
            }

            @NotNull
            @Override
            public Object getData() {
                return jsonObject;
            }
        };
    }

    /**
     * Every value is a string, so code -1 is sent as "-1", unlike the numeric code in
     * AlipayWxPayBridge; every caller here passes null for data.
     */
    private String buildErrorJson(int code, String msg, String data) {
        return JSON.toJSONString(MapBuilder.stringMapOf(
                "code", String.valueOf(code),
                "msg", msg,
                "data", data
        ));
    }
}
