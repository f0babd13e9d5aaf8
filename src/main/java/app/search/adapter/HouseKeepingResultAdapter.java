/*
 * Binds housekeeping entries in the full search result list. It first lets the base renderer fill
 * the shared card, then sets the title, hides the machine-oriented views and shows the skill tags.
 * A row click opens the housekeeping detail route with the coordinates given at construction and
 * the item's id.
 */
package app.search.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrelor.people.search.R;
import com.jalrelor.people.search.bean.Search4HouseKeepingBean;
import com.jalrelor.people.search.bean.SearchFullBean;
import com.jalrelor.toolslib.view.flow.FlowTextView;
import com.evrirex.arouter.NavigationHelper;
import com.elleren.jacenmultiadapter.BaseViewHolder;

public class HouseKeepingResultAdapter extends SearchFullResultAdapter {
    /**
     * Coordinates are forwarded with every detail navigation. Note that the constructor takes lat
     * before lon.
     */
    private double lon, lat;

    public HouseKeepingResultAdapter(double lat, double lon){
        this.lat = lat;
        this.lon = lon;
    }

    private void openDetail(Search4HouseKeepingBean bean, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lon", lon);
        bundle.putDouble("lat", lat);
        bundle.putLong("id", bean.getU_id());
        NavigationHelper.navigate(context, "/auth/HouseKeepingOtherDetailPage", bundle);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SearchFullBean item, int position) {
        // The cast runs before any binding, so this renderer must only receive
        // Search4HouseKeepingBean items; any other type throws ClassCastException.
        final Search4HouseKeepingBean bean = (Search4HouseKeepingBean) item;
        // The base bind runs first so the settings below override its visibility and texts, such
        // as the order button it enables.
        super.onBindViewHolder(holder, item, position);
        holder.setText(R.id.mTitleTv, item.getName())
                .setVisibility(R.id.mPhoneTv, TextUtils.isEmpty(item.getEncryptNo()) ? View.GONE : View.VISIBLE)
                .setVisibility(R.id.mOrderSendTv, View.INVISIBLE)
                .setVisibility(R.id.mNavigateTv, View.GONE)
                .setVisibility(R.id.mStatusTv, View.GONE)
                .setVisibility(R.id.mModelNameTv, View.GONE)
                .setVisibility(R.id.mCertificationStatus, View.GONE)
                .setVisibility(R.id.mCompanyTipsTv, item.getType() == 1 ? View.VISIBLE : View.GONE)
                .setText(R.id.mMySelfTv, "我")
                .setText(R.id.mDetailTv, "详情");

        FlowTextView mFlowTextView = holder.getView(R.id.mFlowTextView);
        mFlowTextView.setTexts(item.getSkillList());
        mFlowTextView.setVisibility(View.VISIBLE);

        holder.setOnClickListener((v, pos) -> openDetail(bean, v, pos));
    }

}
