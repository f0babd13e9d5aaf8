/*
 * Binds worker entries in the full search result list after the shared card bind. It sets a title
 * from the real name or nickname, a model line built from skills and working years or from a craft
 * type, and a highlighted daily price. A row click routes to the worker detail page with the
 * construction-time coordinates and id, and the order button is bound using the id as text.
 */
package app.search.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrelor.people.search.R;
import com.jalrelor.people.search.bean.Search2WorkerBean;
import com.jalrelor.people.search.bean.SearchFullBean;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.AppStringUtilsService;
import com.evrirex.arouter.service.RouterService;
import com.elleren.jacenmultiadapter.BaseViewHolder;

public class WorkerResultAdapter extends SearchFullResultAdapter {
    private double lon, lat;

    public WorkerResultAdapter(double lat, double lon){
        this.lat = lat;
        this.lon = lon;
    }

    private void openDetail(Search2WorkerBean bean, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lon", lon);
        bundle.putDouble("lat", lat);
        bundle.putLong("id", bean.getU_id());
        NavigationHelper.navigate(context, "/homepage/WorkerDetailsActivity", bundle);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SearchFullBean item, int position) {
        final Search2WorkerBean bean = (Search2WorkerBean) item;
        super.onBindViewHolder(holder, item, position);
        String real_name = item.getReal_name();
        // A non-empty real name gives its first character plus the "师傅" suffix, so a name starting
        // with X becomes "X师傅"; an empty real name falls back to the nickname.
        String mTitleTv = TextUtils.isEmpty(real_name) ? item.getNick_name() : real_name.charAt(0) + "师傅";

        String modelTv = "";
        // With data_flag 2, the skills "a,b" and years "3年" give "a/b|3年", and no skills gives
        // just the years text. Any other flag uses the craft type name.
        if (item.getData_flag() == 2) {
            if (!TextUtils.isEmpty(item.getWork_skill_child_names())) {
                // 擅长工种展示
                modelTv = item.getWork_skill_child_names().replace(",", "/");
            }
            // 如果需要展示工龄，追加
            String working_years_type_name = item.getWorking_years_type_name();
            if ("".equals(modelTv)) {
                modelTv = working_years_type_name;
            } else if (!TextUtils.isEmpty(working_years_type_name)) {
                modelTv += "|" + working_years_type_name;
            }
        } else {
            modelTv = item.getCraft_type_name();
        }
        holder.setText(R.id.mTitleTv, mTitleTv)
                .setText(R.id.mModelNameTv, modelTv)
                .setVisibility(R.id.mCertificationStatus, View.GONE)
                .setVisibility(R.id.mStatusTv, View.VISIBLE)
                .setVisibility(R.id.mNavigateTv, View.GONE)
                .setText(R.id.mMySelfTv, "我")
                .setText(R.id.mPriceTv, NavigationHelper.getService(AppStringUtilsService.class).highlightText(String.format("%s%s", bean.getMan_hour_cost(), "元/天"), bean.getMan_hour_cost(), "#E64338", true));

        holder.setOnClickListener((v, pos) -> openDetail(bean, v, pos));

        // The numeric id is turned into a string by concatenating it with an empty string.
        NavigationHelper.getService(RouterService.class).bindWorkerOrder(item.getU_id() + "", holder.getView(R.id.mOrderSendTv));
    }

}
