package adapter;

import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;
import com.jalrelor.people.machinemanager.R;
import com.jalrelor.people.machinemanager.bean.MachineWorkBean;

/**
 * One working day of a machine in the work time list: the date, hours worked and distance
 * driven. Today is marked after the date.
 */
public class DateItemProvider extends MultiItemRenderer<MachineWorkBean.DatesDTO, BaseViewHolder> {

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.m_m_item_work_date;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MachineWorkBean.DatesDTO data, int position) {
        holder.setText(R.id.mDateTv, data.getIsToday() == 1 ? data.getDate() + "（今天）" : data.getDate());
        holder.setText(R.id.mWorkingTimeTv, data.getWorkingTime() + "小时");
        holder.setText(R.id.mDriveDistanceTv, data.getDriveDistance() + "公里");
    }
}
