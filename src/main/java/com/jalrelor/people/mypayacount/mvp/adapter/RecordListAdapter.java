/*
 * Binds a two-level list of withdrawal records: each group row shows a header label from getFlag,
 * and each child row shows the withdrawal destination, the account number, the creation time, the
 * amount and a success or failure badge. Rows are recycled through view holders kept in each
 * view's tag, and the background shape depends on the child's place in its group. Header taps go
 * to the OnItemTimeSelectListener with the group position. Taps on a failed record's status area
 * pass its refund message to the OnWithdrawFailListener. setRecords only swaps the data reference.
 */
package com.jalrelor.people.mypayacount.mvp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalrelor.people.mypayacount.R;
import com.jalrelor.people.mypayacount.bean.RecordListBean;

import java.util.List;
import java.util.Locale;

public class RecordListAdapter extends BaseExpandableListAdapter {

    private static final String TAG = RecordListAdapter.class.getSimpleName();

    /**
     * One header per entry, with its records in getOrderList; while it is null, the count methods
     * return zero.
     */
    private List<RecordListBean.RecordParent> records;
    private Context context;
    /**
     * Optional; when it is null, header taps are ignored.
     */
    private OnItemTimeSelectListener timeSelectListener;
    /**
     * Receives the refund message when a failed record's status area is tapped.
     */
    private OnWithdrawFailListener withdrawFailListener;

    public RecordListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return records != null ? records.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when the list, the group or its record list is null, which keeps getChildView
        // from being asked for rows of such a group.
        return records != null && records.get(groupPosition) != null
                && records.get(groupPosition).getOrderList() != null ? records.get(groupPosition).getOrderList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return !records.isEmpty() ? records.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return records != null && records.get(groupPosition) != null
                && records.get(groupPosition).getOrderList() != null ? records.get(groupPosition).getOrderList().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, which is acceptable because hasStableIds is false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        // The header reuses the same layout as the order adapters; only new rows are inflated and
        // their holder stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_in_o, parent, false);
            viewHolder = new GroupViewHolder();
            viewHolder.layoutRoot = convertView.findViewById(R.id.layout_root);
            viewHolder.tvYear = convertView.findViewById(R.id.tv_year);
            viewHolder.imgSelect = convertView.findViewById(R.id.img_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        RecordListBean.RecordParent parent1 = records.get(groupPosition);
        if (parent1 != null) {
            viewHolder.tvYear.setText(parent1.getFlag());
        }

        // Rebound on every call so a recycled header reports the group it currently shows.
        viewHolder.layoutRoot.setOnClickListener(v -> onGroupClicked(groupPosition, v));

        return convertView;
    }

    private void onGroupClicked(int groupPosition, View view) {
        if (timeSelectListener != null)
            timeSelectListener.onItemTimeSelect(groupPosition);
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder;
        if (convertView == null) {
            // Child rows use their own layout, which adds the withdrawal-status area and drops the
            // order-amount line.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record, parent, false);
            viewHolder = new ChildViewHolder();
            viewHolder.tvIncomeStatus = convertView.findViewById(R.id.tv_income_status);
            viewHolder.tvOnlineStatus = convertView.findViewById(R.id.tv_online_status);
            viewHolder.tvTime = convertView.findViewById(R.id.tv_time);
            viewHolder.tvPrice = convertView.findViewById(R.id.tv_price);
            viewHolder.layoutWithdrawStatus = convertView.findViewById(R.id.layout_withdraw_status);
            viewHolder.tvWithdrawStatus = convertView.findViewById(R.id.tv_withdraw_status);
            viewHolder.imgWithdrawStatus = convertView.findViewById(R.id.img_withdraw_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Single, first, middle or last background by position; for example, a group of four gives
        // positions 1 and 2 the middle shape.
        int count = getChildrenCount(groupPosition);
        boolean isFirst = childPosition == 0;
        boolean isLast = childPosition == count - 1;
        if (count == 1) {
            convertView.setBackgroundResource(R.drawable.bg_child_single);
        } else {
            if (isFirst) {
                convertView.setBackgroundResource(R.drawable.bg_child_first);
            } else if (isLast) {
                convertView.setBackgroundResource(R.drawable.bg_child_last);
            } else {
                convertView.setBackgroundResource(R.drawable.bg_child_middle);
            }
        }
        // Read without null checks, since children are requested only below a nonzero
        // getChildrenCount.
        RecordListBean.RecordParent.RecordChild child = records.get(groupPosition).getOrderList().get(childPosition);
        // The destination label is chosen by withdrawType: 3 shows the bank-card text, 2 the
        // Alipay text, and any other value a blank.
        switch (child.getWithdrawType()) {
            case 3:
                viewHolder.tvIncomeStatus.setText("提现到银行卡");
                break;
            case 2:
                viewHolder.tvIncomeStatus.setText("提现到支付宝");
                break;
            default:
                viewHolder.tvIncomeStatus.setText("");
                break;
        }
        int withdrawStatus = child.getStatus();
        // The lambda captures this bind's status and record, and it is replaced on every bind, so
        // a recycled row never reports an earlier record.
        viewHolder.layoutWithdrawStatus.setOnClickListener(v -> onWithdrawClicked(withdrawStatus, child, v));
        // Status 2 is shown as failed and status 1 as succeeded. Other values clear the text and
        // icon.
        switch (withdrawStatus) {
            case 2:
                viewHolder.tvWithdrawStatus.setText("提现失败");
                viewHolder.imgWithdrawStatus.setBackgroundResource(R.mipmap.ic_withdraw_fail);
                break;
            case 1:
                viewHolder.tvWithdrawStatus.setText("提现成功");
                viewHolder.imgWithdrawStatus.setBackgroundResource(R.mipmap.ic_withdraw_success);
                break;
            default:
                viewHolder.tvWithdrawStatus.setText("");
                viewHolder.imgWithdrawStatus.setBackgroundResource(0);
                break;
        }
        // This view shows the account number in the shared child layout rather than an
        // online/offline tag.
        viewHolder.tvOnlineStatus.setText((child.getAccountNo()));
        viewHolder.tvTime.setText(child.getCreateTime());
        // Locale.US gives a decimal point and two places, so 100 shows as "¥100.00元".
        viewHolder.tvPrice.setText("¥" + String.format(Locale.US, "%.2f元", child.getWithdrawMoney()));
        return convertView;
    }

    /**
     * Only status 2 reacts; its getRefundMsg text goes to OnWithdrawFailListener, which is called
     * without a null check and so must be set before such a row can be tapped. Other statuses do
     * nothing.
     */
    private void onWithdrawClicked(int withdrawStatus, RecordListBean.RecordParent.RecordChild child, View view) {
        if (withdrawStatus == 2) {
            withdrawFailListener.onWithdrawFail(child.getRefundMsg());
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows take no selection; the status area has its own click handling instead.
        return false;
    }

    /**
     * Only replaces the reference and does not notify the list, so rows re-render only when the
     * adapter is notified or rebound by other means.
     */
    public void setRecords(List<RecordListBean.RecordParent> records) {
        this.records = records;
    }

    /**
     * Caches the header subviews and is stored in that row's tag.
     */
    static class GroupViewHolder {
        LinearLayout layoutRoot;
        AppCompatTextView tvYear;
        AppCompatImageView imgSelect;
    }

    /**
     * Caches the child subviews, including the status area that receives the failure-tap listener.
     */
    static class ChildViewHolder {
        AppCompatTextView tvIncomeStatus;
        AppCompatTextView tvOnlineStatus;
        AppCompatTextView tvTime;
        AppCompatTextView tvPrice;
        LinearLayout layoutWithdrawStatus;
        AppCompatTextView tvWithdrawStatus;
        AppCompatImageView imgWithdrawStatus;
    }

    /**
     * Receives the position of a tapped group header.
     */
    public interface OnItemTimeSelectListener {
        void onItemTimeSelect(int groupPosition);
    }

    public void setOnItemTimeSelectListener(OnItemTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    /**
     * Receives the refund message of a failed withdrawal record.
     */
    public interface OnWithdrawFailListener {
        void onWithdrawFail(String msg);
    }

    public void setOnWithdrawFailListener(OnWithdrawFailListener withdrawFailListener) {
        this.withdrawFailListener = withdrawFailListener;
    }
}
