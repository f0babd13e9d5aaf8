package holder;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;
import com.jalrelor.people.machinemanager.R;
import com.jalrelor.people.machinemanager.bean.MachineNotifyResponseBean;

/**
 * One reminder setting of a machine: its name, description and an on/off switch. A change made
 * by the user is kept in the bean and reported with the reminder's alert type id.
 */
public class NotifySwitchHolder extends MultiItemRenderer<MachineNotifyResponseBean.DataBean.VehicleReminderInfoDtoBean, BaseViewHolder> {

    private OnSwitchCheckedListener listener;

    public void setListener(OnSwitchCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.m_m_item_notify_switch;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final MachineNotifyResponseBean.DataBean.VehicleReminderInfoDtoBean data, int position) {
        holder.setText(R.id.mModuleNameTv, data.getModuleName());
        holder.setText(R.id.mModuleDescTv, data.getModuleDescription());
        Switch switchView = holder.getView(R.id.mNotifySwitch);
        // The listener is removed while the bound state is set, so only user changes are reported.
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(data.isVehicleReminderStatus());
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            data.setVehicleReminderStatus(isChecked);
            if (listener != null) {
                listener.onCheckedChanged(buttonView, isChecked, data.getAlertTypeId());
            }
        });
    }

    public interface OnSwitchCheckedListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked, Long alertTypeId);
    }
}
