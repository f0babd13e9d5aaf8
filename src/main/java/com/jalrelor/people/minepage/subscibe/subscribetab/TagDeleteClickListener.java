/*
 * When a tag's close icon is tapped, shows a two-button confirmation dialog on the host activity.
 * DeleteConfirmListener gets the choice and uses this listener's adapter and bean to delete that
 * subscription.
 */
package com.jalrelor.people.minepage.subscibe.subscribetab;

import android.app.Dialog;
import android.view.View;

import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.minepage.subscibe.subscribetab.bean.SubScribeBean;

class TagDeleteClickListener implements View.OnClickListener
{
    TagDeleteClickListener(SubscribeTagAdapter tagAdapter, SubScribeBean.ListBean data)
    {
        adapter = tagAdapter;
        bean = data;
    }
    
    final SubscribeTagAdapter adapter;
    final SubScribeBean.ListBean bean;
    
    @Override
    public void onClick(View view) {
        Dialog dialog = DialogUtils.createDoubleLiftDialog(adapter.activity,
                "温馨提示", "确定要取消订阅吗?", "取消", "确定", false, new DeleteConfirmListener(this));
        dialog.show();
    }
}
