/*
 * Binds machine entries in the full search result list on top of the shared card. It sets a title
 * from the type and model names, a brand-model line, an hourly price or a negotiable label, and a
 * certification badge driven by whether GPS is bound. A row click routes to the machine detail
 * page with the construction-time coordinates and item id, and the router service wires the order
 * button.
 */
package app.search.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalrelor.people.search.R;
import com.jalrelor.people.search.bean.Search1MachineBean;
import com.jalrelor.people.search.bean.SearchFullBean;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.AppStringUtilsService;
import com.evrirex.arouter.service.RouterService;
import com.elleren.jacenmultiadapter.BaseViewHolder;

public class MachineResultAdapter extends SearchFullResultAdapter {
    /**
     * Serves both as the shown text and as its highlighted part when no hourly cost is set.
     */
    private final String negotiablePriceText = "面议";
    private double lon, lat;

    public MachineResultAdapter(double lat, double lon){
        this.lat = lat;
        this.lon = lon;
    }

    private void openDetail(Search1MachineBean bean, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lon", lon);
        bundle.putDouble("lat", lat);
        bundle.putLong("id", bean.getU_id());
        NavigationHelper.navigate(context, "/homepage/MachineDetailsActivity", bundle);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SearchFullBean item, int position) {
        final Search1MachineBean bean = (Search1MachineBean) item;
        super.onBindViewHolder(holder, item, position);
        String man_hour_cost = item.getMan_hour_cost();
        // Null, empty or "0" after trimming counts as no cost. For example, "0 " gives the
        // negotiable label, while "120" gives "120元/小时" with "120" highlighted in red.
        boolean hasManHourCost = !TextUtils.isEmpty(man_hour_cost) && !TextUtils.equals(man_hour_cost.trim(), "0");
        holder.setText(R.id.mTitleTv, item.getType_name() + "-" + item.getModel_type_name())
                .setText(R.id.mModelNameTv, String.format("%s-%s", item.getBrand_name(), item.getModel_name()))
                .setText(R.id.mMySelfTv, "我的")
                // 如果数据没有填玩时工，展示面议
                .setText(R.id.mPriceTv, hasManHourCost
                        ? NavigationHelper.getService(AppStringUtilsService.class).highlightText(String.format("%s%s", man_hour_cost, "元/小时"), man_hour_cost, "#E64338", true)
                        : NavigationHelper.getService(AppStringUtilsService.class).highlightText(negotiablePriceText, negotiablePriceText, "#E64338", false));
        // The status view shows only for GPS-bound machines; the unbound branch below hides it
        // again.
        holder.setVisibility(R.id.mStatusTv, !item.isBindGPS() ? View.GONE : View.VISIBLE);

        TextView mStatusTv = holder.getView(R.id.mStatusTv);
        TextView mCertificationStatus = holder.getView(R.id.mCertificationStatus);
        // Selected state mirrors busy: any non-zero is_busy selects the view, as in the base bind.
        mStatusTv.setSelected(item.getIs_busy() != 0);
        NavigationHelper.getService(RouterService.class).bindMachineOrder(item.getU_id(), holder.getView(R.id.mOrderSendTv));
        // Both branches set the text, background and colour, because a recycled view would
        // otherwise keep the previous row's badge.
        if (!item.isBindGPS()) {
            mStatusTv.setVisibility(View.GONE);
            // 认证
            mCertificationStatus.setSelected(false);
            mCertificationStatus.setText("未认证");
            mCertificationStatus.setBackgroundResource(R.drawable.corners_eeeeee_solid3);
            mCertificationStatus.setTextColor(context.getResources().getColor(R.color.color_666666));
        } else {
            // 认证
            mCertificationStatus.setSelected(true);
            mCertificationStatus.setText("已认证");
            mCertificationStatus.setBackgroundResource(R.drawable.corners_0a7efc_stroke_solid2);
            mCertificationStatus.setTextColor(context.getResources().getColor(R.color.color_0a7efc));
        }
        holder.setOnClickListener((v, pos) -> openDetail(bean, v, pos));
    }

}
