/*
 * Builds two centered dialogs on DialogUtilsTheme: a text input with cancel and confirm buttons,
 * and a plain list of strings. Both methods only build and return the Dialog, and the caller shows
 * it. Either dialog can be cancelled by a back press or a touch outside it. The shorter
 * showInputDialog overload passes a maxLength of 0, which means no length limit.
 */
package com.jalrelor.people.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickGuard;

import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;
import com.elleren.jacenmultiadapter.MultiItemRenderer;
import com.elleren.jacenmultiadapter.OnItemClickListener;

import java.util.List;

/**
 * @description: Dialog的工具类
 */
public class DialogUtils {


    /**
     * Receives the edited text when the confirm button is tapped. It is not called on cancel or
     * dismiss.
     */
    public interface OnInputListener {
        void onConfirm(String content);
    }


    public static Dialog showInputDialog(final Context context, String title, String content, String hint, int maxLength, final OnInputListener listener) {
        final Dialog dialog = new Dialog(context, R.style.DialogUtilsTheme);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.custom_dialog_input, null);
        final EditText editText = root.findViewById(R.id.content);
        TextView tv_title = root.findViewById(R.id.title);
        tv_title.setText(title);
        editText.setHint(hint);
        // Only a positive maxLength installs a LengthFilter. A value of 0 or below leaves the
        // field unlimited.
        if(maxLength>0){
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // The text is set after the filter is installed, so the filter applies to it too: with
        // maxLength 5, a content of "abcdefgh" shows as "abcde".
        editText.setText(content);
        root.findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.findViewById(R.id.right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when the button is tapped, so it includes the user's edits. A
                // null listener still lets the button dismiss the dialog.
                if (listener != null) {
                    listener.onConfirm(editText.getText().toString());
                }
                dialog.dismiss();
            }
        });

        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        // onWindowAttributesChanged pushes the changed LayoutParams to the window, which centers
        // the dialog.
        dialog.onWindowAttributesChanged(lp);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        return dialog;
    }

    public static Dialog showListDialog(final Context context, List<String> datas, final ClickGuard clickGuard) {
        final Dialog dialog = new Dialog(context, R.style.DialogUtilsTheme);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_middle_list, null);
        root.findViewById(R.id.mCancelTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView mRecyclerView = root.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each row shows the string at its position in datas.
        JacenMultiAdapter<String> adapter = new JacenMultiAdapter<String>(context, datas, new MultiItemRenderer<String, BaseViewHolder>() {
            @Override
            public int getViewHolderLayoutId() {
                return R.layout.dialog_item_middle_list;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, String data, int position) {
                holder.setText(R.id.mContentTv, data);
            }
        });

        mRecyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // With no clickGuard the tap is ignored and the dialog stays open; only the cancel
                // button or a cancel gesture closes it then. Otherwise the tap goes to
                // clickGuard.checkClick with the view and position, and then the dialog closes.
                if (clickGuard == null) return;
                clickGuard.checkClick(v,position);
                dialog.dismiss();

            }
        });
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(lp);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Behaves like the full overload with maxLength 0, so no length limit is applied.
     */
    public static Dialog showInputDialog(final Context context, String title, String content, String hint, final OnInputListener listener) {
        return showInputDialog(context, title, content, hint, 0, listener);
    }
}
