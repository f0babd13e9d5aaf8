/*
 * Shares content through the Umeng share SDK and sends files straight to WeChat chats. Numeric
 * platform codes 1 to 4 map both ways to SHARE_MEDIA values. share shows a picker whose choice is
 * stored on the ShareBean and turned back into a SHARE_MEDIA when the web link goes out, while
 * shareTo targets code 1. Share events reach the optional listener as the same codes, and
 * saveShareRecord sends a local file through a lazily created WeChat API using a FileProvider
 * content URI.
 */
package com.jalrelor.people.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.ShareBean;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.util.MapBuilder;
import imageurl.ImageUrls;

import java.io.File;

import bridge.ShareBridge;

public class WeChatShareBridge implements ShareBridge {
    /**
     * Created on first use by getWxApi and reused for the life of this object.
     */
    private IWXAPI wxApi;

    /**
     * Inverse of mapPlatformToMedia (WEIXIN 1, WEIXIN_CIRCLE 2, QQ 3, QZONE 4); any other medium
     * throws, including when it arrives in a share callback.
     */
    private int mapMediaToPlatform(SHARE_MEDIA media) {
        switch (media) {
            case WEIXIN:
                return 1;
            case WEIXIN_CIRCLE:
                return 2;
            case QQ:
                return 3;
            case QZONE:
                return 4;
            default:
                throw new Resources.NotFoundException("不支持分享平台");
        }
    }

    /**
     * Codes outside 1 to 4 throw Resources.NotFoundException, so the bean's platform must be set
     * before shareWebLink runs.
     */
    private SHARE_MEDIA mapPlatformToMedia(int platform) {
        if (platform == 1) {
            return SHARE_MEDIA.WEIXIN;
        }
        if (platform == 2) {
            return SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        if (platform == 3) {
            return SHARE_MEDIA.QQ;
        }
        if (platform == 4) {
            return SHARE_MEDIA.QZONE;
        }
        throw new Resources.NotFoundException("不支持分享平台");
    }

    private IWXAPI getWxApi() {
        if (this.wxApi == null) {
            this.wxApi = WXAPIFactory.createWXAPI(BaseApplication.getApplication(), "YOUR_WECHAT_APP_ID");
        }
        return this.wxApi;
    }

    /**
     * Writes the tapped code onto the caller's ShareBean, which shareWebLink reads back; codes
     * other than 1 to 4 return without sharing and leave the bean untouched.
     */
    private void sharePlatform(ShareBean shareBean, Activity activity, ShareBridge.ShareListener shareListener, int viewId, int platform) {
        if (platform == 1) {
            shareBean.setPlatform(1);
            shareWebLink(activity, shareBean, shareListener);
            return;
        }
        if (platform == 2) {
            shareBean.setPlatform(2);
            shareWebLink(activity, shareBean, shareListener);
        } else if (platform == 3) {
            shareBean.setPlatform(3);
            shareWebLink(activity, shareBean, shareListener);
        } else {
            if (platform != 4) {
                return;
            }
            shareBean.setPlatform(4);
            shareWebLink(activity, shareBean, shareListener);
        }
    }

    private void shareWebLink(Activity activity, ShareBean shareBean, final ShareBridge.ShareListener shareListener) {
        UMWeb web = new UMWeb(shareBean.getWebUrl());
        web.setTitle(shareBean.getTitle());
        web.setDescription(shareBean.getContent());
        String imageUrl = shareBean.getImageUrl();
        // An empty image URL falls back to the bundled logo; otherwise the URL is resolved for a
        // 200×200 thumbnail.
        if (TextUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(activity, R.mipmap.icon_share_logo));
        } else {
            web.setThumb(new UMImage(activity, ImageUrls.resolveUrl(200, 200, imageUrl)));
        }
        // share() starts the share; outcomes arrive later through these callbacks, each turning
        // the medium back into a code before notifying the listener.
        new ShareAction(activity).setPlatform(mapPlatformToMedia(shareBean.getPlatform())).withMedia(web).setCallback(new UMShareListener() {
            @Override // com.umeng.socialize.UMShareListener
            public void onCancel(SHARE_MEDIA media) {
                if (shareListener != null) {
                    shareListener.onCancel(WeChatShareBridge.this.mapMediaToPlatform(media));
                }
            }

            @Override // com.umeng.socialize.UMShareListener
            public void onError(SHARE_MEDIA media, Throwable throwable) {
                throwable.printStackTrace();
                String message = throwable.getMessage();
                // Shows only the text after the first marker, e.g. "A<marker>B" toasts "B"; a
                // message without the marker shows no toast but is still logged.
                if (!TextUtils.isEmpty(message) && message.split("错误信息：").length >= 2) {
                    ToastUtils.showGrayMessage(message.split("错误信息：")[1]);
                }
                LogUtils.logError("分享失败的原因是" + throwable.getMessage());
                if (shareListener != null) {
                    shareListener.onError(WeChatShareBridge.this.mapMediaToPlatform(media));
                }
            }

            @Override // com.umeng.socialize.UMShareListener
            public void onResult(SHARE_MEDIA media) {
                LogUtils.logInfo("分享结束");
                if (shareListener != null) {
                    shareListener.onResult(WeChatShareBridge.this.mapMediaToPlatform(media));
                }
            }

            @Override // com.umeng.socialize.UMShareListener
            public void onStart(SHARE_MEDIA media) {
                LogUtils.logInfo("分享开始");
                if (shareListener != null) {
                    shareListener.onStart(WeChatShareBridge.this.mapMediaToPlatform(media));
                }
            }
        }).share();
    }

    @Override // bridge.ShareBridge
    public void shareTo(Activity activity, ShareBean shareBean, ShareBridge.ShareListener shareListener) {
        // Always shares to code 1, overwriting any platform already on the bean.
        shareBean.setPlatform(1);
        shareWebLink(activity, shareBean, shareListener);
    }

    @Override // bridge.ShareBridge
    public void share(Activity activity, ShareBean shareBean, ShareBridge.ShareListener shareListener) {
        // The dialog shows at once; nothing is shared until the user picks a platform.
        DialogUtils.createShareDialog(activity, false, (viewId, platform) -> sharePlatform(shareBean, activity, shareListener, viewId, platform)).show();
    }

    @Override // bridge.ShareBridge
    public void saveShareRecord(String filePath, String title) {
        // A null or empty path or title returns without feedback, while a missing WeChat app shows
        // a toast.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (!getWxApi().isWXAppInstalled()) {
            ToastUtils.showGrayMessage("微信未安装");
            return;
        }
        // WeChat gets a content URI rather than the raw path; getShareFileUri yields null when the
        // file does not exist.
        String shareFileUri = getShareFileUri(BaseApplication.getApplication(), new File(filePath));
        WXFileObject fileObject = new WXFileObject();
        fileObject.setFilePath(shareFileUri);
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = fileObject;
        mediaMessage.title = title;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = mediaMessage;
        // "file" plus the current milliseconds gives each send its own id, unless two fall in the
        // same millisecond; WXSceneSession sends to a chat.
        req.transaction = buildTransaction("file");
        req.scene = SendMessageToWX.Req.WXSceneSession;
        getWxApi().sendReq(req);
    }

    /**
     * Converts a file to a FileProvider content URI string and grants WeChat's package read access
     * to it; a null or missing file gives null.
     */
    public String getShareFileUri(Context context, File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        Uri fileUri = FileProvider.getUriForFile(context, "com.jalrelor.people.fileprovider", file);
        context.grantUriPermission("com.tencent.mm", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return fileUri.toString();
    }

    private String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override // bridge.ShareBridge
    public boolean isWeChatInstalled(Activity activity) {
        // Checks through the Umeng API, unlike saveShareRecord, which asks the cached WeChat API.
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
    }

    @Override // bridge.ShareBridge
    public boolean isQqInstalled(Activity activity) {
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.ALIPAY);
    }
}
