/*
 * Shows a list of Holder items in a full-screen popup over a translucent dark background and
 * reports the chosen item's data and position. After a choice, only the chosen holder is marked
 * enabled, and the row binding draws it in a distinct color, so the holders themselves carry the
 * last choice. showAsDropDown trims the height on newer APIs so that the popup fills only the
 * space below the anchor.
 */
package com.jalrelor.people.customdialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;
import com.elleren.jacenmultiadapter.MultiItemRenderer;
import com.elleren.jacenmultiadapter.OnItemClickListener;

import holder.Holder;

import java.util.List;

public class SelectPopupWindow<T> extends PopupWindow {

    public  SelectPopupWindow(Context context,List<Holder<T>> list, final OnItemSelectListener<T> listener){
        super(context);
        LayoutInflater layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=layoutInflater.inflate(R.layout.custom_dialog_recyclerview,null);
        setContentView(view);
        RecyclerView mRecyclerView=view.findViewById(R.id.mRecyclerView);
        // A tap on the emptyView area outside the list dismisses the popup.
        View contentView=view.findViewById(R.id.emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        JacenMultiAdapter<Holder<T>> adapter=new JacenMultiAdapter<Holder<T>>(context, list, new MultiItemRenderer<Holder<T>, BaseViewHolder>() {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, Holder<T> tHolder, int position) {
                // The item layout's root view must be a TextView, because itemView is cast to one
                // directly.
                TextView textView=((TextView)holder.itemView);
                textView.setText(tHolder.getName());
                // The enabled flag acts as the selection marker here: an enabled holder gets the
                // first color and any other holder gets the second.
                textView.setTextColor(Color.parseColor(tHolder.isEnabled()?"#0A7EFC":"#333333"));
            }
            @Override
            public int getViewHolderLayoutId() {
                return R.layout.custom_dialog_recyclerview_item;
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The listener sees the data before the flags change. Without a listener, no flags
                // change and the popup just closes.
                if(listener!=null){
                    listener.onSelect(adapter.getItem(position).getData(),position);
                    // Exactly one holder ends up enabled: the one at the clicked position. With 3
                    // items and a click on position 1, the flags become false, true, false.
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        adapter.getItem(i).setEnabled(i==position);
                    }
                    adapter.notifyDataSetChanged();
                }
                dismiss();
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置弹出窗体的宽
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//设置弹出窗口的高
        setFocusable(true); //设置弹出窗体可点击
        // The popup window resizes, rather than pans, when the soft keyboard opens.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw); //设置弹出窗体的背景


    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // On API 24 and above, the height becomes the screen height minus the anchor's bottom edge
        // on screen. Example: a 1920px screen and a bottom of 300 give 1620. Below API 24, MATCH_PARENT from
        // the constructor stays.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // The height is recomputed on every call, so an anchor that moves between showings
            // still gets the right height.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels-(location[1]+anchor.getHeight()));
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    public interface OnItemSelectListener<T> {
        void onSelect(T data,int position);
    }






}
