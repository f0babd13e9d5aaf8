/*
 * Declares, as an ARouter IProvider, the bridge from native code to Flutter. One method builds a
 * Fragment for a starting route; all the others return nothing and pass user, article, comment and
 * result events to the Flutter side.
 */
package com.evrirex.arouter.service;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

/**
 * The Flutter pages: their fragment and the events the native side sends them.
 */
public interface FlutterService extends IProvider {

    Fragment createFlutterFragment(String initialRoute);

    void notifyUserInfoChanged();

    void syncComment(String articleId, String commentContent, String userName);

    void followArticle(String userId);

    void onArticleCalled(String articleId);

    void syncDeleteArticle(String articleId);

    void syncDeleteComment(String articleId, String commentId);

    void syncPraise(String articleId, boolean isPraise);

    void syncCollect(String articleId, boolean isCollect);

    void onNativeResult(Map<String, Object> map);

    void triggerFlutterApp();
}
