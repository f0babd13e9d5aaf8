/*
 * Binds a two-level list where each group row shows a header label from getFlag and each child row
 * shows one order taken, with an online/offline tag, a collection status, the order-taking time,
 * the amount actually received and the order amount. Data enters through setParents, which
 * replaces the list and redraws. Rows are built from recycled views whose subviews are cached in
 * view holders stored in each view's tag. Tapping a group header reports its position to the
 * OnItemTimeSelectListener, while child rows are not selectable.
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
import androidx.core.content.ContextCompat;

import com.jalrelor.people.mypayacount.R;
import com.jalrelor.people.mypayacount.bean.InOrderListBean;

import java.util.List;
import java.util.Locale;

public class InOrderListAdapter extends BaseExpandableListAdapter {

    private static final String TAG = InOrderListAdapter.class.getSimpleName();

    /**
     * Each parent is one header row and its getOrderList holds that header's child rows; until
     * setParents is called this is null and every count method reports zero.
     */
    private List<InOrderListBean.InOrderParent> parents;
    private Context context;
    /**
     * Optional; while it is null, taps on group headers are ignored.
     */
    private OnItemTimeSelectListener timeSelectListener;

    public InOrderListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return parents != null ?parents.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when the list, the group entry or its order list is null, so the expandable
        // list never asks getChildView for children of such a group; a position past the end of
        // the list is not guarded and throws.
        return parents != null && parents.get(groupPosition) != null
                && parents.get(groupPosition).getOrderList() != null ? parents.get(groupPosition).getOrderList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return !parents.isEmpty() ? parents.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return parents != null && parents.get(groupPosition) != null
                && parents.get(groupPosition).getOrderList() != null ? parents.get(groupPosition).getOrderList().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat from group to group; hasStableIds returns false, so the list does not
        // rely on them to track rows.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        // Subviews are looked up only for a newly inflated row; a recycled row carries its holder
        // in the tag set below, so findViewById runs once per view.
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
        InOrderListBean.InOrderParent parent1 = parents.get(groupPosition);
        // A null group entry leaves whatever text the recycled view showed before.
        if (parent1 != null) {
            viewHolder.tvYear.setText(parent1.getFlag());
        }

        // The click listener is set on every bind, not only at inflate time, so a recycled header
        // reports the position it now shows rather than the one it was built for.
        viewHolder.layoutRoot.setOnClickListener(v -> onGroupClicked(groupPosition, v));

        return convertView;
    }

    /**
     * Only the group position is forwarded; the clicked view is not used.
     */
    private void onGroupClicked(int groupPosition, View view) {
        if (timeSelectListener != null)
            timeSelectListener.onItemTimeSelect(groupPosition);
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_in_t, parent, false);
            viewHolder = new ChildViewHolder();
            viewHolder.tvIncomeStatus = convertView.findViewById(R.id.tv_income_status);
            viewHolder.tvOnlineStatus = convertView.findViewById(R.id.tv_online_status);
            viewHolder.tvTime = convertView.findViewById(R.id.tv_time);
            viewHolder.tvPrice = convertView.findViewById(R.id.tv_price);
            viewHolder.tvOldPrice = convertView.findViewById(R.id.tv_old_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The rounded background depends on the row's place in its group: a lone child gets the
        // single shape, and with three children positions 0, 1 and 2 get first, middle and last.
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
        // No null checks are needed here, because this runs only for positions below
        // getChildrenCount, which is nonzero only when the group and its order list exist.
        InOrderListBean.InOrderParent.InOrderChild child = parents.get(groupPosition).getOrderList().get(childPosition);
        int finance_status = child.getFinance_status();
        int status = child.getStatus();
        // Comparing from the literal side means a null flag counts as offline instead of throwing.
        boolean online = "1".equals(child.getIsOnline());
        String tvStatus = online ? "线上" : "线下";
        int color, bg;
        // The default "待收" label stays for any status of 3 or more, whether the order is online or
        // offline.
        String status1 = "待收";
        if (online) {//线上
            // For an online order with status below 3, the label is "已收" only when finance_status
            // is 4 and blank otherwise; for example, status 2 with finance_status 4 shows "已收",
            // and with finance_status 3 shows nothing.
            if (status < 3) {
                if (finance_status != 4) {
                    status1 = "";
                } else {
                    status1 = "已收";
                }
            }
            color = R.color.color_0099FF;
            bg = R.drawable.shape_item_online_state_bg;
        } else {//线下
            // Offline orders ignore finance_status: status 1 shows "已收", status 0 or 2 shows a
            // blank, and status 3 and up keeps "待收".
            if (status == 1) {
                status1 = "已收";
            } else if (status < 3) {
                status1 = "";
            }
            color = R.color.color_009900;
            bg = R.drawable.shape_item_un_online_state_bg;
        }
        viewHolder.tvIncomeStatus.setText(status1);
        // getColor turns the resource id into an ARGB value, which is what setTextColor expects.
        viewHolder.tvOnlineStatus.setTextColor(ContextCompat.getColor(context, color));
        viewHolder.tvOnlineStatus.setBackgroundResource(bg);
        viewHolder.tvOnlineStatus.setText(tvStatus);
        viewHolder.tvTime.setText("接单时间: " + child.getRob_time());
        // Locale.US fixes a decimal point and two places, so 12.5 renders as "¥12.50元" on any
        // device locale.
        viewHolder.tvPrice.setText("¥" + String.format(Locale.US, "%.2f元", child.getActualReceivedMoney()));
        viewHolder.tvOldPrice.setText("订单金额: " + String.format(Locale.US, "%.2f元", child.getMoney()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are display only; group headers handle taps through their own click listener
        // instead.
        return false;
    }

    /**
     * Stores the given list itself and redraws. Later in-place edits to that list show only after
     * another notify, and passing null empties the view.
     */
    public void setParents(List<InOrderListBean.InOrderParent> parents) {
        this.parents = parents;
        notifyDataSetChanged();
    }

    /**
     * Caches the header row's subviews and is kept in that row's tag.
     */
    static class GroupViewHolder {
        LinearLayout layoutRoot;
        AppCompatTextView tvYear;
        AppCompatImageView imgSelect;
    }

    /**
     * Caches the child row's subviews so recycled rows can be rebound without new lookups.
     */
    static class ChildViewHolder {
        AppCompatTextView tvIncomeStatus;
        AppCompatTextView tvOnlineStatus;
        AppCompatTextView tvTime;
        AppCompatTextView tvPrice;
        AppCompatTextView tvOldPrice;
    }

    /**
     * Receives the position of the group header that was tapped.
     */
    public interface OnItemTimeSelectListener {
        void onItemTimeSelect(int groupPosition);
    }

    public void setOnItemTimeSelectListener(OnItemTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }
}
