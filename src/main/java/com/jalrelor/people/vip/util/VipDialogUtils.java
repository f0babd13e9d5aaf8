/*
 * Shows a two-button dialog offering VIP activation. On confirm it opens the VIP center route and
 * passes it the given regions.
 */
package com.jalrelor.people.vip.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;

import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.minepage.subscibe.bean.ProvinceCityBean;
import com.evrirex.arouter.NavigationHelper;

import java.util.ArrayList;

public class VipDialogUtils {
    public static Dialog showOpenVipDialog(Activity activity, String title, String content, ArrayList<ProvinceCityBean> list, boolean autoFinish) {
        // Returns null instead of showing a dialog when the activity is missing or finishing, so
        // callers must null-check the result.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        Dialog dialog = DialogUtils.createDoubleRightDialog(activity, title, Html.fromHtml(content), "取消", "开通会员", false,
                new DialogUtils.ItemSelectListener() {
                    @Override
                    public void onSelect(int itemId, int index) {
                        // Only the confirm button navigates. The list goes into the bundle under
                        // the key "list" through putSerializable.
                        if (itemId == R.id.confirm) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("list", list);
                            NavigationHelper.startActivityWithBundle(activity, "/vip/VipCenterActivity", bundle);
                        }
                        // Runs for either button, so with autoFinish the host activity closes
                        // whether the user confirms or cancels.
                        if (autoFinish) {
                            activity.finish();
                        }
                    }
                });
        dialog.show();
        return dialog;
    }
}
