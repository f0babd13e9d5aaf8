/*
 * Shows a list of strings in a dialog pinned to the bottom of the screen at full screen width.
 * Tapping a row closes the dialog and then reports the row's position to the listener set through
 * setOnItemClickListener. Data can be set before or after the first show(): it is held in
 * pendingData and handed to the adapter once onCreate builds it.
 */
package com.jalrelor.people.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;
import com.elleren.jacenmultiadapter.MultiItemRenderer;
import com.elleren.jacenmultiadapter.OnItemClickListener;

import java.util.List;

public class BottomListDialog2 extends Dialog {

    /**
     * Null until onCreate runs; setData checks for this before forwarding data.
     */
    JacenMultiAdapter<String>  adapter ;
    private List<String> pendingData;
    private Context context;
    /**
     * Optional and read at click time, so it can be set or replaced after the dialog is already
     * shown.
     */
    private OnItemClickListener itemClickListener;
    public BottomListDialog2(@NonNull Context context) {
        super(context, R.style.custom_dialog_bottomDialogTheme);
        this.context=context;
        // Both a back press and a touch outside the dialog close it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        DisplayMetrics mDisplayMetrics = context.getResources().getDisplayMetrics();
        // The width comes from the display metrics of the context at construction, so it is the
        // full screen width at that moment.
        lp.width=mDisplayMetrics.widthPixels;
        win.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_list);
        // The adapter starts with any data given to setData before show(). It exists only after
        // onCreate, which Dialog runs on the first show().
        adapter=new JacenMultiAdapter<String>(context,pendingData, new MultiItemRenderer<String, BaseViewHolder>() {
            @Override
            public int getViewHolderLayoutId() {
                return R.layout.custom_dialog_item_list;
            }
            @Override
            public void onBindViewHolder(BaseViewHolder holder, String data, int position) {
                holder.setText(R.id.contentTv,data);
            }
            });
        RecyclerView mRecyclerView=findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Dismiss comes before the callback, and it happens even when no listener is set.
                dismiss();
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(v,position);
                }
            }
        });


    }



    /**
     * Data given before the first show() is kept until onCreate builds the adapter.
     */
    public void setData(List<String> nicknames){
        pendingData = nicknames;
        if (adapter != null) {
            adapter.setData(nicknames);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener=listener;
    }
}
