/*
 * Builds the app's Android dialogs: share sheets, agreement and two-button prompts, update
 * prompts, picture and list pickers, and info cards for machines, workers, material shops and
 * housekeeping providers. Each create method inflates a layout, fills its views from a bean,
 * attaches click handlers, sets window gravity and cancel rules, and returns the dialog for the
 * caller to show; the show methods and callPhoneWithConfirm display a dialog at once. Info cards
 * share the bind helpers, which dismiss the card and then dial through RouterService, open chat
 * through ImManager, start map navigation or open a publish page, checking login, network and a
 * busy flag on the way. Share sheets report integer position codes through ItemSelectListener: 0
 * for cancel, 1 for WeChat, 2 for WeChat moments, 3 for QQ and 4 for QQ zone. The share helpers
 * turn codes 1 to 3 into Umeng share calls.
 */
package com.jalrelor.people.common.ui.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.BaseMvpActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.bean.DialogBean;
import com.jalrelor.common.base.ui.utils.DisplayUtils;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.dialog.CommonDialog2;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.authentication.bean.HouseKeepingDetailBean;
import com.jalrelor.people.common.upgrade.UpgradeDialogAdapter;
import com.jalrelor.toolslib.view.GridLayoutItemDecoration;
import com.jalrelor.people.common.ui.view.MyBanner;
import com.jalrelor.people.common.utils.MapNavigator;
import com.jalrelor.people.common.utils.NameFormatUtils;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.loginmodule.utils.PhoneUtils;
import com.jalrelor.people.common.utils.ShareUtils;
import com.jalrelor.people.eventbusmsg.SchoolSharedEventBean;
import com.jalrelor.people.framework.eventbus.EventMessageBeen;
import com.jalrelor.people.framework.eventbus.MessageBeen;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerDetailBean;
import com.jalrelor.people.homepage.machine.adapter.MachineDialogAdapter;
import com.jalrelor.people.homepage.machine.adapter.ManagerTypeAdapter;
import com.jalrelor.people.homepage.search.machinedetail.bean.MachineDetailsBean;
import com.jalrelor.people.homepage.search.materialsdetails.bean.NewShopDetailBean;
import com.jalrelor.people.homepage.search.workerdetail.bean.NewWorkDetailBean;
import com.jalrelor.people.interbroservice.ActionCallback;
import com.jalrelor.people.lifecycle.bean.ActivityBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.school.BannerImageLoader;
import com.jalrelor.people.tim.ImManager;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.DialogService;
import com.evrirex.arouter.service.RouterService;
import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Transformer;

import api.dict.DictCoinApi;
import app.config4.SystemConfigManager;
import display.DensityUtils;
import display.IntentUtils;
import imageurl.ImageUrls;
import io.reactivex.disposables.Disposable;
import app.listeners.ClickGuardListener;
import app.login.LoginRequiredClickListener;
import app.network.NetworkUtils;
import app.util.BundleUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.evrirex.custom.RatingBar;

public class DialogUtils {

    /**
     * Log tag that createMaterialsShopDialog and showBusyDialog pass to LogUtils.
     */
    private static final String TAG = "DialogUtils";

    /**
     * Callback shared by most dialogs here. viewId is usually the clicked view's resource id, but
     * createBingAuthDialog passes plain 0 or 1 and the list dialogs pass -1. The meaning of posion
     * is set by each dialog, for example 1 to 3 for share platforms or 1 and 2 for the two buttons
     * of a prompt.
     */
    public interface ItemSelectListener {
        void onSelect(int viewId, int posion);
    }

    /**
     * Called only after onEmailConfirmClick has validated both fields. The error TextView is
     * passed along so that the receiver can show a later error, such as a failed request, in the
     * same place.
     */
    public interface EmailConfirmListener {
        void onEmailConfirm(String phone, String email, TextView msg);
    }


    /**
     * Bottom share sheet with cancel, WeChat, WeChat moments and QQ buttons, reported as positions
     * 0, 1, 2 and 3. Each handler calls the listener before it dismisses the dialog, so the
     * listener runs while the sheet is still showing. The listener must not be null, because it is
     * called without a check. The dialog is returned without being shown.
     */
    public static Dialog createShareDialog(Context context, boolean isShowCopyUrl, final ItemSelectListener listener) {
        final Dialog dialog = new Dialog(context, R.style.bottomDialogTheme);
        LayoutInflater inflat = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //获得dialog的view:
        LinearLayout mView = (LinearLayout) inflat.inflate(R.layout.dialog_activity_share_layout, null);
        mView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button also goes through the listener, with position 0, so callers
                // can tell cancel apart from a tap outside the sheet, which reports nothing.
                listener.onSelect(R.id.cancel, 0);
                dialog.dismiss();
            }
        });
        mView.findViewById(R.id.weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(R.id.weixin, 1);
                dialog.dismiss();
            }
        });
        mView.findViewById(R.id.wechat_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(R.id.wechat_friend, 2);
                dialog.dismiss();
            }
        });
        mView.findViewById(R.id.qqf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(R.id.qqf, 3);
                dialog.dismiss();
            }
        });
        // Gravity BOTTOM pins the window to the screen's lower edge. With that gravity, the y
        // offset set next lifts the sheet 10 dp above the edge instead of moving it down.
        Window window = dialog.getWindow();
        //设置窗口的位置
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = DisplayUtils.dpToPx(10);
        window.setAttributes(lp);
        dialog.setContentView(mView);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Reports an app share to the server as a coin event for the logged-in user. On a successful
     * response it posts an "UPDATECOIN" EventBus message so that subscribers can refresh the coin
     * display. Callers in this file run it only after LoginUtils.isLoggedIn() returns true, so the
     * user id sent is that of a logged-in user.
     */
    public static void reportShareApp(String sharePlatform) {
        long userId = LoginUtils.getUserId();
        Map<String, String> params = new HashMap<>();
        // The request names the event by the fixed mark code "SHARE_APP" and sends the user id as
        // a decimal string, for example user 42 becomes "42".
        params.put("markCode", "SHARE_APP");
        params.put("userId", "" + userId);
        // The request runs on an IO thread and delivers on the main thread (ioToMain), so onNext
        // may touch UI-bound subscribers. Nothing keeps the Disposable, so the call cannot be
        // cancelled and runs to completion.
        ApiClient.getInstance().createService(DictCoinApi.class)
                .addCraftsmanCoin(params)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new DefaultApiObserver<BaseResp<String>>() {
                    // Failures only reach DefaultApiObserver's own handling. No event is posted,
                    // so the coin display keeps its old value.
                    @Override
                    public void onFailure(ApiException throwable) {
                        super.onFailure(throwable);
                    }

                    @Override
                    public void onNext(BaseResp<String> response) {
                        if (isSuccess(response)) {
                            // The UPDATECOIN message is skipped only when the argument equals "3".
                            // Any other value, including null, posts it after a successful
                            // response.
                            if (!TextUtils.equals(sharePlatform, "3")) {
                                MessageBeen bean = new MessageBeen();
                                EventBus.getDefault().post(EventMessageBeen.getInstance(bean, "UPDATECOIN"));
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * 轮播图弹窗
     *
     * @param activity
     * @param imageBeans
     */
    public static void showActivityBanner(Context activity, List<ActivityBean> imageBeans) {
        // A null or empty list returns before any dialog is made, so nothing shows at all.
        if (imageBeans == null || imageBeans.isEmpty()) {
            return;
        }

        // The banner popup is created, filled and shown here, unlike the create methods, which
        // return their dialog unshown.
        final Dialog dialog = new Dialog(activity, R.style.showDialogTheme);
        LayoutInflater inflat = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //获得dialog的view:
        View mView = inflat.inflate(R.layout.dialog_show_main_banner, null);
        MyBanner banner = mView.findViewById(R.id.mMyBanner);
        mView.findViewById(R.id.mCloseIv).setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Releasing the banner when the dialog goes away stops its auto-play. This runs on every
        // way of closing: the close icon and a tap on a banner page.
        dialog.setOnDismissListener(dialog1 -> banner.releaseBanner());

        // URLs are copied in list order, so banner position n maps back to imageBeans.get(n) in
        // the click handler below.
        List<String> imageUrls = new ArrayList<>();

        for (ActivityBean imageBean : imageBeans) {
            imageUrls.add(imageBean.getImageUrl());
        }
        banner.setImagesUpdate(imageUrls)
                .setOnBannerListener(position -> {
                    dialog.dismiss();
                    if (!TextUtils.isEmpty(imageBeans.get(position).getRequestUrl())) {
                        PageRouter.getInstance().openLinkGlobal(imageBeans.get(position).getRequestUrl());
                    }
                })
                .needPadding(false)
                .setBannerStyle(1)
                .setImageLoader(new BannerImageLoader(0))
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(3000)
                .setIndicatorGravity(6)
                .start();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(attributes);
        // Outside touch and back are both disabled. The only ways out are the close icon and a tap
        // on a banner page.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(mView);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 协议提示弹框
     */

    public static Dialog createAgreementDialog(Context context, String title, String content, String concel, String confirm, boolean isOutTouch, final ItemSelectListener listener) {
        // Centered agreement prompt with a title, body, two buttons and links to the user
        // agreement and privacy policy. The returned dialog is unshown, and the listener must not
        // be null.
        final Dialog dialog = new Dialog(context, R.style.showDialogTheme);
        LayoutInflater inflat = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mView = (LinearLayout) inflat.inflate(R.layout.agreement_dialog_layout, null);
        TextView mTitle = mView.findViewById(R.id.title);
        // An empty or null title hides the title view entirely, instead of showing a blank line.
        if (TextUtils.isEmpty(title)) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            // Appending "" turns the value into a String, so a null argument is shown as the text
            // "null". The same applies to the content and button labels below.
            mTitle.setText(title + "");
        }

        TextView mContent = mView.findViewById(R.id.content);
        mContent.setText(content + "");

        TextView mConcel = mView.findViewById(R.id.concel);
        mConcel.setText(concel + "");

        TextView mConfirm = mView.findViewById(R.id.confirm);
        mConfirm.setText(confirm + "");

        TextView privateTv = mView.findViewById(R.id.privacy_agreement);
        TextView userTv = mView.findViewById(R.id.user_agreement);
        // Both agreement links open the same "/minepage/DealActivity" route and differ only in
        // typeId: "1" for the user agreement and "2" for privacy. Neither link dismisses the
        // prompt, so it is still showing when the user comes back.
        userTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("typeId", "1");
                NavigationHelper.startActionFromContextWithBundle(context, "/minepage/DealActivity", bundle);
            }
        });
        privateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("typeId", "2");
                NavigationHelper.startActionFromContextWithBundle(context, "/minepage/DealActivity", bundle);
            }
        });


        mView.findViewById(R.id.concel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports position 1 and confirm reports position 2, each with its own view
                // id, and both then dismiss the dialog.
                listener.onSelect(R.id.concel, 1);
                dialog.dismiss();
            }
        });
        mView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(R.id.confirm, 2);
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(attributes);
        // isOutTouch sets only whether a touch outside closes the prompt. Back is switched off
        // separately by setCancelable(false) further down.
        if (isOutTouch) {
            dialog.setCanceledOnTouchOutside(true);
        } else {
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setContentView(mView);
        dialog.setCancelable(false);

        return dialog;
    }

    /**
     * Bottom sheet with a 4-column grid of management types and cancel/confirm buttons, which
     * report positions 0 and 1. Taps on child views inside grid items go to itemChildClickListener
     * when it is given. priceBeens is a raw List handed straight to ManagerTypeAdapter.
     */
    public static Dialog createManageTypeDialog(Context context, List priceBeens, final ItemSelectListener listener, ItemChildClickListener itemChildClickListener) {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        @SuppressLint("InflateParams") View mView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_show_manage_layout, null);
        // The content view is set before getLayoutParams is read. A view inflated with a null
        // parent has no LayoutParams until it is added to the dialog's window, so reading them
        // earlier would return null and the width assignment would fail.
        dialog.setContentView(mView);

        ViewGroup.LayoutParams para = mView.getLayoutParams();
        // The sheet is stretched to the full screen width; the change takes effect when
        // setLayoutParams is called further down.
        para.width = DisplayUtils.getScreenWidth();

        mView.findViewById(R.id.cancel).setOnClickListener(v -> {
            listener.onSelect(R.id.cancel, 0);
            dialog.dismiss();
        });
        mView.findViewById(R.id.confirm).setOnClickListener(v -> {
            listener.onSelect(R.id.confirm, 1);
            dialog.dismiss();
        });
        RecyclerView mRecyclerView = mView.findViewById(R.id.recycleView);
        // Four columns with 6 dp spacing. The decoration's column count must match the layout
        // manager's 4, or the spacing would be computed for the wrong column positions.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        int spaceing = DisplayUtils.dpToPx(6);
        mRecyclerView.addItemDecoration(new GridLayoutItemDecoration(4, spaceing, false));
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mView.setLayoutParams(para);
        ManagerTypeAdapter managerTypeAdapter = new ManagerTypeAdapter(R.layout.item_managertype_layout, priceBeens);
        mRecyclerView.setAdapter(managerTypeAdapter);

        // Child clicks are logged with their position and then forwarded unchanged. A null
        // itemChildClickListener makes them log-only.
        managerTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.logInfo("点击" + position);
                if (itemChildClickListener != null) {
                    itemChildClickListener.onItemChildClick(adapter, view, position);
                }
            }
        });

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        return dialog;

    }

    /**
     * Receives child-view clicks from the management-type grid with the adapter, the clicked view
     * and the item position.
     */
    public interface ItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Centered binding/authentication prompt. An empty content keeps the text defined in the
     * layout. Cancel reports (0, 0) and OK reports (1, 1); these are plain numbers, not view ids,
     * so callers must not compare them with R.id values.
     */
    @SuppressLint("SetTextI18n")
    public static Dialog createBingAuthDialog(Context context, String content, boolean isOutTouch, final ItemSelectListener listener) {
        final Dialog dialog = new Dialog(context, R.style.showDialogTheme);
        LayoutInflater inflat = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mView = (LinearLayout) inflat.inflate(R.layout.bing_authentication_dialog_layout, null);

        AppCompatTextView mTvDesc = mView.findViewById(R.id.tv_desc);
        if (!TextUtils.isEmpty(content)) {
            mTvDesc.setText(content);
        }

        mView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            listener.onSelect(0, 0);
            dialog.dismiss();
        });
        mView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            listener.onSelect(1, 1);
            dialog.dismiss();
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(attributes);
        if (isOutTouch) {
            dialog.setCanceledOnTouchOutside(true);
        } else {
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setContentView(mView);
        dialog.setCancelable(false);

        return dialog;
    }

    /**
     * 地图上面的家政商家弹框
     *
     * @param context
     * @param houseKeepingDetailBean
     * @return
     */
    public static Dialog createHouseKeepingShopDialog(Context context, HouseKeepingDetailBean houseKeepingDetailBean) {
        // Bottom card for a housekeeping provider picked on the map. It shows the first shop image
        // as avatar, the distance, the address, service categories grouped by parent and the
        // introduction, plus call and chat actions. Tapping the card body opens the provider's
        // detail page. The card is returned unshown.
        final Dialog dialog = new Dialog(context, R.style.bottomDialogTheme);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ConstraintLayout mContainer = (ConstraintLayout) inflater.inflate(R.layout.dialog_mark_shop_house, null);
        ImageView mAvatarIv = mContainer.findViewById(R.id.mAvatarIv);
        TextView mTitleTv = mContainer.findViewById(R.id.mTitleTv);
        TextView mDistanceTv = mContainer.findViewById(R.id.mDistanceTv);
        TextView mInfoTv = mContainer.findViewById(R.id.mInfoTv);
        TextView mTypeTv = mContainer.findViewById(R.id.mTypeTv);
        RecyclerView mRecyclerView = mContainer.findViewById(com.jalrelor.common.base.R.id.mRecyclerView);

        // Housekeeping cards never offer navigation, so that button is hidden regardless of the
        // address.
        mContainer.findViewById(R.id.mNavigateTv).setVisibility(View.GONE);

        ViewGroup mCallPhone = mContainer.findViewById(R.id.mConstraintLayout);

        TextView mPhoneTv = mContainer.findViewById(R.id.mPhoneTv);

        // A pay status of 1 marks the phone button as selected, which lets the layout's state
        // drawables style it. Unlike the machine and shop cards, the label text is left unchanged
        // here.
        mPhoneTv.setSelected(houseKeepingDetailBean.getPayStatus() == 1);

        TextView mMessageTv = mContainer.findViewById(R.id.mMessageTv);

        TextView mAddressTv = mContainer.findViewById(R.id.mAddressTv);

        TextView mMySelfTv = mContainer.findViewById(R.id.mMySelfTv);

        // 跳转到详情页
        mContainer.findViewById(R.id.mLayout).setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putLong("id", houseKeepingDetailBean.getId());
            NavigationHelper.startActionFromContextWithBundle(context, "/auth/HouseKeepingOtherDetailPage", bundle);
            dialog.dismiss();
        });

        // The card belongs to the viewer when the logged-in user's unique id equals the
        // provider's. In that case the contact block is hidden and a label marking the entry as
        // the viewer's own is shown below.
        boolean isMineMarks = TextUtils.equals(LoginUtils.getUserUnique2(), houseKeepingDetailBean.getUserUnique());


        mTitleTv.setText(houseKeepingDetailBean.getName());
        mMySelfTv.setText("自己");

        String url;
        // The first shop image is used as the avatar. A null or empty image list gives an empty
        // URL, and Glide then shows the placeholder/error logo.
        if (houseKeepingDetailBean.getShopImages() != null && houseKeepingDetailBean.getShopImages().size() > 0) {
            url = houseKeepingDetailBean.getShopImages().get(0);
        } else {
            url = "";
        }

        GlideUtils.loadImageWithPlaceholderAndError(context, ImageUrls.getWidthUrl(DensityUtils.dpToPx(context, 50), url), mAvatarIv, R.mipmap.heard_logo, R.mipmap.heard_logo);
        mDistanceTv.setText(houseKeepingDetailBean.getDistanceName());
        mAddressTv.setText(Html.fromHtml(context.getResources().getString(R.string.main_dialog_shop_info, "地址：", houseKeepingDetailBean.getAddress())));
        // The address text is always set, but an empty address hides the row, so no label with a
        // blank value is shown.
        if (TextUtils.isEmpty(houseKeepingDetailBean.getAddress())) {
            mAddressTv.setVisibility(View.GONE);
        }
        StringBuilder type = new StringBuilder();

        // Groups child categories by parent id, in first-seen order because the map is a
        // LinkedHashMap. For entries (5, Clean, Windows), (5, Clean, Floors) and (7, Care,
        // Elderly), the map holds 5 → "Clean(Windows、Floors" and 7 → "Care(Elderly"; the closing
        // bracket is added in the loop below. The list must be non-null, because size() is called
        // on it directly.
        Map<Long, String> parentInfo = new LinkedHashMap<>();
        for (int i = 0; i < houseKeepingDetailBean.getHouseholdClassificationList().size(); i++) {
            Long key = houseKeepingDetailBean.getHouseholdClassificationList().get(i).getClassificationParentId();
            String homeTypeChild = parentInfo.get(key);
            String goodTypeChild;
            // An empty map value means this parent has not been seen yet, so a new "Parent(Child"
            // string is started. Otherwise the child is appended after "、". The value is never
            // empty once stored, because it always contains "(".
            if (TextUtils.isEmpty(homeTypeChild)) {
                goodTypeChild = houseKeepingDetailBean.getHouseholdClassificationList().get(i).getClassificationParentName() + "(" + houseKeepingDetailBean.getHouseholdClassificationList().get(i).getClassificationName();
            } else {
                goodTypeChild = homeTypeChild + "、" + houseKeepingDetailBean.getHouseholdClassificationList().get(i).getClassificationName();
            }
            parentInfo.put(key, goodTypeChild);
        }
        // Each group is closed with ")" and put on its own line, so the example above becomes
        // "Clean(Windows、Floors)\nCare(Elderly)\n" before the trim below.
        for (Map.Entry<Long, String> homeKeepingInfo : parentInfo.entrySet()) {
            type.append(homeKeepingInfo.getValue());
            type.append(")");
            type.append("\n");
        }

        // Removes only the trailing newline. With an empty category list the builder is empty,
        // lastIndexOf returns -1, and nothing is deleted.
        int lastLineBreak = type.lastIndexOf("\n");
        if (lastLineBreak >= 0) {
            type.deleteCharAt(lastLineBreak);
        }
        mTypeTv.setText(type.toString());

        String introduction = houseKeepingDetailBean.getIntro();
        if (TextUtils.isEmpty(introduction)) {
            // A missing introduction is replaced by a fixed prompt asking the caller to say where
            // they found this listing. The detail text therefore never shows an empty
            // introduction.
            introduction = "联系我时请说明是在工匠人看到的，谢谢！";
        }
        mInfoTv.setText(Html.fromHtml(context.getResources().getString(R.string.main_dialog_shop_info, "简介：", introduction)));

        // Housekeeping cards always pass isBusy false, so the call button goes straight to
        // RouterService.callPhone after dismissing the card.
        bindCallClick(context, dialog, mPhoneTv, false, houseKeepingDetailBean.getEncryptNo());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(new MachineDialogAdapter(R.layout.machine_dialog_picture, houseKeepingDetailBean.getShopImages(), 10));
        // The provider's name is used as the chat nickname. No real name is passed, so onChatClick
        // does not reformat it with a title.
        bindMessageClick(context, dialog, false, mMessageTv, houseKeepingDetailBean.getUserUnique(), houseKeepingDetailBean.getName(), "");

        // INVISIBLE, not GONE, keeps the contact block's space, so the "self" label shown in its
        // place does not shift the rest of the layout.
        mCallPhone.setVisibility(isMineMarks ? View.INVISIBLE : View.VISIBLE);
        mMySelfTv.setVisibility(isMineMarks ? View.VISIBLE : View.GONE);

        // A transparent window background lets the card's own rounded layout show. Bottom gravity
        // and a width of BaseApplication.screenWidth make the card span the screen edge to edge.
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = BaseApplication.screenWidth;
        dialog.getWindow().setAttributes(lp);

        dialog.setCanceledOnTouchOutside(true);
        // The minimum width is also set on the root, so the content fills the full-width window
        // instead of wrapping its children.
        mContainer.setMinWidth(BaseApplication.screenWidth);
        dialog.setContentView(mContainer);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * 地图上面的点击机械的dialog
     *
     * @param context
     * @param machineDetailsBean
     * @return
     */
    public static Dialog createMapMachineDialog(Context context, MachineDetailsBean machineDetailsBean, double lat, double lon) {
        // Bottom card for a machine picked on the map: avatar, type and model, rating, status,
        // price/introduction text, machine code and a picture strip, plus call, chat, navigate and
        // send-order actions. lat and lon are the caller's coordinates and are only forwarded to
        // the detail page. The machine's own coordinates drive navigation.
        final Dialog dialog = new Dialog(context, R.style.bottomDialogTheme);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ConstraintLayout mContainer = (ConstraintLayout) inflater.inflate(R.layout.dialog_map_detail_mark_machine, null);
        ImageView mAvatarIv = mContainer.findViewById(R.id.mAvatarIv);
        TextView mTitleTv = mContainer.findViewById(R.id.mTitleTv);
        RatingBar mRatingBar = mContainer.findViewById(R.id.mRatingBar);
        TextView mDistanceTv = mContainer.findViewById(R.id.mDistanceTv);
        TextView mInfoTv = mContainer.findViewById(R.id.mInfoTv);
        TextView mCertificationStatus = mContainer.findViewById(R.id.mCertificationStatus);
        TextView mStatusTv = mContainer.findViewById(R.id.mStatusTv);
        TextView mGradeTextTv = mContainer.findViewById(R.id.mGradeTextTv);
        RecyclerView mRecyclerView = mContainer.findViewById(com.jalrelor.common.base.R.id.mRecyclerView);

        ViewGroup mCallPhone = mContainer.findViewById(R.id.mConstraintLayout);

        TextView mPhoneTv = mContainer.findViewById(R.id.mPhoneTv);
        TextView mMessageTv = mContainer.findViewById(R.id.mMessageTv);

        TextView mNavigateTv = mContainer.findViewById(R.id.mNavigateTv);

        TextView mOrderSendTv = mContainer.findViewById(R.id.mOrderSendTv);

        TextView mMySelfTv = mContainer.findViewById(R.id.mMySelfTv);
        TextView mMachineTypeNameTv = mContainer.findViewById(R.id.mMachineTypeNameTv);


        // A machine without a GPS id is shown as uncertified: the busy/idle status is hidden and
        // the certification tag gets grey styling at 10 sp with the uncertified text.
        if (TextUtils.isEmpty(machineDetailsBean.getGpsId())) {
            //未绑定
            mStatusTv.setVisibility(View.GONE);
            mCertificationStatus.setSelected(false);
            mCertificationStatus.setText("未认证");
            mCertificationStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            mCertificationStatus.setBackgroundResource(R.drawable.corners_eeeeee_solid3);
            mCertificationStatus.setTextColor(context.getResources().getColor(R.color.color_666666));
        }

        // When pay status is 1, the phone button is selected and its label becomes a "contact
        // again" text, marking that contact was paid for before.
        mPhoneTv.setSelected(machineDetailsBean.getPayStatus() == 1);

        if (mPhoneTv.isSelected()) {
            mPhoneTv.setText("再次联系");
        }

        boolean isMineMarks = TextUtils.equals(LoginUtils.getUserUnique2(), machineDetailsBean.getUserUnique());

        mGradeTextTv.setText(machineDetailsBean.getGradeAndComment());

        mTitleTv.setText(machineDetailsBean.getTypeAndModel());

        // Concatenation joins type and model with "-", so a null part appears as "null", for
        // example "Excavator-null".
        String machineTypeName = machineDetailsBean.getTypeName() + "-" + machineDetailsBean.getModelTypeName();
        String manHourCostString = machineDetailsBean.getManHourCost();
        String priceUnitString = machineDetailsBean.getPriceUnit();
        if (TextUtils.isEmpty(priceUnitString)) {
            priceUnitString = "元/小时";
        }
        String modelString = machineDetailsBean.getBrandAndModel();
        String introduction = machineDetailsBean.getIntro();
        if (TextUtils.isEmpty(introduction)) {
            introduction = "联系我时请说明是在工匠人看到的，谢谢！";
        }
        mMachineTypeNameTv.setText(machineTypeName);
        // Models longer than 20 characters are cut to their first 20 plus "...". A 25-character
        // model becomes 23 characters, while a 20-character one is kept as is.
        if (modelString != null && modelString.length() > 20) {
            modelString = modelString.substring(0, 20) + "...";
        }
        // The no-price template is used when the cost is empty or is "0" after trimming. trim()
        // runs only when the cost is non-empty, because the || short-circuits. Otherwise the
        // template with cost and unit is used, and the unit defaults to the per-hour text set
        // above.
        mInfoTv.setText(Html.fromHtml(TextUtils.isEmpty(manHourCostString) || TextUtils.equals(manHourCostString.trim(), "0") ? context.getResources().getString(R.string.main_dialog_machine_content_no_price, modelString, introduction) : context.getResources().getString(R.string.main_dialog_machine_content_has_price, modelString, manHourCostString, priceUnitString, introduction)));

        // 机械编号
        TextView mMailCodeTv = mContainer.findViewById(R.id.mMachineCodeTv);
        // The machine code row appears only when an authentication code exists, formatted as
        // "(ID:code)". For code A12 this gives "(ID:A12)".
        String machineNo = machineDetailsBean.getAuthenticationCode();
        if (TextUtils.isEmpty(machineNo)) {
            mMailCodeTv.setVisibility(View.GONE);
        } else {
            mMailCodeTv.setVisibility(View.VISIBLE);
            mMailCodeTv.setText("(ID:" + machineNo + ")");
        }

        mMySelfTv.setText("自己的机械");
        // 发任务找机械
        bindMachineOrderClick(machineDetailsBean.getMachineId(), dialog, mOrderSendTv);

        // 导航
        bindNavigateClick(context, machineDetailsBean.getAddress(), machineDetailsBean.getLat(), machineDetailsBean.getLon(),
                dialog, mNavigateTv);

        GlideUtils.loadRoundedCornerImage(context, ImageUrls.getWidthUrl(DensityUtils.dpToPx(context, 44), machineDetailsBean.getHeadImg()), mAvatarIv, R.mipmap.heard_logo, 10);
        mStatusTv.setText(machineDetailsBean.getStatusName());
        mDistanceTv.setText(machineDetailsBean.getDistanceName());
        // The status view is selected for any status name other than "空闲", so unknown or empty
        // names also get the selected styling.
        mStatusTv.setSelected(!TextUtils.equals(machineDetailsBean.getStatusName(), "空闲"));
        // 绑定了设备才显示忙碌/空闲状态
        if (TextUtils.isEmpty(machineDetailsBean.getGpsId())) {
            // The busy/idle status is shown only for machines bound to a GPS device. This repeats
            // the hiding done in the uncertified branch above and also turns the view back on for
            // bound machines.
            mStatusTv.setVisibility(View.GONE);
        } else {
            mStatusTv.setVisibility(View.VISIBLE);
        }
        mRatingBar.setStar(machineDetailsBean.getGrade());
        // Busy means the status name equals "忙碌". This flag makes the call and chat buttons show
        // the busy prompt instead, when the machine switch is on.
        boolean machineIsBusy = TextUtils.equals(machineDetailsBean.getStatusName(), "忙碌");
        // Tapping the card body opens the machine detail page with the machine id and the caller's
        // coordinates, then dismisses the card.
        mContainer.findViewById(R.id.mLayout).setOnClickListener(v -> onMachineMapClick(machineDetailsBean, lat,
                lon, context, dialog, v));

        // The call button dismisses the card first. It then shows the busy prompt or dials the
        // encrypted number through RouterService, depending on the busy flag and the config
        // switch.
        bindCallClick(context, dialog, mPhoneTv, machineIsBusy, machineDetailsBean.getEncryptNo());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(new MachineDialogAdapter(R.layout.machine_dialog_picture, machineDetailsBean.getMachineImg(), 10));
        // The chat button gets the same busy flag, but onChatClick checks it before dismissing, so
        // a busy prompt leaves the card open.
        bindMessageClick(context, dialog, machineIsBusy, mMessageTv, machineDetailsBean.getUserUnique(), machineDetailsBean.getNickName(), machineDetailsBean.getRealName());

        mCallPhone.setVisibility(isMineMarks ? View.INVISIBLE : View.VISIBLE);
        mMySelfTv.setVisibility(isMineMarks ? View.VISIBLE : View.GONE);

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = BaseApplication.screenWidth;
        dialog.getWindow().setAttributes(lp);

        dialog.setCanceledOnTouchOutside(true);
        mContainer.setMinWidth(BaseApplication.screenWidth);
        dialog.setContentView(mContainer);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Opens the machine detail route with the id and the given coordinates, then dismisses the
     * card. The view argument is not read.
     */
    private static void onMachineMapClick(MachineDetailsBean machineDetailsBean, double lat, double lon, Context context, Dialog dialog, View v) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", machineDetailsBean.getMachineId());
        bundle.putDouble("lat", lat);
        bundle.putDouble("lon", lon);
        NavigationHelper.startActionFromContextWithBundle(context, "/homepage/MachineDetailsActivity", bundle);
        dialog.dismiss();
    }

    /**
     * 拨打电话
     *
     * @param context
     * @param phone
     */
    public static void dialPhone(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context,
        // start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 地图上面的商家弹框
     *
     * @param context
     * @param shopDetailBean
     * @return
     */
    public static Dialog createMapShopDialog(Context context, NewShopDetailBean shopDetailBean, double lat, double lon) {
        // Bottom card for a material shop picked on the map. It reuses the housekeeping card
        // layout, so mInfoTv and mShopInfoTv below are the same view. The card shows avatar,
        // rating, shop types, address and introduction, with call, chat and navigate actions, and
        // is returned unshown.
        final Dialog dialog = new Dialog(context, R.style.bottomDialogTheme);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ConstraintLayout mContainer = (ConstraintLayout) inflater.inflate(R.layout.dialog_mark_shop_house, null);
        ImageView mAvatarIv = mContainer.findViewById(R.id.mAvatarIv);
        TextView mTitleTv = mContainer.findViewById(R.id.mTitleTv);
        RatingBar mRatingBar = mContainer.findViewById(R.id.mRatingBar);
        TextView mDistanceTv = mContainer.findViewById(R.id.mDistanceTv);
        TextView mInfoTv = mContainer.findViewById(R.id.mInfoTv);
        TextView mGradeTextTv = mContainer.findViewById(R.id.mGradeTextTv);
        RecyclerView mRecyclerView = mContainer.findViewById(com.jalrelor.common.base.R.id.mRecyclerView);

        ViewGroup mCallPhone = mContainer.findViewById(R.id.mConstraintLayout);

        TextView mPhoneTv = mContainer.findViewById(R.id.mPhoneTv);
        TextView mMessageTv = mContainer.findViewById(R.id.mMessageTv);
        TextView mNavigateTv = mContainer.findViewById(R.id.mNavigateTv);

        TextView mMySelfTv = mContainer.findViewById(R.id.mMySelfTv);
        // Shops with createdBy equal to 1 get no chat button.
        mMessageTv.setVisibility(shopDetailBean.getCreatedBy() == 1 ? View.GONE : View.VISIBLE);

        mGradeTextTv.setText(shopDetailBean.getGradeAndComment());

        mTitleTv.setText(shopDetailBean.getName());
        // This raw introduction is temporary: mShopInfoTv below looks up the same view id and
        // replaces the text with the formatted, defaulted version.
        mInfoTv.setText(shopDetailBean.getIntro());

        mMySelfTv.setText("自己的商家");
        // Navigation is offered only when the shop has an address. onNavigateClick further checks
        // that both coordinates are non-zero before acting.
        mNavigateTv.setVisibility(TextUtils.isEmpty(shopDetailBean.getAddress()) ? View.GONE : View.VISIBLE);

        GlideUtils.loadRoundedCornerImage(context, ImageUrls.getWidthUrl(DensityUtils.dpToPx(context, 44), shopDetailBean.getHeadImg()), mAvatarIv, R.mipmap.heard_logo, 10);
        mDistanceTv.setText(shopDetailBean.getDistanceName());
        mRatingBar.setStar(shopDetailBean.getGrade());
        TextView mShopInfoTv = mContainer.findViewById(R.id.mInfoTv);
        StringBuilder shopTypeName = new StringBuilder();
        List<NewShopDetailBean.TypeListBean> shopTypeNameList = shopDetailBean.getTypeList();
        // Type names are joined with "、" and no separator follows the last one, so [A, B, C]
        // becomes "A、B、C". A null type list leaves the text empty.
        if (shopTypeNameList != null) {
            for (int i = 0; i < shopTypeNameList.size(); i++) {
                shopTypeName.append(shopTypeNameList.get(i).getTypeName());
                shopTypeName.append(i == shopTypeNameList.size() - 1 ? "" : "、");
            }
        }
        TextView shoptypeTv = mContainer.findViewById(R.id.mTypeTv);
        shoptypeTv.setText(shopTypeName.toString());
        TextView shopAddressTv = mContainer.findViewById(R.id.mAddressTv);
        shopAddressTv.setText(Html.fromHtml(context.getResources().getString(R.string.main_dialog_shop_info, "地址：", shopDetailBean.getAddress())));
        if (TextUtils.isEmpty(shopDetailBean.getAddress())) {
            shopAddressTv.setVisibility(View.GONE);
        }

        String shopInfo = shopDetailBean.getIntro();
        if (TextUtils.isEmpty(shopInfo)) {
            shopInfo = "联系我时请说明是在工匠人看到的，谢谢！";
        }
        mShopInfoTv.setText(Html.fromHtml(context.getResources().getString(R.string.main_dialog_shop_info, "简介：", shopInfo)));
        // The call-phone view is hidden when there is no encrypted number. The click handler is
        // bound to mPhoneTv, a different view, further down.
        TextView callPhone = mContainer.findViewById(R.id.mCallPhoneTv);
        if (TextUtils.isEmpty(shopDetailBean.getEncryptNo())) {
            callPhone.setVisibility(View.GONE);
        }
        // A pay status of 1 selects the phone button and switches its label to the "contact again"
        // text, as on the machine card.
        mPhoneTv.setSelected(shopDetailBean.getPayStatus() == 1);

        if (mPhoneTv.isSelected()) {
            mPhoneTv.setText("再次联系");
        }
        mContainer.findViewById(R.id.mLayout).setOnClickListener(new ShopDetailClickListener(shopDetailBean, lon, lat, context, dialog));

        // 导航
        bindNavigateClick(context, shopDetailBean.getAddress(), shopDetailBean.getLat(), shopDetailBean.getLon(),
                dialog, mNavigateTv);

        bindCallClick(context, dialog, mPhoneTv, false, shopDetailBean.getEncryptNo());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(new MachineDialogAdapter(R.layout.machine_dialog_picture, shopDetailBean.getMerchantImgs(), 10));
        // Chat uses the nickname, or the real name formatted with a title when one exists;
        // onChatClick makes that choice.
        bindMessageClick(context, dialog, false, mMessageTv, shopDetailBean.getUserUnique(), shopDetailBean.getNickName(), shopDetailBean.getRealName());


        // Ownership is decided by comparing unique ids, the same test the other map cards use, and
        // controls the contact block and self label below.
        boolean isMineMarks = TextUtils.equals(LoginUtils.getUserUnique2(), shopDetailBean.getUserUnique());

        mCallPhone.setVisibility(isMineMarks ? View.INVISIBLE : View.VISIBLE);
        mMySelfTv.setVisibility(isMineMarks ? View.VISIBLE : View.GONE);

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = BaseApplication.screenWidth;
        dialog.getWindow().setAttributes(lp);

        dialog.setCanceledOnTouchOutside(true);
        mContainer.setMinWidth(BaseApplication.screenWidth);
        dialog.setContentView(mContainer);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Opens the materials detail route with the shop id and coordinates, then dismisses the given
     * dialog. The view argument is not read.
     */
    private static void onShopMapClick(NewShopDetailBean shopDetailBean, double lat, double lon, Context context, Dialog dialog, View v) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", shopDetailBean.getId());
        bundle.putDouble("lat", lat);
        bundle.putDouble("lon", lon);
        NavigationHelper.startActionFromContextWithBundle(context, "/homepage/MaterialsDetailsActivity", bundle);
        dialog.dismiss();
    }

    /**
     * Public entry that lets code outside this class run the same detail navigation as the private
     * helper.
     */
    public static void dispatchShopMapClick(NewShopDetailBean shopDetailBean, double lat, double lon, Context context, Dialog dialog, View v) {
        onShopMapClick(shopDetailBean, lat, lon, context, dialog, v);
    }

    /**
     * 地图上面的工匠弹框
     *
     * @param context
     * @param workDetailBean
     * @return
     */
    public static Dialog createMapWorkerDialog(Context context, NewWorkDetailBean workDetailBean, String secondLevelId, double lat, double lon) {
        // Bottom card for a worker picked on the map. It shows avatar, name, rating, status, a
        // trade/price/proficiency/introduction text and a picture strip, with call, chat and
        // send-order actions. secondLevelId and the caller's coordinates are passed on to the
        // worker detail page. The card is returned unshown.
        final Dialog dialog = new Dialog(context, R.style.bottomDialogTheme);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ConstraintLayout mContainer = (ConstraintLayout) inflater.inflate(R.layout.dialog_mark_machine, null);
        ImageView mAvatarIv = mContainer.findViewById(R.id.mAvatarIv);
        TextView mTitleTv = mContainer.findViewById(R.id.mTitleTv);
        RatingBar mRatingBar = mContainer.findViewById(R.id.mRatingBar);
        TextView mDistanceTv = mContainer.findViewById(R.id.mDistanceTv);
        TextView mInfoTv = mContainer.findViewById(R.id.mInfoTv);
        TextView mStatusTv = mContainer.findViewById(R.id.mStatusTv);
        TextView mGradeTextTv = mContainer.findViewById(R.id.mGradeTextTv);
        RecyclerView mRecyclerView = mContainer.findViewById(com.jalrelor.common.base.R.id.mRecyclerView);

        ViewGroup mCallPhone = mContainer.findViewById(R.id.mConstraintLayout);

        TextView mPhoneTv = mContainer.findViewById(R.id.mPhoneTv);
        TextView mMessageTv = mContainer.findViewById(R.id.mMessageTv);
        TextView mNavigateTv = mContainer.findViewById(R.id.mNavigateTv);
        TextView mOrderSendTv = mContainer.findViewById(R.id.mOrderSendTv);
        TextView mMySelfTv = mContainer.findViewById(R.id.mMySelfTv);

        // A pay status of 1 selects the phone button and switches its label to the "contact again"
        // text.
        mPhoneTv.setSelected(workDetailBean.getPayStatus() == 1);

        if (mPhoneTv.isSelected()) {
            mPhoneTv.setText("再次联系");
        }

        // The whole container, not an inner layout, opens the worker detail page. Taps that child
        // views do not consume, including taps on plain text, land here.
        mContainer.setOnClickListener(v -> onWorkerMapClick(workDetailBean, secondLevelId, lat, lon, context, dialog, v));
        // Workers have no certification tag, so that view is always hidden on this card.
        mContainer.findViewById(R.id.mCertificationStatus).setVisibility(View.GONE);

        // 工匠编号
        String code = workDetailBean.getAuthenticationCode();
        TextView mCertificationCodeTv = mContainer.findViewById(R.id.mCertificationCode);
        // The worker code row appears only when a code exists, formatted as "(ID:code)".
        if (TextUtils.isEmpty(code)) {
            mCertificationCodeTv.setVisibility(View.GONE);
        } else {
            mCertificationCodeTv.setVisibility(View.VISIBLE);
            mCertificationCodeTv.setText("(ID:" + code + ")");
        }

        String typeAndModelName;
        // With no first-level trade id (0), the skill child names are shown, or the plain trade
        // name when they are empty. Otherwise the text is "First：Second-Trade", for example
        // "Build：Masonry-Tiling". When all three names are equal, such as "Paint", "Paint",
        // "Paint", only "Paint" is shown.
        if (workDetailBean.getFirstCraftTypeId() == 0) {
            if (TextUtils.isEmpty(workDetailBean.getDetailWorkSkillChildNames())) {
                typeAndModelName = workDetailBean.getCraftTypeName();
            } else {
                typeAndModelName = workDetailBean.getDetailWorkSkillChildNames();
            }
        } else {
            typeAndModelName = String.format("%s：%s-%s", workDetailBean.getFirstCraftTypeName(), workDetailBean.getSecondCraftTypeName(), workDetailBean.getCraftTypeName());
            if (TextUtils.equals(workDetailBean.getCraftTypeName(), workDetailBean.getSecondCraftTypeName()) && TextUtils.equals(workDetailBean.getFirstCraftTypeName(), workDetailBean.getSecondCraftTypeName())) {
                typeAndModelName = workDetailBean.getFirstCraftTypeName();
            }
        }
        String manHourCostString = workDetailBean.getManHourCost();
        String priceUnitString = workDetailBean.getPriceUnit();
        // Workers default to the per-day price unit, while machines default to per hour.
        if (TextUtils.isEmpty(priceUnitString)) {
            priceUnitString = "元/天";
        }
        String proficiency = workDetailBean.getProficiency();
        String introduction = workDetailBean.getIntro();
        if (TextUtils.isEmpty(introduction)) {
            introduction = "联系我时请说明是在工匠人看到的，谢谢！";
        }

        // 根据价格和熟练度是否填写选择文案及行数
        String content = context.getResources().getString(R.string.main_dialog_worker_content_has_price, typeAndModelName, proficiency, manHourCostString, priceUnitString, introduction);
        if (TextUtils.isEmpty(manHourCostString)) {
            content = context.getResources().getString(R.string.main_dialog_worker_content_no_price, typeAndModelName, proficiency, introduction);
            mInfoTv.setMaxLines(3);
            if (TextUtils.isEmpty(proficiency)) {
                content = context.getResources().getString(R.string.main_dialog_worker_content_no_price_no_level, typeAndModelName, introduction);
                mInfoTv.setMaxLines(2);
            }
        } else if (TextUtils.isEmpty(proficiency)) {
            content = context.getResources().getString(R.string.main_dialog_worker_content_has_price_no_level, typeAndModelName, manHourCostString, priceUnitString, introduction);
            mInfoTv.setMaxLines(3);
        }

        // Navigation is hidden but keeps its space. An empty address, which is not null, is still
        // bound, so onNavigateClick would only stop on zero coordinates.
        mNavigateTv.setVisibility(View.INVISIBLE);
        bindNavigateClick(context, "", workDetailBean.getLat(), workDetailBean.getLon(), dialog, mNavigateTv);

        boolean isMineMarks = TextUtils.equals(LoginUtils.getUserUnique2(), workDetailBean.getUserUnique());

        // The title is the worker's real name, or the trade name when no real name is given.
        mTitleTv.setText(TextUtils.isEmpty(workDetailBean.getRealName()) ? workDetailBean.getCraftTypeName() : workDetailBean.getRealName());
        mInfoTv.setText(Html.fromHtml(content));
        mGradeTextTv.setText(workDetailBean.getGradeAndComment());
        mMySelfTv.setText("自己");

        // 发任务找工匠
        bindWorkerOrderClick(String.valueOf(workDetailBean.getId()), dialog, mOrderSendTv);

        GlideUtils.loadRoundedCornerImage(context, ImageUrls.getWidthUrl(DensityUtils.dpToPx(context, 44), workDetailBean.getHeadImg()), mAvatarIv, R.mipmap.heard_logo, 10);
        // Unlike the machine card, the worker status is always shown, with no GPS check. Any
        // status name other than "空闲" is selected.
        mStatusTv.setText(workDetailBean.getStatusName());
        mDistanceTv.setText(workDetailBean.getDistanceName());
        mStatusTv.setSelected(!TextUtils.equals(workDetailBean.getStatusName(), "空闲"));
        mRatingBar.setStar(workDetailBean.getGrade());

        // The call button is bound directly instead of through bindCallClick. It always dials
        // through RouterService with no busy check, then dismisses the card.
        mPhoneTv.setOnClickListener(v -> onWorkerCallClick(context, workDetailBean, dialog, v));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(new MachineDialogAdapter(R.layout.machine_dialog_picture, workDetailBean.getWorkPictures(), 10));
        // This chat binding is replaced two lines down. setOnClickListener keeps only the last
        // listener, so onWorkerMessageClick is the handler that runs.
        bindMessageClick(context, dialog, false, mMessageTv, workDetailBean.getUserUnique(), workDetailBean.getNickName(), workDetailBean.getRealName());
        mMessageTv.setOnClickListener(v -> onWorkerMessageClick(dialog, workDetailBean, v));

        mCallPhone.setVisibility(isMineMarks ? View.INVISIBLE : View.VISIBLE);
        mMySelfTv.setVisibility(isMineMarks ? View.VISIBLE : View.GONE);

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = BaseApplication.screenWidth;
        dialog.getWindow().setAttributes(lp);

        dialog.setCanceledOnTouchOutside(true);
        mContainer.setMinWidth(BaseApplication.screenWidth);
        dialog.setContentView(mContainer);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Dials the worker's encrypted number through RouterService, then dismisses the card. It never
     * consults the busy switch.
     */
    private static void onWorkerCallClick(Context context, NewWorkDetailBean workDetailBean, Dialog dialog, View v) {
        NavigationHelper.getService(RouterService.class).callPhone(context, workDetailBean.getEncryptNo());
        dialog.dismiss();
    }

    /**
     * Dismisses first, so the card closes even when the user is sent to login or has no network.
     * Without a unique id nothing else happens. The chat title uses the formatted real name when
     * present, else the nickname, and chat opens only when the network is available.
     */
    private static void onWorkerMessageClick(Dialog dialog, NewWorkDetailBean workDetailBean, View v) {
        dialog.dismiss();
        if (!LoginUtils.isLoggedIn()) {
            LoginUtils.jumpToLogin();
            return;
        }
        if (!TextUtils.isEmpty(workDetailBean.getUserUnique())) {
            String nickName = workDetailBean.getNickName();
            if (!TextUtils.isEmpty(workDetailBean.getRealName())) {
                nickName = NameFormatUtils.formatNameWithTitle(workDetailBean.getRealName());
            }
            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                ToastUtils.showGrayIfNotEmpty(BaseApplication.getApplication().getString(R.string.network_not_available));
                return;
            }
            ImManager.getInstance().loginAndOpenChat(workDetailBean.getUserUnique(), nickName);
        }
    }

    /**
     * Opens the worker detail route with the id, the second-level id and the caller's coordinates,
     * then dismisses the card.
     */
    private static void onWorkerMapClick(NewWorkDetailBean workDetailBean, String secondLevelId, double lat, double lon, Context context, Dialog dialog, View v) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", workDetailBean.getId());
        bundle.putString("secondLevelId", secondLevelId);
        bundle.putDouble("lat", lat);
        bundle.putDouble("lon", lon);
        NavigationHelper.startActionFromContextWithBundle(context, "/homepage/WorkerDetailsActivity", bundle);
        dialog.dismiss();
    }

    /**
     * 是在基础选择diao弹框上面再次添加事件
     * 用于点击联系,点击拨打电话
     *
     * @param context
     * @param phone
     * @param listener
     * @return
     */
    public static boolean callPhoneWithConfirm(Context context, String phone, CommonDialog2.DialogClickListener listener) {
        // A logged-out user is sent to login and false is returned, with no dialog. Otherwise the
        // confirm dialog is shown and true is returned, so the return value tells the caller
        // whether the prompt appeared.
        if (!LoginUtils.isLoggedIn()) {
            LoginUtils.jumpToLogin();
            return false;
        }
        DialogBean dialogBean = new DialogBean();
        dialogBean.title = context.getResources().getString(R.string.call_prompt);
        // Masks the middle four of eleven digits: "12345678901" keeps groups "123" and "8901" and
        // becomes "123****8901". Strings without such a digit run are shown unchanged. phone must
        // be non-null, since replaceAll is called on it.
        dialogBean.des = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        dialogBean.desType = 0;
        dialogBean.titleGravity = 1;
        dialogBean.desGravity = 1;
        dialogBean.dialogType = 1;
        dialogBean.buttons = new ArrayList<>();
        dialogBean.buttons.add(new DialogBean.DialogButton("取消", "", 0, "", 0));
        dialogBean.buttons.add(new DialogBean.DialogButton("拨打", "", 0, "", 1));
        CommonDialog2 commonDialog = new CommonDialog2(context);
        commonDialog.setDialogBean(dialogBean)
                .setListener(new CommonDialog2.DialogClickListener() {
                    @Override
                    public void onNegtiveClick(DialogBean.DialogButton button) {
                        commonDialog.dismiss();
                        if (listener != null) {
                            listener.onNegtiveClick(button);
                        }
                    }

                    @Override
                    public void onPositiveClick(DialogBean.DialogButton button) {
                        // Positive closes the prompt, dials through IntentUtils and only then
                        // forwards the button to the caller's listener. The caller's listener is
                        // optional on both buttons.
                        commonDialog.dismiss();
                        IntentUtils.dialPhone(context, phone);
                        if (listener != null) {
                            listener.onPositiveClick(button);
                        }
                    }
                })
                .show();

        return true;
    }


    /**
     * 材料商家弹框
     *
     * @param context
     * @param shopDetailBean
     * @return
     */
    public static Dialog createMaterialsShopDialog(Context context, NewShopDetailBean shopDetailBean) {
        // Centered material-shop detail dialog with navigate, market link, call and chat actions,
        // plus a close icon and a picture strip. The dialog is returned unshown.
        LogUtils.logInfo(TAG, "showMaterialsShop==" + shopDetailBean);
        final Dialog dialog = new Dialog(context, R.style.showDialogTheme);
        @SuppressLint("InflateParams") LinearLayout mView = (LinearLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_show_materials_shop_new, null);

        TextView shopName = mView.findViewById(R.id.mUserNameTv);
        TextView shopTv = mView.findViewById(R.id.mShopTv);

        // 导航
        bindNavigateClick(context, shopDetailBean.getAddress(), shopDetailBean.getLat(), shopDetailBean.getLon(),
                dialog, mView.findViewById(R.id.mNavigateTv));

        // The market link is shown only for market types 1 and 2. Any other type hides it, while
        // its click handler stays bound.
        if (shopDetailBean.getMarketType() != 2 && shopDetailBean.getMarketType() != 1) {
            shopTv.setVisibility(View.GONE);
        }
        shopTv.setOnClickListener(v -> onMarketClick(shopDetailBean, v));

        // Shops with createdBy equal to 1 hide the chat button and its divider lin1.
        if (shopDetailBean.getCreatedBy() == 1) {
            mView.findViewById(R.id.mMessageTv).setVisibility(View.GONE);
            mView.findViewById(R.id.lin1).setVisibility(View.GONE);
        }

        // For the viewer's own shop, every contact action is hidden: chat, navigate, market link,
        // call and the dividers lin2 and lin3.
        if (TextUtils.equals(LoginUtils.getUserUnique2(), shopDetailBean.getUserUnique())) {
            mView.findViewById(R.id.mMessageTv).setVisibility(View.GONE);
            mView.findViewById(R.id.lin2).setVisibility(View.GONE);
            mView.findViewById(R.id.mNavigateTv).setVisibility(View.GONE);
            mView.findViewById(R.id.lin3).setVisibility(View.GONE);
            mView.findViewById(R.id.mShopTv).setVisibility(View.GONE);
            mView.findViewById(R.id.mCallPhoneTv).setVisibility(View.GONE);
        }

        // The shop name is the chat nickname. The empty real name means onChatClick does not
        // reformat it.
        bindMessageClick(context, dialog, false, mView.findViewById(R.id.mMessageTv), shopDetailBean.getUserUnique(), shopDetailBean.getName(), "");

        // Tapping the body opens the materials detail page with only the shop id (no coordinates),
        // then dismisses the dialog.
        mView.findViewById(R.id.mLayout).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putLong("id", shopDetailBean.getId());
            NavigationHelper.startActionFromContextWithBundle(context, "/homepage/MaterialsDetailsActivity", bundle);
            dialog.dismiss();
        });

        shopName.setText(shopDetailBean.getName());
        RatingBar mRatingBar = mView.findViewById(R.id.mRatingBar);
        mRatingBar.setStar(shopDetailBean.getGrade());
        RoundedImageView avatarView = mView.findViewById(R.id.mAvatarIv);
        GlideUtils.loadImageWithPlaceholderAndError(context, ImageUrls.getWidthUrl(DensityUtils.dpToPx(context, 60), shopDetailBean.getHeadImg()), avatarView, R.mipmap.heard_logo, R.mipmap.heard_logo);
        TextView mInfoTv = mView.findViewById(R.id.mShopInfoTv);
        // Types are joined with "、" as on the map card; a null type list leaves the text empty.
        StringBuilder shopTypeName = new StringBuilder();
        List<NewShopDetailBean.TypeListBean> shopTypeNameList = shopDetailBean.getTypeList();
        if (shopTypeNameList != null) {
            for (int i = 0; i < shopTypeNameList.size(); i++) {
                shopTypeName.append(shopTypeNameList.get(i).getTypeName());
                shopTypeName.append(i == shopTypeNameList.size() - 1 ? "" : "、");
            }
        }
        TextView shoptypeTv = mView.findViewById(R.id.mShopTypeTv);
        shoptypeTv.setText(shopTypeName.toString());
        TextView shopAddressTv = mView.findViewById(R.id.mShopAddressTv);
        shopAddressTv.setText(Html.fromHtml(context.getResources().getString(R.string.main_dialog_shop_info, "地址：", shopDetailBean.getAddress())));
        if (TextUtils.isEmpty(shopDetailBean.getAddress())) {
            shopAddressTv.setVisibility(View.GONE);
        }

        String shopInfo = shopDetailBean.getIntro();
        if (TextUtils.isEmpty(shopInfo)) {
            shopInfo = "联系我时请说明是在工匠人看到的，谢谢！";
        }
        mInfoTv.setText(Html.fromHtml(context.getResources().getString(R.string.main_dialog_shop_info, "简介：", shopInfo)));
        TextView callPhone = mView.findViewById(R.id.mCallPhoneTv);
        // The call view is hidden when there is no encrypted number, but bindCallClick still
        // attaches its handler below.
        if (TextUtils.isEmpty(shopDetailBean.getEncryptNo())) {
            callPhone.setVisibility(View.GONE);
        }

        bindCallClick(context, dialog, callPhone, false, shopDetailBean.getEncryptNo());

        // The close icon cancels the dialog instead of dismissing it, so any OnCancelListener set
        // by the caller also runs.
        bindCloseClick(dialog, mView.findViewById(R.id.machine_close_image));

        setupPictureList(context, mView.findViewById(com.jalrelor.common.base.R.id.mRecyclerView), shopDetailBean.getMerchantImgs());

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(mView);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Opens the shop's market address through PageRouter. The dialog is not dismissed.
     */
    private static void onMarketClick(NewShopDetailBean shopDetailBean, View v) {
        PageRouter.getInstance().openLinkGlobal(shopDetailBean.getMarketAddress());
    }

    /**
     * Shared setup for the centered list dialogs. One flag controls both outside-touch and
     * back-key cancelling, and the content view is set here too.
     */
    private static void setupCenterDialog(Dialog dialog, View view, boolean cancelable) {
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(attributes);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
    }

    /**
     * Binds the view to onNavigateClick with the given address and coordinates, captured at bind
     * time.
     */
    public static void bindNavigateClick(Context context, String address, double latitude, double longitude, Dialog dialog, View v) {
        v.setOnClickListener(_v -> onNavigateClick(address, latitude, longitude, context, dialog, _v));
    }

    /**
     * The dialog is dismissed before the busy check, so a busy prompt replaces the card instead of
     * stacking over it. A busy target with the machine switch on gets the busy prompt; otherwise
     * the encrypted number is dialled through RouterService. A null dialog is allowed.
     */
    public static void bindCallClick(Context context, Dialog dialog, TextView callPhoneTv, boolean isBusy, String encryptNo) {
        callPhoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (isBusy && SystemConfigManager.getInstance().isMachineSwitchOn()) {
                    showBusyDialog(context);
                    return;
                }
                NavigationHelper.getService(RouterService.class).callPhone(context, encryptNo);
            }
        });
    }

    /**
     * Binds the close view to onCloseClick, which cancels the dialog.
     */
    private static void bindCloseClick(Dialog dialog, View mCloseIv) {
        mCloseIv.setOnClickListener(v -> onCloseClick(dialog, v));
    }

    /**
     * Binds chat to onChatClick with the values captured now; later changes to the bean do not
     * reach the handler.
     */
    public static void bindMessageClick(Context context, Dialog dialog, boolean isBusy, View mMessageTv, String userUnique, String nickName, String realName) {
        mMessageTv.setOnClickListener(v -> onChatClick(isBusy, context, dialog, userUnique, nickName, realName, v));
    }

    /**
     * Binds the send-task-to-machine action. A null view is ignored. On click the dialog is
     * dismissed, then the publish page opens in one-to-one mode with the machine id as a string,
     * or the user is sent to login.
     */
    public static void bindMachineOrderClick(long machineId, Dialog dialog, View v) {
        if (v == null) return;

        v.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // After super.onClick runs, a lastViewId of -1 makes the handler do nothing, so
                // neither dismiss nor navigation happens.
                if (lastViewId == -1) return;

                if (dialog != null) {
                    dialog.dismiss();
                }
                if (LoginUtils.isLoggedIn()) {
                    NavigationHelper.startActionFromContextWithBundle(v.getContext(), "/publish/FindMachineActivity",
                            BundleUtils.bundleOf("isOneToOne", Boolean.TRUE, "machineId", String.valueOf(machineId)));
                } else {
                    LoginUtils.jumpToLogin();
                }
            }
        });
    }

    /**
     * Same flow as bindMachineOrderClick but for workers. The id is already a string, and there is
     * no null check on the view, so v must not be null.
     */
    public static void bindWorkerOrderClick(String workerId, Dialog dialog, View v) {
        v.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (lastViewId == -1) return;

                if (dialog != null) {
                    dialog.dismiss();
                }
                if (LoginUtils.isLoggedIn()) {
                    NavigationHelper.startActionFromContextWithBundle(v.getContext(), "/publish/FindWorkersActivity",
                            BundleUtils.bundleOf("isOneToOne", Boolean.TRUE, "workerId", workerId));
                } else {
                    LoginUtils.jumpToLogin();
                }
            }
        });
    }

    /**
     * Busy is checked first and, when it applies, returns without dismissing, so the busy prompt
     * opens over the card. Otherwise the card closes and a logged-out user goes to login. With a
     * non-empty unique id, chat opens under the formatted real name or else the given nickname, or
     * a toast reports no network.
     */
    private static void onChatClick(boolean isBusy, Context context, Dialog dialog, String userUnique, String givenNickName, String realName, View v) {
        if (isBusy && SystemConfigManager.getInstance().isMachineSwitchOn()) {
            DialogUtils.showBusyDialog(context);
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (!LoginUtils.isLoggedIn()) {
            LoginUtils.jumpToLogin();
        } else if (!TextUtils.isEmpty(userUnique)) {
            String nickName = givenNickName;
            if (!TextUtils.isEmpty(realName)) {
                nickName = NameFormatUtils.formatNameWithTitle(realName);
            }

            if (NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                ImManager.getInstance().loginAndOpenChat(userUnique, nickName);
            } else {
                ToastUtils.showGrayIfNotEmpty(BaseApplication.getApplication().getString(R.string.network_not_available));
            }
        }
    }


    /**
     * Horizontal picture strip used by the centered detail dialogs. It uses the adapter
     * constructor without the extra argument that the map cards pass.
     */
    private static void setupPictureList(Context context, RecyclerView recyclerView, List<String> images) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new MachineDialogAdapter(R.layout.machine_dialog_picture, images));
    }

    /**
     * cancel() rather than dismiss() also fires any OnCancelListener, then dismisses.
     */
    private static void onCloseClick(Dialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * A null address or a latitude or longitude of exactly 0 returns without dismissing, so the
     * dialog stays open. Otherwise the navigation chooser is shown first and the given dialog, if
     * any, is dismissed.
     */
    private static void onNavigateClick(String address, double latitude, double longitude, Context context, Dialog dialog, View v) {
        if (address == null || latitude == 0 || longitude == 0) return;

        MapNavigator.showNavigationDialog(context, address, latitude, longitude);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 发送邮箱弹框
     *
     * @param listener
     */
    public static Dialog createSendEmailDialog(Context context, String phone, String email, EmailConfirmListener listener) {
        // Centered form for a phone number and e-mail, prefilled from the arguments, with clear
        // buttons and a confirm that validates before calling the listener. The dialog is returned
        // unshown and the listener must not be null.
        final Dialog dialog = new Dialog(context, R.style.showDialogTheme);
        @SuppressLint("InflateParams") RelativeLayout mView = (RelativeLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_show_send_email, null);

        EditText mPhoneEt = mView.findViewById(R.id.mPhoneEt);
        EditText mEmailEt = mView.findViewById(R.id.mEmailEt);
        TextView mErrorMsgTv = mView.findViewById(R.id.mErrorMsgTv);

        // The phone field asks for focus before the dialog is shown, so it is the focused field
        // when the window opens.
        mPhoneEt.requestFocus();

        mView.findViewById(R.id.mPhoneClearIv).setOnClickListener(v -> onClearPhoneClick(mPhoneEt, v));
        mView.findViewById(R.id.mEmailClearIv).setOnClickListener(v -> onClearEmailClick(mEmailEt, v));
        mView.findViewById(R.id.mConfirmTv).setOnClickListener(v -> onEmailConfirmClick(mPhoneEt, mEmailEt, mErrorMsgTv, listener, v));

        mPhoneEt.setText(phone);
        mEmailEt.setText(email);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(attributes);
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens, so the
        // centered form stays where it is.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(mView);
        return dialog;
    }

    /**
     * Trims both fields and validates them in order, showing the first failure. The phone check
     * uses PhoneUtils. The e-mail only has to be non-empty and contain both "@" and "." somewhere,
     * so "a.b@c" passes and "a@b" does not.
     */
    private static void onEmailConfirmClick(EditText mPhoneEt, EditText mEmailEt, TextView mErrorMsgTv, EmailConfirmListener listener, View v) {
        String phone = mPhoneEt.getText().toString().trim();
        String email = mEmailEt.getText().toString().trim();

        // The error view is shown before the checks, so every failure branch only sets its text.
        mErrorMsgTv.setVisibility(View.VISIBLE);
        if (!PhoneUtils.INSTANCE.isValidPhoneNumber(phone)) {
            mErrorMsgTv.setText("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(email)) {
            mErrorMsgTv.setText("请输入邮箱地址");
        } else if (!email.contains("@") || !email.contains(".")) {
            mErrorMsgTv.setText("请输入正确的邮箱地址");
        } else {
            // On success the error view becomes INVISIBLE instead of GONE, keeping its space so
            // the form does not jump. The listener can reuse it to show a later error.
            mErrorMsgTv.setVisibility(View.INVISIBLE);
            listener.onEmailConfirm(phone, email, mErrorMsgTv);
        }
    }

    /**
     * Clears the e-mail field and moves focus to it, so the user can retype at once.
     */
    private static void onClearEmailClick(EditText mEmailEt, View v) {
        mEmailEt.setText("");
        mEmailEt.requestFocus();
    }

    /**
     * Clears the phone field and moves focus to it.
     */
    private static void onClearPhoneClick(EditText mPhoneEt, View v) {
        mPhoneEt.setText("");
        mPhoneEt.requestFocus();
    }

    /**
     * 工匠详情弹框
     *
     * @param workDetailsBean
     * @return
     */
    public static Dialog createWorkerDetailDialog(Context context, NewWorkDetailBean workDetailsBean) {
        // Centered worker detail dialog with avatar, name, rating, a multi-line info text, status,
        // call/chat/send-task actions, a picture strip and a close icon. The dialog is returned
        // unshown.
        final Dialog dialog = new Dialog(context, R.style.showDialogTheme);
        @SuppressLint("InflateParams") LinearLayout mView = (LinearLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_show_worker_details_new, null);

        RoundedImageView headLogo = mView.findViewById(R.id.mAvatarIv);
        GlideUtils.loadImageWithPlaceholderAndError(context, ImageUrls.getWidthUrl(DensityUtils.dpToPx(context, 50), workDetailsBean.getHeadImg()), headLogo, R.mipmap.heard_logo, R.mipmap.heard_logo);

        TextView userName = mView.findViewById(R.id.mUserNameTv);
        // The display name is the real name's first character followed by 师傅. When the real name
        // is empty, the trade name is shown instead.
        String realName = NameFormatUtils.getFirstCharacter(workDetailsBean.getRealName()) + "师傅";
        userName.setText(TextUtils.isEmpty(workDetailsBean.getRealName()) ? workDetailsBean.getCraftTypeName() : realName);
        RatingBar mRatingBar = mView.findViewById(R.id.mRatingBar);
        mRatingBar.setStar(workDetailsBean.getGrade());
        TextView workInfoTv = mView.findViewById(R.id.mWorkerInfoTv);
        String typeAndModelName;
        // Builds the trade text by the same rules as the map worker card: child names or trade
        // name when the first-level id is 0, else "First：Second-Trade", or just the first name
        // when all three match.
        if (workDetailsBean.getFirstCraftTypeId() == 0) {
            if (TextUtils.isEmpty(workDetailsBean.getDetailWorkSkillChildNames())) {
                typeAndModelName = workDetailsBean.getCraftTypeName();
            } else {
                typeAndModelName = workDetailsBean.getDetailWorkSkillChildNames();
            }
        } else {
            typeAndModelName = String.format("%s：%s-%s", workDetailsBean.getFirstCraftTypeName(), workDetailsBean.getSecondCraftTypeName(), workDetailsBean.getCraftTypeName());
            if (TextUtils.equals(workDetailsBean.getCraftTypeName(), workDetailsBean.getSecondCraftTypeName()) && TextUtils.equals(workDetailsBean.getFirstCraftTypeName(), workDetailsBean.getSecondCraftTypeName())) {
                typeAndModelName = workDetailsBean.getFirstCraftTypeName();
            }
        }
        String manHourCostString = workDetailsBean.getManHourCost();
        String priceUnitString = workDetailsBean.getPriceUnit();
        String proficiency = workDetailsBean.getProficiency();
        String introduction = workDetailsBean.getIntro();
        if (TextUtils.isEmpty(introduction)) {
            introduction = "联系我时请说明是在工匠人看到的，谢谢！";
        }

        // The info text is assembled as HTML, one piece per line joined with the html_br resource.
        // row counts the pieces and caps the view's max lines.
        StringBuilder builder = new StringBuilder(context.getResources().getString(R.string.main_dialog_worker_content_type_work, typeAndModelName));
        // The trade line is always present, so the count starts at 1.
        int row = 1;
        String htmlBr = context.getResources().getString(R.string.html_br);
        String code = workDetailsBean.getAuthenticationCode();
        if (!TextUtils.isEmpty(code)) {
            row++;
            builder.append(htmlBr)
                    .append("(")
                    .append("ID:")
                    .append(code)
                    .append(")");
        }
        if (!TextUtils.isEmpty(proficiency)) {
            row++;
            builder.append(htmlBr)
                    .append(context.getResources().getString(R.string.main_dialog_worker_content_proficiency, proficiency));
        }

        if (!TextUtils.isEmpty(manHourCostString)) {
            row++;
            builder.append(htmlBr)
                    .append(context.getResources().getString(R.string.main_dialog_worker_content_hope_price, manHourCostString, priceUnitString));
        }

        // The introduction was defaulted above and is never empty here, so this branch always runs
        // and row is at least 2. With a code and proficiency but no price, row ends at 4.
        if (!TextUtils.isEmpty(introduction)) {
            row++;
            builder.append(htmlBr).append(context.getResources().getString(R.string.main_dialog_worker_content_introduction, introduction));
        }
        workInfoTv.setMaxLines(row);
        workInfoTv.setText(Html.fromHtml(builder.toString()));

        TextView callPhone = mView.findViewById(R.id.mCallPhoneTv);
        TextView mStatusTv = mView.findViewById(R.id.mStatusTv);
        TextView mGradeTextTv = mView.findViewById(R.id.mGradeTextTv);

        // isFree is true only when the status equals "1". It selects the status view and is passed
        // below as the busy flag for call and chat.
        boolean isFree = "1".equals(workDetailsBean.getStatus());
        mStatusTv.setSelected(isFree);
        mStatusTv.setText(workDetailsBean.getStatusName());
        mGradeTextTv.setText(workDetailsBean.getGradeAndComment());
        // 自己的工匠信息隐藏操作区
        boolean isSelf = TextUtils.equals(LoginUtils.getUserUnique2(), workDetailsBean.getUserUnique());
        // For the viewer's own worker entry, the whole action group is hidden.
        if (isSelf) {
            mView.findViewById(R.id.mSelfGroup).setVisibility(View.GONE);
        }

        // With isFree true and the machine switch on, tapping call shows the busy prompt instead
        // of dialling.
        bindCallClick(context, dialog, callPhone, isFree, workDetailsBean.getEncryptNo());

        bindMessageClick(context, dialog, isFree, mView.findViewById(R.id.mMessageTv), workDetailsBean.getUserUnique(), workDetailsBean.getNickName(), workDetailsBean.getRealName());

        // Tapping the body opens the worker detail page with only the id, then dismisses the
        // dialog.
        mView.findViewById(R.id.mLayout).setOnClickListener(v -> onWorkerDetailClick(workDetailsBean, context, dialog, v));

        // The numeric id is turned into a string by concatenation for the publish page.
        bindWorkerOrderClick("" + workDetailsBean.getId(), dialog, mView.findViewById(R.id.mOrderSendTv));

        setupPictureList(context, mView.findViewById(com.jalrelor.common.base.R.id.mRecyclerView), workDetailsBean.getWorkPictures());

        bindCloseClick(dialog, mView.findViewById(R.id.worker_close_image));

        // The centered gravity is written into the window's attribute object; the dialog theme
        // decides the final placement when the window is shown.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(mView);
        dialog.setCancelable(true);
        return dialog;
    }

    private static void onWorkerDetailClick(NewWorkDetailBean workDetailsBean, Context context, Dialog dialog, View v) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", workDetailsBean.getId());
        NavigationHelper.startActionFromContextWithBundle(context, "/homepage/WorkerDetailsActivity", bundle);
        dialog.dismiss();
    }

    /**
     * 机械详情处理弹框
     *
     * @param machineDetailsBean
     * @return
     */
    public static Dialog createMachineDetailDialog(Context context, MachineDetailsBean machineDetailsBean) {
        // Centered machine detail dialog with owner name, rating, avatar, type and price text,
        // machine code, status, distance and call/chat/send-task/navigate actions. The dialog is
        // returned unshown.
        final Dialog dialog = new Dialog(context, R.style.showDialogTheme);
        @SuppressLint("InflateParams") LinearLayout mView = (LinearLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_show_machine_details_new, null);

        // 名字
        TextView mUserNameTv = mView.findViewById(R.id.mUserNameTv);
        // The owner's real name is formatted with a title through NameFormatUtils.
        String userNameWithTitle = NameFormatUtils.formatNameWithTitle(machineDetailsBean.getRealName());
        mUserNameTv.setText(userNameWithTitle);

        // 评分
        RatingBar mRatingBar = mView.findViewById(R.id.mRatingBar);
        mRatingBar.setStar(machineDetailsBean.getGrade());

        RoundedImageView headLogo = mView.findViewById(R.id.mAvatarIv);
        GlideUtils.loadImageWithPlaceholderAndError(context, ImageUrls.getWidthUrl(DensityUtils.dpToPx(context, 60), machineDetailsBean.getHeadImg()), headLogo, R.mipmap.heard_logo, R.mipmap.heard_logo);

        TextView mMachineInfoTv = mView.findViewById(R.id.mMachineInfoTv);
        String machineTypeName = machineDetailsBean.getTypeName() + "-" + machineDetailsBean.getModelTypeName();
        String manHourCostString = machineDetailsBean.getManHourCost();
        String priceUnitString = machineDetailsBean.getPriceUnit();
        if (TextUtils.isEmpty(priceUnitString)) {
            priceUnitString = "元/小时";
        }
        String modelString = machineDetailsBean.getBrandAndModel();
        String introduction = machineDetailsBean.getIntro();
        if (TextUtils.isEmpty(introduction)) {
            introduction = "联系我时请说明是在工匠人看到的，谢谢！";
        }
        // This dialog truncates the model at 15 characters, not the 20 used on the map card: a
        // 16-character model becomes 15 characters plus "...".
        if (modelString != null && modelString.length() > 15) {
            modelString = modelString.substring(0, 15) + "...";
        }
        TextView mMachineTypeNameTv = mView.findViewById(R.id.mMachineTypeNameTv);
        mMachineTypeNameTv.setText(machineTypeName);
        // Same template choice as the map card: an empty cost or "0" uses the no-price text,
        // anything else includes cost and unit.
        mMachineInfoTv.setText(Html.fromHtml(TextUtils.isEmpty(manHourCostString) || TextUtils.equals(manHourCostString.trim(), "0") ? context.getResources().getString(R.string.main_dialog_machine_content_no_price, modelString, introduction) : context.getResources().getString(R.string.main_dialog_machine_content_has_price, modelString, manHourCostString, priceUnitString, introduction)));

        // 机械编号
        TextView mMailCodeTv = mView.findViewById(R.id.mMachineCodeTv);
        String machineNo = machineDetailsBean.getAuthenticationCode();
        if (TextUtils.isEmpty(machineNo)) {
            mMailCodeTv.setVisibility(View.GONE);
        } else {
            mMailCodeTv.setVisibility(View.VISIBLE);
            mMailCodeTv.setText("(ID:" + machineNo + ")");
        }
        TextView mStatusTv = mView.findViewById(R.id.mStatusTv);
        TextView mCertificationStatus = mView.findViewById(R.id.mCertificationStatus);
        TextView mGradeTextTv = mView.findViewById(R.id.mGradeTextTv);
        TextView mDistanceTv = mView.findViewById(R.id.mDistanceTv);
        mDistanceTv.setText(machineDetailsBean.getDistanceName());
        // isFree is true only for status "1". It drives the status styling and is the busy flag
        // for call and chat below.
        boolean isFree = "1".equals(machineDetailsBean.getStatus());
        mStatusTv.setSelected(isFree);
        mStatusTv.setText(machineDetailsBean.getStatusName());
        mGradeTextTv.setText(machineDetailsBean.getGradeAndComment());
        // 没有绑定设备显示未认证
        if (TextUtils.isEmpty(machineDetailsBean.getGpsId())) {
            //未绑定
            mStatusTv.setVisibility(View.GONE);
            // A machine without a GPS id hides the status and shows the grey uncertified tag.
            // setTextSize(10) uses sp by default, matching the explicit SP size on the map card.
            mCertificationStatus.setSelected(false);
            mCertificationStatus.setText("未认证");
            mCertificationStatus.setTextSize(10);
            mCertificationStatus.setBackgroundResource(R.drawable.corners_eeeeee_solid3);
            mCertificationStatus.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        // 我的机械处理
        boolean isSelf = TextUtils.equals(LoginUtils.getUserUnique2(), machineDetailsBean.getUserUnique());

        // For the viewer's own machine, the whole action group is hidden.
        if (isSelf) {
            mView.findViewById(R.id.mSelfGroup).setVisibility(View.GONE);
        }

        bindCallClick(context, dialog, mView.findViewById(R.id.mCallPhoneTv), isFree, machineDetailsBean.getEncryptNo());

        bindMessageClick(context, dialog, isFree, mView.findViewById(R.id.mMessageTv), machineDetailsBean.getUserUnique(), machineDetailsBean.getNickName(), machineDetailsBean.getRealName());

        // Tapping the body opens the machine detail page with only the machine id, then dismisses
        // the dialog.
        mView.findViewById(R.id.mLayout).setOnClickListener(v -> onMachineDetailClick(machineDetailsBean, context, dialog, v));

        // The send-task action takes the numeric machine id and turns it into a string itself.
        bindMachineOrderClick(machineDetailsBean.getMachineId(), dialog, mView.findViewById(R.id.mOrderSendTv));

        // 导航
        bindNavigateClick(context, machineDetailsBean.getAddress(), machineDetailsBean.getLat(), machineDetailsBean.getLon(),
                dialog, mView.findViewById(R.id.mNavigateTv));

        bindCloseClick(dialog, mView.findViewById(R.id.machine_close_image));

        setupPictureList(context, mView.findViewById(com.jalrelor.common.base.R.id.mRecyclerView), machineDetailsBean.getMachineImg());

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(mView);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Opens the machine detail route with the id alone, then dismisses the dialog.
     */
    private static void onMachineDetailClick(MachineDetailsBean machineDetailsBean, Context context, Dialog dialog, View v) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", machineDetailsBean.getMachineId());
        NavigationHelper.startActionFromContextWithBundle(context, "/homepage/MachineDetailsActivity", bundle);
        dialog.dismiss();
    }

    /**
     * 家政详情弹框
     *
     * @param context
     * @param houseKeepingDetailBean
     * @return
     */
    public static Dialog createHouseKeepingDetailDialog(Context context, HouseKeepingDetailBean houseKeepingDetailBean) {
        // Centered housekeeping detail dialog. It uses the first shop image as avatar and shows
        // name, address, grouped service categories and introduction, with call, chat, a close
        // icon and a picture strip. The dialog is returned unshown.
        final Dialog dialog = new Dialog(context, R.style.showDialogTheme);
        @SuppressLint("InflateParams") LinearLayout mView = (LinearLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_show_house_keeping_details, null);

        RoundedImageView headLogo = mView.findViewById(R.id.mAvatarIv);
        String url;
        // With no shop images the URL is empty and Glide falls back to the placeholder/error logo.
        if (houseKeepingDetailBean.getShopImages() != null && houseKeepingDetailBean.getShopImages().size() > 0) {
            url = houseKeepingDetailBean.getShopImages().get(0);
        } else {
            url = "";
        }
        GlideUtils.loadImageWithPlaceholderAndError(context, ImageUrls.getWidthUrl(DensityUtils.dpToPx(context, 50), url), headLogo, R.mipmap.heard_logo, R.mipmap.heard_logo);

        TextView mUserNameTv = mView.findViewById(R.id.mUserNameTv);
        mUserNameTv.setText(houseKeepingDetailBean.getName());
        TextView callPhone = mView.findViewById(R.id.mCallPhoneTv);
        TextView mMessageTv = mView.findViewById(R.id.mMessageTv);
        TextView mInfoTv = mView.findViewById(R.id.mShopInfoTv);
        TextView mTypeTv = mView.findViewById(R.id.mShopTypeTv);
        TextView mAddressTv = mView.findViewById(R.id.mShopAddressTv);

        // 自己发布的不显示联系方式
        if (houseKeepingDetailBean.getCreatedBy() == LoginUtils.getUserId()) {
            // Ownership is tested by comparing the numeric creator id with LoginUtils.getUserId(),
            // not by unique id. A match hides call, chat and divider lin1.
            callPhone.setVisibility(View.GONE);
            mMessageTv.setVisibility(View.GONE);
            mView.findViewById(R.id.lin1).setVisibility(View.GONE);
        }

        mAddressTv.setText(Html.fromHtml(context.getResources().getString(R.string.main_dialog_shop_info, "地址：", houseKeepingDetailBean.getAddress())));
        if (TextUtils.isEmpty(houseKeepingDetailBean.getAddress())) {
            mAddressTv.setVisibility(View.GONE);
        }
        StringBuilder type = new StringBuilder();

        // Same grouping as the map card: categories are collected per parent id in first-seen
        // order into "Parent(ChildA、ChildB)" lines, and the trailing newline is removed. The list
        // must be non-null.
        Map<Long, String> parentInfo = new LinkedHashMap<>();
        for (int i = 0; i < houseKeepingDetailBean.getHouseholdClassificationList().size(); i++) {
            Long key = houseKeepingDetailBean.getHouseholdClassificationList().get(i).getClassificationParentId();
            String homeTypeChild = parentInfo.get(key);
            String goodTypeChild;
            if (TextUtils.isEmpty(homeTypeChild)) {
                goodTypeChild = houseKeepingDetailBean.getHouseholdClassificationList().get(i).getClassificationParentName() + "(" + houseKeepingDetailBean.getHouseholdClassificationList().get(i).getClassificationName();
            } else {
                goodTypeChild = homeTypeChild + "、" + houseKeepingDetailBean.getHouseholdClassificationList().get(i).getClassificationName();
            }
            parentInfo.put(key, goodTypeChild);
        }
        for (Map.Entry<Long, String> homeKeepingInfo : parentInfo.entrySet()) {
            type.append(homeKeepingInfo.getValue());
            type.append(")");
            type.append("\n");
        }

        int lastLineBreak = type.lastIndexOf("\n");
        if (lastLineBreak >= 0) {
            type.deleteCharAt(lastLineBreak);
        }
        mTypeTv.setText(type.toString());

        String introduction = houseKeepingDetailBean.getIntro();
        if (TextUtils.isEmpty(introduction)) {
            introduction = "联系我时请说明是在工匠人看到的，谢谢！";
        }
        mInfoTv.setText(Html.fromHtml(context.getResources().getString(R.string.main_dialog_shop_info, "简介：", introduction)));

        // Tapping the body opens the housekeeping detail page with the id, then dismisses the
        // dialog.
        mView.findViewById(R.id.mLayout).setOnClickListener(v -> onHouseKeepingDetailClick(houseKeepingDetailBean, context, dialog, v));

        bindCallClick(context, dialog, callPhone, false, houseKeepingDetailBean.getEncryptNo());

        // The housekeeping name is the chat nickname, and isBusy is false, so chat never shows the
        // busy prompt.
        bindMessageClick(context, dialog, false, mView.findViewById(R.id.mMessageTv), houseKeepingDetailBean.getUserUnique(), houseKeepingDetailBean.getName(), "");

        bindCloseClick(dialog, mView.findViewById(R.id.machine_close_image));

        setupPictureList(context, mView.findViewById(com.jalrelor.common.base.R.id.mRecyclerView), houseKeepingDetailBean.getShopImages());

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(mView);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Opens the housekeeping detail route with the id, then dismisses the dialog.
     */
    private static void onHouseKeepingDetailClick(HouseKeepingDetailBean houseKeepingDetailBean, Context context, Dialog dialog, View v) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", houseKeepingDetailBean.getId());
        NavigationHelper.startActionFromContextWithBundle(context, "/auth/HouseKeepingOtherDetailPage", bundle);
        dialog.dismiss();
    }

    /**
     * 高仿微信底部分享弹框
     *
     * @param context
     * @param listener
     * @return
     */
    public static Dialog createDefaultShareDialog(Context context, final ItemSelectListener listener) {
        // Delegates to createShareDialog with false for the copy-link flag; the sheet and position
        // codes are the same.
        return createShareDialog(context, false, listener);
    }


    /**
     * 机械铭牌拍照提示
     *
     * @param context
     * @return
     */
    public static Dialog createNameplateTipsDialog(Context context) {
        // Tips dialog showing the nameplate example image with its upload hint.
        return createTipsDialog(context, "请拍照上传清晰机械铭牌照片", R.mipmap.dialog_machine_auth_nameplate_tips);
    }

    public static Dialog createLicenseExampleDialog(Context context) {
        // Tips dialog showing the licence example image and title.
        return createTipsDialog(context, "证件上传示例", R.mipmap.dialog_house_keeping_license_tips);
    }

    /**
     * Centered dialog with one image, one caption and a confirm button that only dismisses.
     * Outside touch and back also close it. showImageId must be a drawable resource id.
     */
    public static Dialog createTipsDialog(Context context, String desc, int showImageId) {
        final Dialog dialog = new Dialog(context, R.style.showDialogTheme);
        @SuppressLint("InflateParams") View mView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_show_house_keeping_license_tips, null);

        ImageView mIvIv = mView.findViewById(R.id.iv);
        TextView mTvTv = mView.findViewById(R.id.tv);
        mIvIv.setImageResource(showImageId);
        mTvTv.setText(desc);

        // 关闭
        mView.findViewById(R.id.mConfirmTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // onWindowAttributesChanged pushes the centered gravity to the window right away.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(lp);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(mView);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * 选择图片弹框：拍照/相册
     *
     * @param context
     * @param listener
     * @return
     */
    public static Dialog createPictureSelectDialog(Context context, final ItemSelectListener listener) {
        // Bottom sheet with take-photo, choose-from-album and cancel, reported as positions 1, 2
        // and 0. The listener is called before dismiss and must not be null.
        final Dialog dialog = new Dialog(context, R.style.bottomDialogTheme);
        LayoutInflater inflat = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mView = (LinearLayout) inflat.inflate(R.layout.dialog_picture_select_layout, null);
        mView.findViewById(R.id.basic_picture_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(R.id.basic_picture_take, 1);
                dialog.dismiss();
            }
        });
        mView.findViewById(R.id.basic_picture_select_sdk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(R.id.basic_picture_select_sdk, 2);
                dialog.dismiss();
            }
        });
        mView.findViewById(R.id.basic_picture_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(R.id.basic_picture_cancel, 0);
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = DisplayUtils.dpToPx(10);
        window.setAttributes(lp);
        dialog.setContentView(mView);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * 发布弹框：找机械/找工匠/找商家
     *
     * @param context
     * @param listener
     * @return
     */
    public static Dialog createPublishDialog(Context context, final ItemSelectListener listener) {
        // Full-width bottom sheet for publishing a machine, worker or merchant request, plus
        // cancel. The three publish buttons share one LoginRequiredClickListener that requires
        // login and network. The dialog is returned unshown.
        final Dialog dialog = new Dialog(context, R.style.bottomDialogTheme);
        @SuppressLint("InflateParams") View mView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_publish_layout, null);
        // needLogin and isNet both return true, which tells the base class to apply its login and
        // network requirements before this click runs.
        LoginRequiredClickListener publishClickListener = new LoginRequiredClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The sheet is dismissed before the listener check, so a null listener just closes
                // it.
                dialog.dismiss();
                if (listener == null) {
                    return;
                }
                // Maps the clicked id to a type code: machine 1, workers 2, merchants 3, anything
                // else 0. The codes do not follow the order of the cases in the switch.
                int viewId = this.lastViewId;
                int type;
                switch (viewId) {
                    case R.id.find_mechanical:
                        type = 1;
                        break;
                    case R.id.find_merchants:
                        type = 3;
                        break;
                    case R.id.find_workers:
                        type = 2;
                        break;
                    default:
                        type = 0;
                        break;
                }
                listener.onSelect(viewId, type);
            }

            @Override
            public boolean needLogin() {
                return true;
            }

            @Override
            public boolean isNet() {
                return true;
            }
        };
        mView.findViewById(R.id.find_mechanical).setOnClickListener(publishClickListener);
        mView.findViewById(R.id.find_workers).setOnClickListener(publishClickListener);
        mView.findViewById(R.id.find_merchants).setOnClickListener(publishClickListener);
        // Cancel only dismisses and never calls the listener, so the caller cannot tell it apart
        // from a tap outside.
        mView.findViewById(R.id.cancel).setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                dialog.dismiss();
            }
        });
        // The content view is set before mView.getLayoutParams is read, because the inflated root
        // has no LayoutParams until it is attached.
        dialog.setContentView(mView);
        Window window = dialog.getWindow();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The same screen width is written to both the window and the root view. Together with the
        // zero decor padding set next, this removes the default side margins.
        lp.width = mView.getLayoutParams().width = point.x;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * 居中列表选择弹框
     *
     * @param context
     * @param items
     * @param listener
     * @return
     */
    public static Dialog createMiddleListDialog(Context context, List<String> items, final ItemSelectListener listener) {
        // Centered list of strings. A tap reports viewId -1 and the tapped position, then closes
        // the dialog. Cancel only closes it. Outside touch and back both cancel it.
        final Dialog dialog = new Dialog(context, R.style.showDialogTheme);
        @SuppressLint("InflateParams") LinearLayout mView = (LinearLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_middle_list, null);
        mView.findViewById(com.jalrelor.ordermodule.R.id.mCancelTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView mRecyclerView = mView.findViewById(com.jalrelor.common.base.R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each row binds its string into mContentTv of the item_engineer_call_phone layout, the
        // same row layout the phone list uses.
        JacenMultiAdapter adapter = new JacenMultiAdapter<>(context, items,
                new com.elleren.jacenmultiadapter.MultiItemRenderer<String, BaseViewHolder>() {
                    @Override
                    public void onBindViewHolder(BaseViewHolder holder, String item, int position) {
                        holder.setText(R.id.mContentTv, item);
                    }

                    @Override
                    public int getViewHolderLayoutId() {
                        return R.layout.item_engineer_call_phone;
                    }
                });
        mRecyclerView.setAdapter(adapter);
        // The list dialog reports taps through onListItemClick.
        adapter.setOnClickListener((v, position) -> onListItemClick(listener, dialog, v, position));
        setupCenterDialog(dialog, mView, true);
        return dialog;
    }

    /**
     * The listener is optional. The dialog closes whether or not one is given, and the viewId is
     * always -1.
     */
    private static void onListItemClick(ItemSelectListener listener, Dialog dialog, View v, int position) {
        if (listener != null) {
            listener.onSelect(-1, position);
        }
        dialog.dismiss();
    }

    /**
     * 联系人电话列表弹框
     *
     * @param context
     * @param linkMans
     * @param listener
     * @return
     */
    public static Dialog createCallPhoneListDialog(Context context, List<EngineerDetailBean.LinkManListBean> linkMans, final ItemSelectListener listener) {
        // Centered list of contact names and numbers. A tap reports viewId -1 and the position in
        // linkMans; the caller looks up the number. Cancel only closes the dialog.
        final Dialog dialog = new Dialog(context, R.style.showDialogTheme);
        @SuppressLint("InflateParams") LinearLayout mView = (LinearLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_show_call_phone, null);
        mView.findViewById(com.jalrelor.ordermodule.R.id.mCancelTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView mRecyclerView = mView.findViewById(com.jalrelor.common.base.R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        JacenMultiAdapter adapter = new JacenMultiAdapter<>(context, linkMans,
                new com.elleren.jacenmultiadapter.MultiItemRenderer<EngineerDetailBean.LinkManListBean, BaseViewHolder>() {
                    @Override
                    public void onBindViewHolder(BaseViewHolder holder, EngineerDetailBean.LinkManListBean linkMan, int position) {
                        // Rows show "Name：Phone", or only the phone when the name is empty, for
                        // example "Li：12345678901" or "12345678901".
                        holder.setText(R.id.mContentTv,
                                TextUtils.isEmpty(linkMan.getName()) ? linkMan.getPhone()
                                        : linkMan.getName() + "：" + linkMan.getPhone());
                    }

                    @Override
                    public int getViewHolderLayoutId() {
                        return R.layout.item_engineer_call_phone;
                    }
                });
        mRecyclerView.setAdapter(adapter);
        adapter.setOnClickListener((v, position) -> onPhoneItemClick(listener, dialog, v, position));
        setupCenterDialog(dialog, mView, true);
        return dialog;
    }

    /**
     * Same behaviour as onListItemClick: optional listener, viewId -1, then dismiss.
     */
    private static void onPhoneItemClick(ItemSelectListener listener, Dialog dialog, View v, int position) {
        if (listener != null) {
            listener.onSelect(-1, position);
        }
        dialog.dismiss();
    }

    /**
     * 底部分享弹框：微信/朋友圈/QQ
     *
     * @param context
     * @param listener
     * @return
     */
    public static Dialog createSearchShareDialog(Context context, final ItemSelectListener listener) {
        // Full-width bottom share sheet. The inflated layout goes straight into setContentView,
        // which is why dialog.findViewById can find the buttons right after. The dialog is
        // returned unshown.
        final Dialog dialog = new Dialog(context, R.style.bottomDialogTheme);
        dialog.setContentView((ConstraintLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_search_share_layout, null));
        // One listener serves all four buttons and switches on the clicked id in
        // onSearchShareClick.
        View.OnClickListener clickListener = v -> onSearchShareClick(listener, dialog, v);
        dialog.findViewById(R.id.cancel).setOnClickListener(clickListener);
        dialog.findViewById(R.id.weixin).setOnClickListener(clickListener);
        dialog.findViewById(R.id.wechat_friend).setOnClickListener(clickListener);
        dialog.findViewById(R.id.qqf).setOnClickListener(clickListener);
        Window window = dialog.getWindow();
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = point.x;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        dialog.setCancelable(true);
        return dialog;
    }

    private static void onSearchShareClick(ItemSelectListener listener, Dialog dialog, View v) {
        // Maps ids to the usual codes: cancel 0, WeChat 1, moments 2, QQ 3. Any other id reports
        // nothing. The dialog closes in every case, after the listener has run.
        switch (v.getId()) {
            case R.id.cancel:
                listener.onSelect(R.id.cancel, 0);
                break;
            case R.id.qqf:
                listener.onSelect(R.id.qqf, 3);
                break;
            case R.id.wechat_friend:
                listener.onSelect(R.id.wechat_friend, 2);
                break;
            case R.id.weixin:
                listener.onSelect(R.id.weixin, 1);
                break;
            default:
                break;
        }
        dialog.dismiss();
    }

    /**
     * 底部分享弹框，可按平台控制显示
     *
     * @param context
     * @param listener
     * @param platformVisible key 为 wx、wxf、qq、qq_zone
     * @return
     */
    public static Dialog createPlatformShareDialog(Context context, final ItemSelectListener listener, Map<String, Boolean> platformVisible) {
        // Same sheet as createSearchShareDialog plus a QQ zone button (code 4). Each platform
        // group can be shown or hidden through platformVisible, and the dialog is returned
        // unshown.
        final Dialog dialog = new Dialog(context, R.style.bottomDialogTheme);
        dialog.setContentView((ConstraintLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_search_share_layout, null));
        View.OnClickListener clickListener = v -> onPlatformShareClick(listener, dialog, v);
        dialog.findViewById(R.id.cancel).setOnClickListener(clickListener);
        dialog.findViewById(R.id.weixin).setOnClickListener(clickListener);
        dialog.findViewById(R.id.wechat_friend).setOnClickListener(clickListener);
        dialog.findViewById(R.id.qqf).setOnClickListener(clickListener);
        dialog.findViewById(R.id.qqZone).setOnClickListener(clickListener);
        // Only keys present in the map change visibility; a missing key keeps the layout's
        // default. A present key must not map to null, because booleanValue() is called on the
        // value.
        if (platformVisible != null) {
            if (platformVisible.containsKey("wx")) {
                dialog.findViewById(R.id.wxGroup).setVisibility(platformVisible.get("wx").booleanValue() ? View.VISIBLE : View.GONE);
            }
            if (platformVisible.containsKey("wxf")) {
                dialog.findViewById(R.id.wxfGroup).setVisibility(platformVisible.get("wxf").booleanValue() ? View.VISIBLE : View.GONE);
            }
            if (platformVisible.containsKey("qq")) {
                dialog.findViewById(R.id.qqGroup).setVisibility(platformVisible.get("qq").booleanValue() ? View.VISIBLE : View.GONE);
            }
            if (platformVisible.containsKey("qq_zone")) {
                dialog.findViewById(R.id.qqZoneGroup).setVisibility(platformVisible.get("qq_zone").booleanValue() ? View.VISIBLE : View.GONE);
            }
        }
        Window window = dialog.getWindow();
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = point.x;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Maps ids to codes: cancel 0, WeChat 1, moments 2, QQ 3, QQ zone 4, then closes the sheet in
     * every case.
     */
    private static void onPlatformShareClick(ItemSelectListener listener, Dialog dialog, View v) {
        switch (v.getId()) {
            case R.id.cancel:
                listener.onSelect(R.id.cancel, 0);
                break;
            case R.id.qqZone:
                listener.onSelect(R.id.qqZone, 4);
                break;
            case R.id.qqf:
                listener.onSelect(R.id.qqf, 3);
                break;
            case R.id.wechat_friend:
                listener.onSelect(R.id.wechat_friend, 2);
                break;
            case R.id.weixin:
                listener.onSelect(R.id.weixin, 1);
                break;
            default:
                break;
        }
        dialog.dismiss();
    }

    /**
     * Shows the default share sheet with a handler that shares a web link to WeChat (1), moments
     * (2) or QQ (3). Each share reports onShareStart(1) before it begins and onShareFinish(1) on
     * both success and failure. A missing client gives a toast and no share. Cancel (0) does
     * nothing further.
     */
    public static void showShareDialog(Activity activity, String title, String content, String url, String imageUrl, boolean isShare, boolean isSearch, DialogService.ShareListener shareCallback) {
        UMShareAPI umShareApi = UMShareAPI.get(activity);
        DialogUtils.createShareDialog(activity, true, new ItemSelectListener() {
            @Override
            public void onSelect(int viewId, int posion) {
                switch (posion) {
                    case 1:
                        if (!umShareApi.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                            ToastUtils.showGrayIfNotEmpty("请先安装微信");
                            return;
                        }
                        if (shareCallback != null) {
                            shareCallback.onShareStart(1);
                        }
                        ShareUtils.shareWebLink(activity, SHARE_MEDIA.WEIXIN, title, content, url, imageUrl, new ActionCallback() {
                            @Override
                            public void onSuccess() {
                                if (shareCallback != null) {
                                    shareCallback.onShareFinish(1);
                                }
                            }

                            @Override
                            public void onFailure() {
                                if (shareCallback != null) {
                                    shareCallback.onShareFinish(1);
                                }
                            }
                        });
                        break;
                    case 2:
                        if (umShareApi.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                            String shareTitle = title;
                            String shareUrl = url;
                            if (isShare) {
                                shareTitle = title + " " + url;
                            }
                            if (isSearch) {
                                shareTitle = title;
                                shareUrl = "";
                            }
                            if (shareCallback != null) {
                                shareCallback.onShareStart(1);
                            }
                            ShareUtils.shareWebLink(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareTitle, content, shareUrl, imageUrl, new ActionCallback() {
                                @Override
                                public void onSuccess() {
                                    if (shareCallback != null) {
                                        shareCallback.onShareFinish(1);
                                    }
                                }

                                @Override
                                public void onFailure() {
                                    if (shareCallback != null) {
                                        shareCallback.onShareFinish(1);
                                    }
                                }
                            });
                        } else {
                            ToastUtils.showGrayIfNotEmpty("请先安装微信");
                            return;
                        }
                        break;
                    case 3:
                        // Only the QQ branch checks the network first; the WeChat branches go
                        // straight to the install check.
                        if (!NetworkUtils.isNetworkAvailable(activity)) {
                            ToastUtils.showGrayIfNotEmpty(activity.getApplicationContext().getString(R.string.network_not_available));
                            return;
                        }
                        if (!umShareApi.isInstall(activity, SHARE_MEDIA.QQ)) {
                            ToastUtils.showGrayIfNotEmpty("请先安装QQ客户端");
                            return;
                        }
                        if (shareCallback != null) {
                            shareCallback.onShareStart(1);
                        }
                        ShareUtils.shareWebLink(activity, SHARE_MEDIA.QQ, title, content, url, imageUrl, new ActionCallback() {
                            @Override
                            public void onSuccess() {
                                if (shareCallback != null) {
                                    shareCallback.onShareFinish(1);
                                }
                            }

                            @Override
                            public void onFailure() {
                                if (shareCallback != null) {
                                    shareCallback.onShareFinish(1);
                                }
                            }
                        });
                        break;
                }
            }
        }).show();
    }

    /**
     * 分享弹框，分享前发送 SchoolSharedEventBean
     *
     * @param activity
     * @param shareContent
     */
    public static void showSchoolShareDialog(BaseMvpActivity activity, String shareContent) {
        // A null or finishing activity returns before the sheet is built, so no window is attached
        // to a dying activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Shares shareContent through the search share sheet. Each platform first checks the
        // network and the client, posts SchoolSharedEventBean(true) and then shares with a loading
        // indicator. Success is silent and failure shows a platform-specific toast.
        UMShareAPI umShareApi = UMShareAPI.get(activity);
        createSearchShareDialog(activity, new ItemSelectListener() {
            @Override
            public void onSelect(int viewId, int posion) {
                switch (posion) {
                    case 1:
                        if (!NetworkUtils.isNetworkAvailable(activity)) {
                            ToastUtils.showGrayIfNotEmpty(activity.getApplicationContext().getString(R.string.network_not_available));
                            return;
                        }
                        if (!umShareApi.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                            ToastUtils.showGrayIfNotEmpty("请先安装微信");
                            return;
                        }
                        // The event is posted before the share starts, so subscribers learn of it
                        // even if the share later fails.
                        EventBus.getDefault().post(new SchoolSharedEventBean(true));
                        ShareUtils.shareWebLinkWithLoading(activity, SHARE_MEDIA.WEIXIN, shareContent, new ActionCallback() {
                            @Override
                            public void onFailure() {
                                ToastUtils.showGrayIfNotEmpty("分享微信失败");
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
                        break;
                    case 2:
                        if (!NetworkUtils.isNetworkAvailable(activity)) {
                            ToastUtils.showGrayIfNotEmpty(activity.getApplicationContext().getString(R.string.network_not_available));
                            return;
                        }
                        if (!umShareApi.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                            ToastUtils.showGrayIfNotEmpty("请先安装微信");
                            return;
                        }
                        EventBus.getDefault().post(new SchoolSharedEventBean(true));
                        ShareUtils.shareWebLinkWithLoading(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareContent, new ActionCallback() {
                            @Override
                            public void onFailure() {
                                ToastUtils.showGrayIfNotEmpty("分享微信朋友圈失败");
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
                        break;
                    case 3:
                        if (!NetworkUtils.isNetworkAvailable(activity)) {
                            ToastUtils.showGrayIfNotEmpty(activity.getApplicationContext().getString(R.string.network_not_available));
                            return;
                        }
                        if (!umShareApi.isInstall(activity, SHARE_MEDIA.QQ)) {
                            ToastUtils.showGrayIfNotEmpty("请先安装QQ客户端");
                            return;
                        }
                        EventBus.getDefault().post(new SchoolSharedEventBean(true));
                        ShareUtils.shareWebLinkWithLoading(activity, SHARE_MEDIA.QQ, shareContent, new ActionCallback() {
                            @Override
                            public void onFailure() {
                                ToastUtils.showGrayIfNotEmpty("QQ好友分享失败");
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
                        break;
                }
            }
        }).show();
    }

    /**
     * 分享到微信，登录用户分享成功后上报
     *
     * @param activity
     * @param shareContent
     */
    public static void showAppShareDialog(BaseMvpActivity activity, String shareContent) {
        // Shares shareContent to WeChat (1) or moments (2) from the default sheet. A successful
        // share by a logged-in user is reported through reportShareApp. QQ (3) and cancel (0) only
        // close the sheet.
        UMShareAPI umShareApi = UMShareAPI.get(activity);
        createDefaultShareDialog(activity, new ItemSelectListener() {
            @Override
            public void onSelect(int viewId, int posion) {
                switch (posion) {
                    case 1:
                        if (!umShareApi.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                            ToastUtils.showGrayIfNotEmpty("请先安装微信");
                            return;
                        }
                        ShareUtils.shareWebLinkWithLoading(activity, SHARE_MEDIA.WEIXIN, shareContent, new ActionCallback() {
                            @Override
                            public void onSuccess() {
                                if (LoginUtils.isLoggedIn()) {
                                    // shareContent is passed as reportShareApp's argument, so the
                                    // UPDATECOIN event is skipped only when the content equals
                                    // "3".
                                    DialogUtils.reportShareApp(shareContent);
                                }
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                        break;
                    case 2:
                        if (!umShareApi.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                            ToastUtils.showGrayIfNotEmpty("请先安装微信");
                            return;
                        }
                        ShareUtils.shareWebLinkWithLoading(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareContent, new ActionCallback() {
                            @Override
                            public void onSuccess() {
                                if (LoginUtils.isLoggedIn()) {
                                    DialogUtils.reportShareApp(shareContent);
                                }
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                        break;
                }
            }
        }).show();
    }


    /**
     * 在线咨询忙时框
     *
     * @param context
     */
    public static void showBusyDialog(Context context) {
        // Shows a one-button prompt that the other party is busy. A null context returns after
        // logging, and the close button dismisses the prompt.
        LogUtils.logInfo(TAG, "showBusyDialog==" + context);
        if (context == null) return;

        DialogBean dialogBean = new DialogBean();
        dialogBean.title = "对方正在工作中，请稍后联系。";
        dialogBean.desType = 0;
        dialogBean.dialogType = 1;
        dialogBean.buttons = new ArrayList<>();
        dialogBean.buttons.add(new DialogBean.DialogButton("关闭", "", 0, "", 0));
        CommonDialog2 commonDialog = new CommonDialog2(context);
        commonDialog.setDescription("这是一个自定义Dialog。")
                .setDialogBean(dialogBean)
                .setListener(new CommonDialog2.DialogClickListener() {
                    @Override
                    public void onNegtiveClick(DialogBean.DialogButton button) {
                        commonDialog.dismiss();
                        LogUtils.logInfo(TAG, "onNegtiveClick==" + button);
                    }

                    @Override
                    public void onPositiveClick(DialogBean.DialogButton button) {
                        LogUtils.logInfo(TAG, "onPositiveClick==" + button);
                        commonDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 双按钮选择弹框
     *
     * @param context
     * @param title
     * @param listener
     * @return
     */
    public static Dialog createDoubleLiftDialog(Context context, String title, CharSequence content, String right, String left, boolean isOutTouch, final ItemSelectListener listener) {
        // Centered two-button prompt. The confirm button (right) reports position 1 and the cancel
        // button (left) reports 2, the reverse of createDoubleRightDialog. The listener must not
        // be null, and back always closes the dialog while outside touch follows isOutTouch.
        final Dialog dialog = new Dialog(context, R.style.showDialogTheme);
        LayoutInflater inflat = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mView = (LinearLayout) inflat.inflate(R.layout.dialog_show_double_lift_select, null);
        TextView mTitle = mView.findViewById(R.id.title);
        if (TextUtils.isEmpty(title)) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title + "");
        }

        TextView tvContent = mView.findViewById(R.id.content);
        // Concatenating with "" turns the CharSequence into a plain String, so styled spans in
        // content are dropped. createDoubleRightDialog sets the CharSequence directly instead.
        tvContent.setText("" + content);

        TextView tvRight = mView.findViewById(R.id.confirm);
        tvRight.setText(right + "");

        TextView tvLift = mView.findViewById(R.id.concel);
        tvLift.setText(left + "");

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(R.id.confirm, 1);
                dialog.dismiss();
            }
        });

        tvLift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(R.id.concel, 2);
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(attributes);
        if (isOutTouch) {
            dialog.setCanceledOnTouchOutside(true);
        } else {
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setContentView(mView);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * 双按钮选择弹框
     *
     * @param context
     * @param title
     * @param listener
     * @return
     */
    public static Dialog createDoubleRightDialog(Context context, String title, CharSequence content, String left, String right, boolean isOutTouch, final ItemSelectListener listener) {
        // Centered two-button prompt where the left cancel reports position 1 and the right
        // confirm reports 2. Outside touch and back both follow isOutTouch. The listener must not
        // be null.
        final Dialog dialog = new Dialog(context, R.style.showDialogTheme);
        LayoutInflater inflat = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mView = (LinearLayout) inflat.inflate(R.layout.dialog_show_double_right_select, null);

        TextView mTitle = mView.findViewById(R.id.title);
        if (TextUtils.isEmpty(title)) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title + "");
        }

        TextView mContent = mView.findViewById(R.id.content);
        // content is set as is, so spans in a styled CharSequence are kept, and null shows as
        // empty text.
        mContent.setText(content);

        TextView mLeft = mView.findViewById(R.id.concel);
        mLeft.setText(left + "");

        TextView mRight = mView.findViewById(R.id.confirm);
        mRight.setText(right + "");

        mLeft.setOnClickListener(v -> {
            listener.onSelect(R.id.concel, 1);
            dialog.dismiss();
        });

        mRight.setOnClickListener(v -> {
            listener.onSelect(R.id.confirm, 2);
            dialog.dismiss();
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(attributes);
        if (isOutTouch) {
            dialog.setCanceledOnTouchOutside(true);
        } else {
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setContentView(mView);
        dialog.setCancelable(isOutTouch);
        return dialog;
    }

    /**
     * Update prompt callback: the clicked view id, a code (0 skip/close, 1 test, 2 update) and the
     * dialog's root view, so the receiver can change it, for example to show progress.
     */
    public interface UpdateSelectListener {
        void onUpdateSelect(int viewId, int postion, View view);
    }


    /**
     * 弹框更新App
     *
     * @param context
     * @param content
     * @param updateSelectListener
     * @return
     */
    public static Dialog createUpdateDialog(Context context, String content, String needUpdate,
                                            final UpdateSelectListener updateSelectListener) {
        // Centered app update prompt showing the update text. It cannot be cancelled by back or
        // outside touch; the buttons are the only way out. The dialog is returned unshown.
        final Dialog dialog = new Dialog(context, R.style.showDialogTheme);
        LayoutInflater inflat = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflat.inflate(R.layout.dialog_show_updata_layout_new, null);

        TextView mContent = mView.findViewById(R.id.mUpdateContentTv);
        mContent.setText(content);

        //取消
        TextView test = mView.findViewById(com.jalrelor.ordermodule.R.id.mCancelTv);

        //立即更新
        TextView cancel = mView.findViewById(R.id.mUpdateTv);

        //不更新
        ImageView close = mView.findViewById(R.id.mCloseIv);

        // needUpdate "1" hides the cancel text. The close icon then keeps its layout visibility,
        // so what remains depends on the layout. Any other value shows both cancel and close.
        if (TextUtils.equals(needUpdate, "1")) {
            test.setVisibility(View.GONE);
        } else {
            test.setVisibility(View.VISIBLE);
            close.setVisibility(View.VISIBLE);
        }

        // Cancel and close both report code 0 and dismiss the prompt.
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelectListener.onUpdateSelect(v.getId(), 0, mView);
                dialog.dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelectListener.onUpdateSelect(v.getId(), 0, mView);
                dialog.dismiss();
            }
        });

        // The update button reports code 2 but does not dismiss, so the prompt stays up while the
        // receiver updates the passed view, for example to show download progress.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelectListener.onUpdateSelect(v.getId(), 2, mView);
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(attributes);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(mView);

        dialog.setCancelable(false);
        return dialog;
    }


    /**
     * 弹框更新App
     *
     * @param context
     * @param version
     * @param introduce
     * @param updateSelectListener
     * @return
     */
    public static Dialog createForceUpdateDialog(Context context, String version, List<String> introduce, String needUpdate,
                                                 final UpdateSelectListener updateSelectListener) {
        // Centered update prompt listing the version and its changes. needUpdate "1" makes the
        // update mandatory by hiding the optional row and showing only the force-update button.
        // The dialog is returned unshown.
        final Dialog dialog = new Dialog(context, R.style.showDialogTheme);
        LayoutInflater inflat = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mView = (LinearLayout) inflat.inflate(R.layout.dialog_show_updata_layout, null);

        TextView version_info = mView.findViewById(R.id.home_up_version_info);
        // The header puts the version in brackets, for example version 3.2 becomes "发现新版本(3.2)".
        version_info.setText("发现新版本(" + version + ")");

        RecyclerView recyclerView = mView.findViewById(R.id.home_up_introduce);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        UpgradeDialogAdapter upDataListAdapter = new UpgradeDialogAdapter(R.layout.up_data_list_item, introduce);
        recyclerView.setAdapter(upDataListAdapter);

        LinearLayout upTestLine = mView.findViewById(R.id.home_up_force_line);

        TextView test = mView.findViewById(R.id.home_up_test);

        TextView cancel = mView.findViewById(R.id.home_up_cancel);

        TextView close = mView.findViewById(R.id.home_force_up);

        // INVISIBLE rather than GONE keeps the space of the hidden row or button, so both modes
        // share the same dialog height.
        if (TextUtils.equals(needUpdate, "1")) {
            upTestLine.setVisibility(View.INVISIBLE);
            close.setVisibility(View.VISIBLE);
        } else {
            upTestLine.setVisibility(View.VISIBLE);
            close.setVisibility(View.INVISIBLE);
        }

        // The test button reports code 1 and leaves the dialog open.
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelectListener.onUpdateSelect(R.id.home_up_test, 1, mView);
            }
        });

        // Cancel reports code 0 and is the only button here that dismisses.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelectListener.onUpdateSelect(R.id.home_up_cancel, 0, mView);
                dialog.dismiss();
            }
        });

        // The force-update button reports code 2 without dismissing, so the mandatory prompt stays
        // on screen.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelectListener.onUpdateSelect(R.id.home_force_up, 2, mView);
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(attributes);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(mView);

        // Back-key cancelling is off for mandatory updates and on otherwise. Outside touch never
        // cancels, whatever needUpdate holds.
        if (TextUtils.equals(needUpdate, "1")) {
            dialog.setCancelable(false);
        } else {
            dialog.setCancelable(true);
        }
        return dialog;
    }

    public interface ResultListener {
        void onResult(int i, int flag, String inputStr);
    }


    /**
     * 活动图片弹窗，点击图片登录后打开链接
     *
     * @param context
     * @return
     */
    public static Dialog createLuckDialog(Context context, File file, String url) {
        // Popup with a promotional image loaded from a local file and a close button. The returned
        // dialog is unshown and closes only through those controls, since back is disabled.
        final Dialog dialog = new Dialog(context, R.style.bottomDialogTheme);
        @SuppressLint("InflateParams") LinearLayout view = (LinearLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_luck, null);
        ImageView imageView = view.findViewById(R.id.image_activity);
        GlideUtils.loadFileImage(context, file, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login and the popup stays open, so the image still
                // works after login. A logged-in user's tap closes the popup and opens url through
                // PageRouter.
                if (!LoginUtils.isLoggedIn()) {
                    LoginUtils.jumpToLogin();
                } else {
                    dialog.dismiss();
                    PageRouter.getInstance().openLinkGlobal(url);
                }
            }
        });
        view.findViewById(R.id.luck_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        // The popup is centered, and the 10 dp y offset moves it down from the center by that
        // amount.
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = DisplayUtils.dpToPx(10);
        window.setAttributes(lp);

        dialog.setContentView(view);
        // Back is disabled and no outside-touch setting is made, so the close button and the image
        // tap are the ways to leave.
        dialog.setCancelable(false);
        return dialog;
    }


    public interface DualViewSelectListener {
        void onDualSelect(int viewId, int postion, View view1, View view2);
    }
}
