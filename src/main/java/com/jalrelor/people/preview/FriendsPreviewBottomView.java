/*
 * Side panel of the friends image preview, with share, download, comment, praise and avatar
 * actions for one article; several actions report to a JS bridge callback. The setters store
 * article data, and getContentView inflates the layout once and then refreshes it from those
 * fields on every call. Praise runs in steps: sendPraise disables the button and submits the
 * request to the presenter. showContent then flips the state, adjusts the count and plays an
 * animation, and the end of that animation restores the button; showError restores it directly.
 * Download runs in steps: a permission request, PermissionDownloadObserver, a Glide load into
 * DownloadImageTarget, saveBitmap, and finally SaveResultCallback, which calls onSaveSucceeded or
 * onSaveFailed. The package-private fields and methods are shared with those helper classes.
 */
package com.jalrelor.people.preview;

import android.Manifest;
import android.animation.Animator;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.MainGpsLocationBean;
import com.jalrelor.common.base.bean.ShareBean;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.picture.config.preview.BasePreviewView;
import com.jalrelor.people.preview.mvp.presenter.impl.PreviewPresenterImpl;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import app.listeners.ClickGuardListener;
import app.util.ImageSaver;
import app.util.MapBuilder;
import app.content.ContentView;
import bridge.ServiceRegistry;
import com.tbruyelle.rxpermissions2.RxPermissions;
import androidx.annotation.Nullable;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FriendsPreviewBottomView extends BasePreviewView<PreviewPresenterImpl> implements ContentView {
    /**
     * Whether the article is currently praised; it flips only in onPraiseResult, after a praise
     * result arrives.
     */
    private boolean praised = false;
    /**
     * Permission subscriptions to cancel in dismiss; PermissionDownloadObserver.onSubscribe
     * appends to it.
     */
    List<Disposable> disposables;
    /**
     * Positions whose download has started; the observer creates and fills this list, and
     * onSaveFailed removes entries so a failed position can be tried again.
     */
    List<Integer> downloadingPositions;
    private View rootView;
    private ImageView shareButton;
    private ImageView downloadButton;
    private ImageView messageButton;
    private ImageView praiseButton;
    private LottieAnimationView praiseEffectView;
    private ImageView avatarImage;
    private TextView praiseCountText;
    private TextView messageCountText;
    private CallBackFunction jsBridge;
    private String articleId;
    private ShareBean shareBean;
    private JSONObject userInfo;
    private int praiseCount;
    private int messageCount;
    /**
     * One listener serves all five buttons; the case is chosen from lastViewId, which is read
     * after super.onClick has run.
     */
    private final ClickGuardListener clickListener = new ClickGuardListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            switch (lastViewId) {
                case R.id.share -> {
                    if (shareBean != null)
                        ServiceRegistry.shareBridge.share(activity, shareBean, null);
                }
                // mode is passed as the position to download, and the observer uses it to index
                // items.
                case R.id.download -> requestPermissionAndDownload(mode);
                case R.id.message -> {
                    // When not logged in, the login screen opens and the method returns without
                    // posting to the bridge or finishing.
                    if (!ServiceRegistry.statusProvider.isLoggedIn()) {
                        ServiceRegistry.statusProvider.toLogin();
                        return;
                    }
                    // Posts to the bridge only when both the article id and the bridge are
                    // present, but finishes the activity either way.
                    if (!TextUtils.isEmpty(articleId)) {
                        if (jsBridge != null) {
                            jsBridge.onCallBack(JSON.toJSONString(buildSuccess(MapBuilder.mapOf("type", 4, "id", articleId))));
                        }
                    }
                    activity.finish();
                }
                case R.id.praise -> {
                    if (!ServiceRegistry.statusProvider.isLoggedIn()) {
                        ServiceRegistry.statusProvider.toLogin();
                        return;
                    }
                    sendPraise();
                }
                // The avatar branch has no login check; it posts type 2 instead of 4 and then
                // finishes the activity the same way.
                case R.id.roundedImageView -> {
                    if (!TextUtils.isEmpty(articleId)) {
                        if (jsBridge != null) {
                            jsBridge.onCallBack(JSON.toJSONString(buildSuccess(MapBuilder.mapOf("type", 2, "id", articleId))));
                        }
                    }
                    activity.finish();
                }
            }
        }
    };

    @Override
    public void onModelChanged(int state) {
        super.onModelChanged(state);
        // -1001 hides the panel, 1001 shows it again
        switch (state) {
            case -1001 -> rootView.setVisibility(View.GONE);
            case 1001 -> rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Disposing stops delivery of a permission result that arrives after dismissal, so no
        // download starts for a closed panel. The list is then nulled, and the next request
        // creates a new one.
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
            disposables = null;
        }
    }

    @Override
    protected PreviewPresenterImpl createPresenter() {
        return new PreviewPresenterImpl();
    }

    @Nullable
    @Override
    public View getContentView() {
        // Views are inflated and listeners bound only on the first call; updateViews runs on every
        // call so values set through the setters since then are shown.
        if (rootView == null) {
            initViews();
            bindListeners();
        }
        updateViews();
        return rootView;
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.preview_friends_right_view, null, false);
        shareButton = rootView.findViewById(R.id.share);
        downloadButton = rootView.findViewById(R.id.download);
        messageButton = rootView.findViewById(R.id.message);
        praiseButton = rootView.findViewById(R.id.praise);
        praiseEffectView = rootView.findViewById(R.id.praiseEffect);
        avatarImage = rootView.findViewById(R.id.roundedImageView);
        praiseCountText = rootView.findViewById(R.id.praiseText);
        messageCountText = rootView.findViewById(R.id.messageText);
    }

    private void updateViews() {
        // The avatar is loaded only when the head_img key exists; otherwise the image from the
        // layout stays in place.
        if (userInfo != null && userInfo.containsKey("head_img")) {
            GlideUtils.loadImageWithPlaceholder(activity, userInfo.getString("head_img"), avatarImage, R.mipmap.icon_head);
        }
        praiseCountText.setText(String.valueOf(praiseCount));
        messageCountText.setText(String.valueOf(messageCount));
        updatePraiseState();
    }

    private void bindListeners() {
        shareButton.setOnClickListener(clickListener);
        downloadButton.setOnClickListener(clickListener);
        messageButton.setOnClickListener(clickListener);
        praiseButton.setOnClickListener(clickListener);
        avatarImage.setOnClickListener(clickListener);
        praiseEffectView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@androidx.annotation.NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@androidx.annotation.NonNull Animator animation) {
                updatePraiseState();
            }

            @Override
            public void onAnimationCancel(@androidx.annotation.NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@androidx.annotation.NonNull Animator animation) {
            }
        });
    }

    public void setJsBridge(CallBackFunction jsBridge) {
        this.jsBridge = jsBridge;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    public void setUserInfo(JSONObject userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Any positive value counts as praised; zero or a negative value counts as not praised.
     */
    public void setPraised(int praised) {
        this.praised = praised > 0;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    @Override
    public void showContent(String content) {
        // The content string is taken as the praise count reported by the server and is forwarded
        // unchanged to the bridge.
        onPraiseResult(content);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showGrayMessage(msg);
        // Re-enables the praise button that sendPraise disabled, with its icon unchanged because
        // praised was not flipped.
        updatePraiseState();
    }

    /**
     * Puts the button back in its resting state: the animation hidden, the icon matching praised,
     * and clicks enabled. It runs after the animation ends, on error, and after an un-praise.
     */
    private void updatePraiseState() {
        praiseEffectView.setVisibility(View.GONE);
        praiseButton.setVisibility(View.VISIBLE);
        praiseButton.setImageResource(praised ? R.mipmap.icon_praise_white_s : R.mipmap.icon_praise_white_p);
        praiseButton.setClickable(true);
    }

    private void onPraiseResult(String count) {
        if (jsBridge != null) {
            // isPraise is !praised, the new state, because it is computed before the flip below;
            // count is the string passed in, not the local praiseCount.
            jsBridge.onCallBack(JSON.toJSONString(buildSuccess(
                    MapBuilder.mapOf("type", 3, "id", articleId, "isPraise", !praised, "count", count)
            )));
        }
        if (praised) {
            praised = false;
            // Never goes below zero: a praised article with praiseCount 0 goes to -1, which is
            // clamped back to 0.
            if (--praiseCount < 0) {
                praiseCount = 0;
            }
            praiseCountText.setText(String.valueOf(praiseCount));
            updatePraiseState();
        } else {
            praised = true;
            praiseCountText.setText(String.valueOf(++praiseCount));
            // INVISIBLE hides the button but keeps its layout space while the animation plays; the
            // listener's onAnimationEnd then calls updatePraiseState, which shows the button again
            // and makes it clickable.
            praiseButton.setVisibility(View.INVISIBLE);
            praiseEffectView.setVisibility(View.VISIBLE);
            praiseEffectView.playAnimation();
        }
    }

    private void sendPraise() {
        // Reads the shared location bean directly; its district, city and province codes and its
        // coordinates go with the request.
        MainGpsLocationBean locationBean = BaseApplication.sMainGpsBean;
        // Blocks repeat taps until updatePraiseState runs, either after the animation or un-praise
        // in onPraiseResult, or in showError.
        praiseButton.setClickable(false);
        // giveLike sends the state before the toggle: 1 when already praised, 0 when not.
        presenter.submitParams(MapBuilder.mapOf(
                "area_id", locationBean.getDistrictCode(),
                "city_id", locationBean.getCityCode(),
                "province_id", locationBean.getProvinceCode(),
                "articleId", articleId,
                "giveLike", praised ? 1 : 0,
                "lat", locationBean.getLatitude(),
                "lon", locationBean.getLongitude()
        ));
    }

    private void requestPermissionAndDownload(final int position) {
        // The list must exist before subscribe, because the observer's onSubscribe adds to it
        // right away.
        if (disposables == null) {
            disposables = new ArrayList<>();
        }
        // RxPermissions.request emits a single Boolean that is true only when both permissions are
        // granted.
        new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new PermissionDownloadObserver(this, position));
    }

    private static void showDownloadFailedToast() {
        ToastUtils.showGrayMessage("\u4e0b\u8f7d\u5931\u8d25");
    }

    private void showSavedToast() {
        ToastUtils.showMessage("\u56fe\u7247\u5df2\u4fdd\u5b58");
    }

    final void onSaveFailed(final int position) {
        // Results that arrive after the activity starts finishing produce no toast and leave
        // downloadingPositions unchanged.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The toast is posted with runOnUiThread because this method can be reached from the save
        // task handed to ExecutorUtils.
        activity.runOnUiThread(() -> showDownloadFailedToast());
        // a failed position may be downloaded again
        if (downloadingPositions != null && downloadingPositions.contains(position)) {
            // Integer.valueOf makes this remove by value; remove(int) would treat position as a
            // list index.
            downloadingPositions.remove(Integer.valueOf(position));
        }
    }

    final void onSaveSucceeded() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> showSavedToast());
    }

    final void saveBitmap(final Bitmap bitmap, final ImageSaver.SaveResultListener resultListener) {
        // The name is the millis timestamp followed by a random double from 0 to 100; for example,
        // millis 123 and random 0.25 give "GJR_12325.0".
        String fileName = "GJR_" + System.currentTimeMillis() + Math.random() * 100;
        // Saves on the calling thread; a null listener means the result is ignored.
        final boolean result = ImageSaver.saveBitmapToGallery(activity, fileName, bitmap);
        if (resultListener != null) {
            if (result) {
                resultListener.onSuccess();
            } else {
                resultListener.onFailure();
            }
        }
    }
}
