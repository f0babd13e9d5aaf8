/*
 * Shows business type choices as text cells, painting each cell's background by its checked flag
 * and reporting taps on the text back through the adapter's child-click listener.
 */
package com.jalrelor.people.homepage.machine.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.BusinessTypeBean;

import java.util.List;

/**
 * The adapter is raw-typed, so the compiler does not check items. Every item must be a
 * BusinessTypeBean, or the cast in convert throws ClassCastException.
 */
public class ManagerTypeAdapter extends BaseQuickAdapter {
    public ManagerTypeAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        TextView view = helper.getView(R.id.manager_type_text);
        // Registering the text view as a child-click target lets the adapter's item child click
        // listener see which type was tapped.
        helper.addOnClickListener(R.id.manager_type_text);
        BusinessTypeBean typeBean= (BusinessTypeBean) item;
        view.setText(typeBean.getName());
        // Both branches set a background because rows are recycled. Without the else, a row that
        // once showed a checked item would keep the pressed look for an unchecked one.
        if(typeBean.isChecked()){
            view.setBackgroundResource(R.drawable.basic_pressed);
        }else{
            view.setBackgroundResource(R.drawable.shape_white_radius);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder is cast to BaseViewHolder, so only holders made by onCreateViewHolder above
        // may reach this method.
        super.onBindViewHolder((BaseViewHolder) holder, position);
    }

    class ManagerTypeViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public ManagerTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.manager_type_text);

        }
    }
}
