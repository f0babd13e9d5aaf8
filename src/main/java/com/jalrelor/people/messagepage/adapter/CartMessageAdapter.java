package com.jalrelor.people.messagepage.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.people.R;
import com.jalrelor.people.messagepage.bean.AlarmListBean;

import java.util.List;

/** Rows of the alarm list (CartMessageFragment): title, content and time of each alarm. */
public class CartMessageAdapter extends BaseQuickAdapter<AlarmListBean, BaseViewHolder> {

    public CartMessageAdapter(@Nullable List<AlarmListBean> data) {
        super(R.layout.item_cart_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmListBean item) {
        helper.setText(R.id.alarm_title, item.getTitle())
                .setText(R.id.alarm_content, item.getContent())
                .setText(R.id.alarm_time, item.getCreatedTime());
    }
}
