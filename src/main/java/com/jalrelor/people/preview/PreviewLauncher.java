/*
 * Opens the picture preview screen by building a PreviewConfig, storing it in the static
 * PreviewHolder.previewConfig and starting PicturePreviewActivity. launchFriendsPreview reads a
 * post's fields from an argument map and adds a top bar, a footer and a right-side panel. The two
 * flag methods add only a top bar and differ just in setSendResultOnExit. Each launch overwrites
 * the config stored by the one before.
 */
package com.jalrelor.people.preview;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.jalrelor.common.base.bean.ShareBean;
import com.jalrelor.people.picture.config.preview.PreviewConfig;
import com.jalrelor.people.picture.config.preview.PreviewItem;
import com.jalrelor.people.picture.ui.PicturePreviewActivity;

import app.picture.PreviewHolder;
import display.ArgChecks;

import java.util.ArrayList;
import java.util.Map;

/**
 * <pre>
 *  预览功能入口
 *
 * </pre>
 */
public class PreviewLauncher {


    /**
     * 打开朋友圈预览
     */
    public static final void launchFriendsPreview(Activity activity, Map<String, Object> args, com.github.lzyzsd.jsbridge.CallBackFunction bridge) {
        // Each value below is cast directly: "index", "giveLike", "comments" and "gives" must hold
        // Integer, because unboxing a missing key throws NullPointerException and another number
        // type throws ClassCastException; "imgs" must be an ArrayList, and "content" and "id" a
        // String or null.
        ArgChecks.requireNonNull(args);
        ArrayList<PreviewItem> previewItems = (ArrayList<PreviewItem>) args.get("imgs");
        int position = (int) args.get("index");
        ShareBean shareBean = (ShareBean) args.get("shareInfo");
        JSONObject userInfo = (JSONObject) args.get("authorUser");
        int isInteract = (int) args.get("giveLike");
        String content = (String) args.get("content");
        String id = (String) args.get("id");
        int messageCount = (int) args.get("comments");
        int praiseCount = (int) args.get("gives");

        // The right panel and the footer get the same id and the same bridge.
        FriendsPreviewBottomView rightPreview = new FriendsPreviewBottomView();
        rightPreview.setJsBridge(bridge);
        rightPreview.setArticleId(id);
        rightPreview.setPraised(isInteract);
        rightPreview.setShareBean(shareBean);
        rightPreview.setUserInfo(userInfo);
        rightPreview.setMessageCount(messageCount);
        rightPreview.setPraiseCount(praiseCount);


        FriendsPreviewFooter footer = new FriendsPreviewFooter();
        footer.setContent(content);
        footer.setId(id);
        footer.setBridge(bridge);

        PreviewConfig previewConfig = new PreviewConfig.Builder()
                .topModel(new FriendsPreviewTopBar())
                .bottomModel(footer)
                .rightModel(rightPreview)
                .position(position)
                .previewItems(previewItems)
                .build();

        // The config goes through this static field, not through Intent extras, so it has to be
        // set before the activity starts, as it is here.
        PreviewHolder.previewConfig = previewConfig;

        startPreviewActivity(activity);
    }

    public static final void launchPreviewWithFlag(Activity activity, int position, ArrayList<PreviewItem> previewItems, com.github.lzyzsd.jsbridge.CallBackFunction bridge) {
        FriendsPreviewTopBar topBar = new FriendsPreviewTopBar();
        // The only difference from launchPreviewWithoutFlag; neither method adds a bottom or right
        // panel.
        topBar.setSendResultOnExit(true);
        topBar.setJsBridge(bridge);

        PreviewConfig previewConfig = new PreviewConfig.Builder()
                .topModel(topBar)
                .position(position)
                .previewItems(previewItems)
                .build();

        PreviewHolder.previewConfig = previewConfig;

        startPreviewActivity(activity);
    }

    public static final void launchPreviewWithoutFlag(Activity activity, int position, ArrayList<PreviewItem> previewItems, com.github.lzyzsd.jsbridge.CallBackFunction bridge) {
        FriendsPreviewTopBar topBar = new FriendsPreviewTopBar();
        topBar.setSendResultOnExit(false);
        topBar.setJsBridge(bridge);

        PreviewConfig previewConfig = new PreviewConfig.Builder()
                .topModel(topBar)
                .position(position)
                .previewItems(previewItems)
                .build();

        PreviewHolder.previewConfig = previewConfig;

        startPreviewActivity(activity);
    }

    private static void startPreviewActivity(Activity activity) {
        // The Intent carries no extras.
        Intent intent = new Intent(activity, PicturePreviewActivity.class);
        activity.startActivity(intent);
    }
}
