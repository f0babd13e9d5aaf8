/*
 * Binds each craft type bean to a list row showing its name and normalized creation date. Tapping
 * a row opens the certification screen through ArouterNavigator. The navigation Bundle carries the
 * adapter's current jumpType, the bean itself and isADD set to false.
 */
package com.jalrelor.people.minepage.identity_certification.worker.messagelist.messagelistfragment.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.people.R;
import com.jalrelor.common.utils.DateUtils;
import com.jalrelor.people.minepage.identity_certification.worker.messagelist.messagelistfragment.bean.UserCraftTypeListBean;
import com.evrirex.arouter.ArouterNavigator;

import java.util.List;

public class WorkerListRecycleAdapter extends BaseQuickAdapter<UserCraftTypeListBean, BaseViewHolder> {
    private OnItemActionListener clickListener;
    /**
     * Starts at 0 and is read inside the click handler, not in convert, so a later setJumpType
     * also changes what already-bound rows send when tapped.
     */
    private int jumpType = 0;
    public WorkerListRecycleAdapter(int layoutResId, @Nullable List<UserCraftTypeListBean> data) {
        super(layoutResId, data);

    }

    public void setOnClick(OnItemActionListener onClick) {
        this.clickListener = onClick;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, UserCraftTypeListBean bean) {
        // convert runs again whenever a holder is rebound, so the row's click listener is replaced
        // each time and always captures the bean for the current position.
        LinearLayout itemLay = baseViewHolder.getView(R.id.itemLay);
        baseViewHolder.addOnClickListener(R.id.itemLay);
        baseViewHolder.setText(R.id.tv_title, bean.getTypeName());
        baseViewHolder.setText(R.id.tv_updatetime, "添加时间：" + DateUtils.normalizeDate(bean.getCreatedTime()));
        itemLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("jumpType", jumpType);
                // Putting the bean in the Bundle requires it to be Serializable, which
                // UserCraftTypeListBean implements.
                bundle.putSerializable("dataBean", bean);
                // Fixed to false for every row tap, whatever the bean or jumpType.
                bundle.putBoolean("isADD",false);
                ArouterNavigator.navigate(mContext,"/minepage/WorkerCertificationActivity",bundle);
            }
        });
    }

    public interface OnItemActionListener {
        void  onPositionClick(int position);
        void  onBeanClick(UserCraftTypeListBean bean);
    }
}
