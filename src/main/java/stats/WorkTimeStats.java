/*
 * Binds one day of a work-time bar chart: the hours and date labels are set, and the bar's height
 * is scaled from the track height by the day's working time over maxWorkingTime. The list owner
 * has to call setMaxWorkingTime before binding, since every bar is measured against it; at zero or
 * below, every bar falls to a height of 1.
 */
package stats;

import android.view.View;
import android.view.ViewGroup;

import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;
import com.jalrelor.people.machinemanager.R;
import com.jalrelor.people.machinemanager.bean.MachineWorkBean;

/**
 * One day of the work-time bar chart: a bar whose height is the day's working time against
 * maxWorkingTime, with the hours above it and the date below. Today's bar is marked selected.
 */
public class WorkTimeStats extends MultiItemRenderer<MachineWorkBean.DatesDTO, BaseViewHolder> {

    private float maxWorkingTime;

    public float getMaxWorkingTime() {
        return maxWorkingTime;
    }

    public void setMaxWorkingTime(float maxWorkingTime) {
        this.maxWorkingTime = maxWorkingTime;
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.m_m_item_work_time_bar;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MachineWorkBean.DatesDTO data, int position) {
        holder.setText(R.id.mWorkingTimeTv, data.getWorkingTime());
        // A fixed label replaces the date only when isToday is exactly 1; any other value shows
        // the raw date.
        holder.setText(R.id.mDateTv, data.getIsToday() == 1 ? "今天" : data.getDate());
        View bar = holder.getView(R.id.mBarView);
        View track = holder.getView(R.id.mBarTrackView);
        float workingTime = parse(data.getWorkingTime());
        // For example, with a track of 100 px and a max of 8, a working time of 6 gives a ratio of
        // 0.75 and a 75 px bar. A time of 10 is capped at ratio 1, so a bar never grows past its
        // track.
        float ratio = maxWorkingTime > 0 ? Math.min(1f, workingTime / maxWorkingTime) : 0f;
        ViewGroup.LayoutParams params = bar.getLayoutParams();
        // The floor of 1 px keeps a sliver visible for a day with zero or unparseable time.
        params.height = Math.max(1, (int) (track.getLayoutParams().height * ratio));
        bar.setLayoutParams(params);
        bar.setSelected(data.getIsToday() == 1);
    }

    /**
     * Null or non-numeric text becomes 0 instead of throwing, so a bad value draws the minimal bar
     * while its raw text is still shown above it.
     */
    private static float parse(String value) {
        try {
            return value == null ? 0f : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
