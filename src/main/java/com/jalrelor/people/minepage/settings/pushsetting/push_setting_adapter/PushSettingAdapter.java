/*
 * Binds each UserConfigBean to a row showing its content text and a switch background, and exposes
 * the switch for child clicks.
 */
package com.jalrelor.people.minepage.settings.pushsetting.push_setting_adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.settings.pushsetting.pushsettingbean.UserConfigBean;

import java.util.List;

public class PushSettingAdapter extends BaseQuickAdapter<UserConfigBean, BaseViewHolder> {

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, UserConfigBean userConfigBean) {
        baseViewHolder.setText(R.id.push_content, userConfigBean.getContent());
        TextView pushSwitch = baseViewHolder.getView(R.id.push_switch);
        // Only onOff 1 draws the selected background; 0 or any other value draws unselected.
        if (userConfigBean.getOnOff() == 1) {
            pushSwitch.setBackgroundResource(R.mipmap.push_switch_selected);
        } else {
            pushSwitch.setBackgroundResource(R.mipmap.push_switch_unselected);
        }
        // Registering push_switch here is what makes the activity's child click listener fire for
        // it.
        baseViewHolder.addOnClickListener(R.id.push_switch);
    }

    /**
     * The given list becomes the adapter's data, so the activity can add to it and then just
     * notify.
     */
    public PushSettingAdapter(int layoutResId, @Nullable List<UserConfigBean> data) {
        super(layoutResId, data);
    }
}
