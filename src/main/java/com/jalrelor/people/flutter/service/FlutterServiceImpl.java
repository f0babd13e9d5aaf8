/*
 * Routed service that passes events from native screens to the Flutter side. Each sync or notify
 * method gets a method channel from FlutterApp.Companion, builds a small argument map and invokes
 * a named Flutter method. When the channel is null, the call is dropped without any error.
 * notifyUserInfoChanged uses the separate native-update channel instead. triggerFlutterApp hands
 * off to FlutterApp, and init does nothing.
 */
package com.jalrelor.people.flutter.service;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.people.flutter.app.FlutterApp;
import com.evrirex.arouter.service.FlutterService;

import app.util.MapBuilder;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.RenderMode;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * flutter模块服务实现类
 */
@Route(path = "/flutter/service")
public class FlutterServiceImpl implements FlutterService {
    @Override
    public void init(Context context) {

    }

    @Override
    public Fragment createFlutterFragment(String initialRoute) {
        // The fragment attaches to the engine cached under the id "fragment", so that engine must
        // already be in the engine cache when this runs. Texture mode draws Flutter through a
        // TextureView.
        return FlutterFragment
                .withCachedEngine("fragment")
                .renderMode(RenderMode.texture)
                .build();
    }

    @Override
    public void notifyUserInfoChanged() {
        Map<String, Object> params = new HashMap<>();
        // Flutter receives {refreshUserInfo: true} through the method "UserInfoPage".
        params.put("refreshUserInfo", true);
        MethodChannel methodChannel = FlutterApp.Companion.getMethodNativeUpdateFlutterChannel();
        if (methodChannel != null) {
            methodChannel.invokeMethod("UserInfoPage", params);
        }
    }

    @Override
    public void syncComment(String articleId, String commentContent, String userName) {
        MethodChannel methodChannel = FlutterApp.Companion.getMethodChannel();
        if (methodChannel != null) {
            // The Flutter side receives the keys articleId, commentContent and userName.
            methodChannel.invokeMethod("UserInfoAddComment", MapBuilder.mapOf("articleId", articleId, "commentContent", commentContent, "userName", userName));
        }
    }

    @Override
    public void followArticle(String userId) {
        MethodChannel methodChannel = FlutterApp.Companion.getMethodChannel();
        if (methodChannel != null) {
            // The user id goes out under the key "articleId", so a Flutter handler for
            // FriendsFollowStatus has to read it by that key.
            methodChannel.invokeMethod("FriendsFollowStatus", MapBuilder.mapOf("articleId", userId));
        }
    }

    @Override
    public void onArticleCalled(String userId) {
        MethodChannel methodChannel = FlutterApp.Companion.getMethodChannel();
        if (methodChannel != null) {
            // Same key convention as followArticle: the user id travels as "articleId".
            methodChannel.invokeMethod("UserInfoUpdateCall", MapBuilder.mapOf("articleId", userId));
        }
    }

    @Override
    public void syncDeleteArticle(String articleId) {
        MethodChannel methodChannel = FlutterApp.Companion.getMethodChannel();
        if (methodChannel != null) {
            // Only the article id is sent; Flutter matches the deleted item by it.
            methodChannel.invokeMethod("UserInfoDelPublish", MapBuilder.mapOf("articleId", articleId));
        }
    }

    @Override
    public void syncDeleteComment(String articleId, String commentId) {
        MethodChannel methodChannel = FlutterApp.Companion.getMethodChannel();
        if (methodChannel != null) {
            // Both ids are sent so the Flutter side can find the comment inside that article.
            methodChannel.invokeMethod("UserInfoDelComment", MapBuilder.mapOf("articleId", articleId, "commentId", commentId));
        }
    }

    @Override
    public void syncPraise(String articleId, boolean isPraise) {
        MethodChannel methodChannel = FlutterApp.Companion.getMethodChannel();
        if (methodChannel != null) {
            // isPraise is sent as a boolean next to the article id.
            methodChannel.invokeMethod("UserInfoPraise", MapBuilder.mapOf("articleId", articleId, "isPraise", isPraise));
        }
    }

    @Override
    public void syncCollect(String articleId, boolean isCollect) {
        MethodChannel methodChannel = FlutterApp.Companion.getMethodChannel();
        if (methodChannel != null) {
            // Unlike the other article calls, the article id is sent here under the key "id".
            methodChannel.invokeMethod("UserInfoCollect", MapBuilder.mapOf("id", articleId, "isCollect", isCollect));
        }
    }

    @Override
    public void onNativeResult(Map<String, Object> map) {
        MethodChannel methodChannel = FlutterApp.Companion.getMethodChannel();
        if (methodChannel != null) {
            // The caller's map is forwarded unchanged, so its keys make up the UserInfoItem
            // payload.
            methodChannel.invokeMethod("UserInfoItem", map);
        }
    }

    @Override
    public void triggerFlutterApp() {
        FlutterApp.Companion.sendLoginStatusUpdate();
    }
}
