/*
 * Binds one fence to its row, filling name, address and radius text and a line listing the
 * reminders that are switched on.
 */
package provider;

import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;
import com.jalrelor.people.machinemanager.R;
import com.jalrelor.people.machinemanager.bean.ElectronicFencesBean;

/**
 * One electronic fence of a machine: its name, address, radius and which reminders are on.
 */
public class FenceItemProvider extends MultiItemRenderer<ElectronicFencesBean, BaseViewHolder> {

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.m_m_item_fence;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, ElectronicFencesBean data, int position) {
        // The name view is filled from showFenceAddress(), and the address view from
        // getEnclosureAddress().
        holder.setText(R.id.mFenceNameTv, data.showFenceAddress());
        holder.setText(R.id.mFenceAddressTv, data.getEnclosureAddress());
        // The radius is wrapped in fixed prefix and metre-unit text.
        holder.setText(R.id.mFenceRadiusTv, "半径 " + data.getFenceRadius() + " 米");
        // When both reminders are on, their texts are joined by two spaces; when neither is on, a
        // fallback text is shown instead.
        StringBuilder remind = new StringBuilder();
        if (data.isDriveReminder()) {
            remind.append("驶入提醒");
        }
        if (data.isLeaveReminder()) {
            if (remind.length() > 0) {
                remind.append("  ");
            }
            remind.append("驶出提醒");
        }
        holder.setText(R.id.mFenceRemindTv, remind.length() > 0 ? remind : "未开启提醒");
    }
}
