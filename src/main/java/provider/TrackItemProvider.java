package provider;

import android.text.TextUtils;
import android.view.View;

import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;
import com.jalrelor.people.machinemanager.R;
import com.jalrelor.people.machinemanager.bean.DrivingListBean;

import java.util.List;

/**
 * One track segment of a machine: its time span, start and end address, mileage, travel time and
 * average speed. With showDateOnEveryRow each row shows its date; otherwise the date heads only
 * the first row of each day, so the rows read as groups by day.
 */
public class TrackItemProvider extends MultiItemRenderer<DrivingListBean.TracksBean, BaseViewHolder> {

    private final boolean showDateOnEveryRow;

    public TrackItemProvider(boolean showDateOnEveryRow) {
        this.showDateOnEveryRow = showDateOnEveryRow;
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.m_m_item_track;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, DrivingListBean.TracksBean data, int position) {
        boolean showDate = showDateOnEveryRow || startsNewDay(position, data);
        holder.setVisibility(R.id.mTrackDateTv, showDate && !TextUtils.isEmpty(data.getDate_str()) ? View.VISIBLE : View.GONE);
        holder.setText(R.id.mTrackDateTv, data.getDate_str());
        holder.setText(R.id.mTimeIntervalTv, data.getTimeInterval());
        holder.setText(R.id.mStartAddressTv, data.getStartAddress());
        holder.setText(R.id.mEndAddressTv, data.getEndAddress());
        holder.setText(R.id.mMileageTv, data.getMileage() + "公里");
        holder.setText(R.id.mTravelTimeTv, data.getTravelTime());
        holder.setText(R.id.mAverageVelocityTv, data.getAverageVelocity() + "km/h");
    }

    private boolean startsNewDay(int position, DrivingListBean.TracksBean data) {
        List<DrivingListBean.TracksBean> list = getList();
        if (position == 0 || list == null || position > list.size()) {
            return true;
        }
        return !TextUtils.equals(list.get(position - 1).getDate_str(), data.getDate_str());
    }
}
