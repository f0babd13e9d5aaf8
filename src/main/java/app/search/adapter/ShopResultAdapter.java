/*
 * Binds shop entries in the full search result list after the shared card bind. When a mall store
 * address exists, the detail button becomes a store button that opens that address through the
 * router service. A row click routes to the materials detail page with the construction-time
 * coordinates and id.
 */
package app.search.adapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalrelor.people.search.R;
import com.jalrelor.people.search.bean.Search3ShopBean;
import com.jalrelor.people.search.bean.SearchFullBean;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.RouterService;
import com.elleren.jacenmultiadapter.BaseViewHolder;

public class ShopResultAdapter extends SearchFullResultAdapter {
    private double lon, lat;

    public ShopResultAdapter(double lat, double lon){
        this.lat = lat;
        this.lon = lon;
    }

    private void openDetail(Search3ShopBean bean, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lon", lon);
        bundle.putDouble("lat", lat);
        bundle.putLong("id", bean.getU_id());
        NavigationHelper.navigate(context, "/homepage/MaterialsDetailsActivity", bundle);
    }

    /**
     * Does nothing when the store address is empty, which matches the button being hidden in that
     * case.
     */
    private static void navigateToStore(Search3ShopBean bean, View view) {
        if (!TextUtils.isEmpty(bean.getMallStoreAddress())) {
            NavigationHelper.getService(RouterService.class).openUrl(bean.getMallStoreAddress());
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SearchFullBean item, int position) {
        final Search3ShopBean bean = (Search3ShopBean) item;
        super.onBindViewHolder(holder, item, position);
        // The intro falls back to a fixed contact prompt when empty, and the message button hides
        // when created_by is 1. The order button is made INVISIBLE, so it keeps its space.
        holder.setText(R.id.mTitleTv, item.getName())
                .setVisibility(R.id.mPhoneTv, TextUtils.isEmpty(item.getEncryptNo()) ? View.GONE : View.VISIBLE)
                .setVisibility(R.id.mCertificationStatus, View.GONE)
                .setText(R.id.mPriceTv, TextUtils.isEmpty(item.getIntro()) ? "联系我时请说明是在示例应用看到的，谢谢" : item.getIntro())
                .setText(R.id.mMySelfTv, "我")
                .setVisibility(R.id.mModelNameTv, View.GONE)
                .setVisibility(R.id.mStatusTv, View.GONE)
                .setVisibility(R.id.mMessageTv, item.getCreated_by() == 1 ? View.GONE : View.VISIBLE)
                .setText(R.id.mDetailTv, TextUtils.isEmpty(item.getMallStoreAddress()) ? "详情" : "店铺")
                .setVisibility(R.id.mDetailTv, !TextUtils.isEmpty(item.getMallStoreAddress()) ? View.VISIBLE : View.GONE)
                .setVisibility(R.id.mOrderSendTv, View.INVISIBLE);
        // The top icon follows the same store-address test as the button label. Bounds are set to
        // the drawable's minimum size because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws nothing without bounds.
        int resid = TextUtils.isEmpty(item.getMallStoreAddress()) ? R.mipmap.icon_map_detail_msg_detail_new : R.mipmap.sub_map_list_item_shop;
        Drawable topDrawable = context.getResources().getDrawable(resid);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        TextView mDetailTv = holder.getView(R.id.mDetailTv);
        mDetailTv.setCompoundDrawables(null, topDrawable, null, null);
        // The detail view gets its own listener, separate from the row listener set next.
        mDetailTv.setOnClickListener(v -> navigateToStore(bean, v));
        holder.setOnClickListener((v, pos) -> openDetail(bean, v, pos));
    }

}
