/*
 * Handles the choice made in the unsubscribe confirmation dialog. Only when the dialog reports
 * position 2 does it ask the host activity, through the delete listener's adapter, to delete that
 * tag's subscription.
 */
package com.jalrelor.people.minepage.subscibe.subscribetab;

import com.jalrelor.people.common.ui.utils.DialogUtils;

class DeleteConfirmListener implements DialogUtils.ItemSelectListener
{
    DeleteConfirmListener(TagDeleteClickListener deleteListener)
    {
        listener = deleteListener;
    }
    
    final TagDeleteClickListener listener;

    @Override
    public void onSelect(int type, int pos) {
        if (pos == 2)
        {
            listener.adapter.activity.deleteSubscribe(listener.bean);
        }
    }
}
