/*
 * Implements the bridge's dialog and picker hooks. JSON strings from the caller are parsed with
 * fastjson into app beans that feed a VIP-upsell dialog, a call-contact dialog or the VIP center
 * page. It also opens Matisse image picking and camera capture under one file provider authority,
 * with results returning through the given request code. It supplies the cached city list and
 * forwards map navigation.
 */
package com.jalrelor.people.bridge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalrelor.common.base.bean.CitySelectBeen;
import com.jalrelor.people.been.AppCompSaveBeen;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerDetailBean;
import com.jalrelor.people.minepage.subscibe.bean.ProvinceCityBean;
import com.jalrelor.people.picture.matisse.filter.GifSizeFilter;
import com.jalrelor.people.common.utils.MapNavigator;
import com.jalrelor.toolslib.dialog.CommonDialog;
import com.evrirex.arouter.NavigationHelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import display.DensityUtils;
import imageloader.ImageEngine;

import java.util.ArrayList;
import java.util.List;

public class DialogBridge implements bridge.DialogBridge {

    /**
     * Turns the provinces JSON array into ProvinceCityBean items, e.g.
     * '[{"provinceId":11,"provinceName":"A"}]' gives one bean with id 11, and passes them as the
     * "list" extra; a missing provinceId becomes 0 through getIntValue.
     */
    private static void openVipCenter(String provinces, Boolean finish, CommonDialog commonDialog) {
        ArrayList provinceList = new ArrayList();
        JSONArray provinceArray = JSON.parseArray(provinces);
        for (int i = 0; i < provinceArray.size(); i++) {
            JSONObject provinceJson = provinceArray.getJSONObject(i);
            ProvinceCityBean provinceCityBean = new ProvinceCityBean();
            provinceCityBean.setId(provinceJson.getIntValue("provinceId"));
            provinceCityBean.setName(provinceJson.getString("provinceName"));
            provinceList.add(provinceCityBean);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", provinceList);
        NavigationHelper.startActionFromContextWithBundle(commonDialog.getContext(), "/vip/VipCenterActivity", bundle);
        // The host is closed only when finish is true and the dialog's context is an Activity, and
        // only after the VIP center was started.
        if (finish) {
            Context context = commonDialog.getContext();
            if (context == null || !(context instanceof Activity)) {
                return;
            }
            ((Activity) context).finish();
        }
    }

    @Override // bridge.DialogBridge
    public CommonDialog.Builder createPicker(String title, String content, final String provinces, final Boolean finish) {
        // Returns the unbuilt builder with only the right button and a close control; null or
        // empty content becomes an empty HTML body, and a right tap hands the captured provinces
        // and flag to openVipCenter.
        return new CommonDialog.Builder().setCloseVisible(true).setRightText("去开通会员").setRightVisible(true).setLeftVisible(false).setContentVisible(true).setTitle(title).setRichContent(Html.fromHtml(TextUtils.isEmpty(content) ? "" : content)).setGravity(Gravity.LEFT).setRightListener(commonDialog -> openVipCenter(provinces, finish, commonDialog));
    }

    @Override // bridge.DialogBridge
    public Dialog createDialog(Context context, String linkMen, final bridge.DialogBridge.Callback2 callback) {
        // Expects a JSON array of objects with "name" and "phone", each becoming one row of the
        // call list.
        JSONArray linkManArray = JSON.parseArray(linkMen);
        ArrayList linkManList = new ArrayList();
        for (int i = 0; i < linkManArray.size(); i++) {
            JSONObject linkManJson = linkManArray.getJSONObject(i);
            EngineerDetailBean.LinkManListBean linkManListBean = new EngineerDetailBean.LinkManListBean();
            linkManListBean.setName(linkManJson.getString("name"));
            linkManListBean.setPhone(linkManJson.getString("phone"));
            linkManList.add(linkManListBean);
        }
        return DialogUtils.createCallPhoneListDialog(context, linkManList, (which, position) -> notifyChoice(callback, which, position));
    }

    @Override // bridge.DialogBridge
    public List<CitySelectBeen> getCitySelectList() {
        // Reads the shared cache on AppComplication.mSaveBeen and, only when it is null, has
        // AppCompSaveBeen parse the area JSON before reading it again.
        List<CitySelectBeen> totalCityList = AppComplication.mSaveBeen.getTotalCityList();
        if (totalCityList == null) {
            AppCompSaveBeen.getInstance().initAreaJson();
            totalCityList = AppComplication.mSaveBeen.getTotalCityList();
        }
        return totalCityList;
    }

    @Override // bridge.DialogBridge
    public void openAlbum(Activity activity, int count, int requestCode) {
        // Images only, up to count numbered selections, camera capture through the file provider,
        // and grid cells a quarter of the screen width, e.g. 1080 px gives 270 px; the selection
        // returns under requestCode.
        Matisse.from(activity).choose(MimeType.ofImage()).countable(true).maxSelectable(count).capture(true).captureStrategy(new CaptureStrategy(true, "com.jalrelor.people.pic.fileprovider")).addFilter(new GifSizeFilter(320, 320, 5242880)).gridExpectedSize(DensityUtils.getScreenWidth(activity) / 4).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).thumbnailScale(0.85f).imageEngine(new ImageEngine()).showPreview(false).forResult(requestCode);
    }

    @Override // bridge.DialogBridge
    public String openCamera(Activity activity, int requestCode) {
        MediaStoreCompat mediaStoreCompat = new MediaStoreCompat(activity);
        mediaStoreCompat.setCaptureStrategy(new CaptureStrategy(true, "com.jalrelor.people.pic.fileprovider"));
        mediaStoreCompat.dispatchCaptureIntent(activity, requestCode);
        // Read after dispatchCaptureIntent, which prepares the output file; the caller keeps this
        // path to find the photo when requestCode returns.
        return mediaStoreCompat.getCurrentPhotoPath();
    }

    /**
     * Drops the selection silently when no callback was given.
     */
    private static void notifyChoice(bridge.DialogBridge.Callback2 callback, int which, int position) {
        if (callback != null) {
            callback.onSelected(which, position);
        }
    }

    @Override // bridge.DialogBridge
    public void showLocation(Activity activity, String address, double lat, double lon) {
        MapNavigator.showNavigationDialog(activity, address, lat, lon);
    }
}
