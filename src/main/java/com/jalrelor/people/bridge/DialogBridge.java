package com.jalrelor.people.bridge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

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

    private static void openVipCenter(String str, Boolean z, CommonDialog commonDialog) {
        ArrayList arrayList = new ArrayList();
        JSONArray jSONArrayParseArray = JSON.parseArray(str);
        for (int i = 0; i < jSONArrayParseArray.size(); i++) {
            JSONObject jSONObject = jSONArrayParseArray.getJSONObject(i);
            ProvinceCityBean provinceCityBean = new ProvinceCityBean();
            provinceCityBean.setId(jSONObject.getIntValue("provinceId"));
            provinceCityBean.setName(jSONObject.getString("provinceName"));
            arrayList.add(provinceCityBean);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", arrayList);
        NavigationHelper.startActionFromContextWithBundle(commonDialog.getContext(), "/vip/VipCenterActivity", bundle);
        if (z) {
            Context context = commonDialog.getContext();
            if (context == null || !(context instanceof Activity)) {
                return;
            }
            ((Activity) context).finish();
        }
    }

    @Override // bridge.DialogBridge
    public CommonDialog.Builder createPicker(String str, String str2, final String str3, final Boolean z) {
        return new CommonDialog.Builder().setCloseVisible(true).setRightText("去开通会员").setRightVisible(true).setLeftVisible(false).setContentVisible(true).setTitle(str).setRichContent(Html.fromHtml(TextUtils.isEmpty(str2) ? "" : str2)).setGravity(3).setRightListener(commonDialog -> openVipCenter(str3, z, commonDialog));
    }

    @Override // bridge.DialogBridge
    public Dialog createDialog(Context context, String str, final bridge.DialogBridge.Callback2 callback2) {
        JSONArray jSONArrayParseArray = JSON.parseArray(str);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jSONArrayParseArray.size(); i++) {
            JSONObject jSONObject = jSONArrayParseArray.getJSONObject(i);
            EngineerDetailBean.LinkManListBean linkManListBean = new EngineerDetailBean.LinkManListBean();
            linkManListBean.setName(jSONObject.getString("name"));
            linkManListBean.setPhone(jSONObject.getString("phone"));
            arrayList.add(linkManListBean);
        }
        return DialogUtils.createCallPhoneListDialog(context, arrayList, (i2, i3) -> notifyChoice(callback2, i2, i3));
    }

    @Override // bridge.DialogBridge
    public List<CitySelectBeen> getCitySelectList() {
        List<CitySelectBeen> totalCityList = AppComplication.mSaveBeen.getTotalCityList();
        if (totalCityList == null) {
            AppCompSaveBeen.getInstance().initAreaJson();
            totalCityList = AppComplication.mSaveBeen.getTotalCityList();
        }
        return totalCityList;
    }

    @Override // bridge.DialogBridge
    public void openAlbum(Activity activity, int i, int i2) {
        Matisse.from(activity).choose(MimeType.ofImage()).countable(true).maxSelectable(i).capture(true).captureStrategy(new CaptureStrategy(true, "com.jalrelor.people.pic.fileprovider")).addFilter(new GifSizeFilter(320, 320, 5242880)).gridExpectedSize(DensityUtils.getScreenWidth(activity) / 4).restrictOrientation(-1).thumbnailScale(0.85f).imageEngine(new ImageEngine()).showPreview(false).forResult(i2);
    }

    @Override // bridge.DialogBridge
    public String openCamera(Activity activity, int requestCode) {
        MediaStoreCompat mediaStoreCompat = new MediaStoreCompat(activity);
        mediaStoreCompat.setCaptureStrategy(new CaptureStrategy(true, "com.jalrelor.people.pic.fileprovider"));
        mediaStoreCompat.dispatchCaptureIntent(activity, requestCode);
        return mediaStoreCompat.getCurrentPhotoPath();
    }

    private static void notifyChoice(bridge.DialogBridge.Callback2 callback2, int i, int i2) {
        if (callback2 != null) {
            callback2.onSelected(i, i2);
        }
    }

    @Override // bridge.DialogBridge
    public void showLocation(Activity activity, String str, double d, double d2) {
        MapNavigator.showNavigationDialog(activity, str, d, d2);
    }
}
