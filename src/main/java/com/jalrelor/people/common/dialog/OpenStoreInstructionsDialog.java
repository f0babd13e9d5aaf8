/*
 * Shows a dialog listing numbered store-opening steps. Each step whose text contains a web address
 * gets a tappable copy label that puts the address on the clipboard. Callers get an instance only
 * through DialogBuilder, which stores the tip list on the dialog. show() then builds a fresh
 * adapter over that list each time it is called, so tips must be set before show() to appear. The
 * close and confirm views share one click listener that dismisses the dialog.
 */
package com.jalrelor.people.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickGuardListener;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.MarketTipConfigBean;
import display.IntentUtils;
import span.RoundBackgroundSpan;

import java.util.List;

public class OpenStoreInstructionsDialog extends Dialog {

    /**
     * Held only until show(), where it becomes the adapter's data; null is allowed and yields an
     * empty list.
     */
    private List<MarketTipConfigBean> tips;

    /**
     * Must run before initViews, because findViewById only finds views once the content layout is
     * set.
     */
    private void initWindow() {
        setContentView(R.layout.dialog_open_store_instructions);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.picker_view_scale_anim);
            window.setGravity(Gravity.CENTER);
        }
    }

    private RecyclerView recyclerView;

    private void initViews() {
        recyclerView = findViewById(R.id.recycleView);
        ClickGuardListener listener = new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Dismisses only when the inherited lastViewId is not -1 after the parent class
                // has handled the click.
                if (lastViewId != -1) {
                    OpenStoreInstructionsDialog.this.dismiss();
                }
            }
        };
        findViewById(R.id.close).setOnClickListener(listener);
        findViewById(R.id.confirm).setOnClickListener(listener);
    }

    @Override
    public void show() {
        // A new adapter is built on every show, so a tip list replaced through setTips between
        // shows is picked up.
        recyclerView.setAdapter(createAdapter(tips));
        super.show();
    }

    /**
     * The only constructor the builder uses; it applies the custom_dialog2 theme.
     */
    private OpenStoreInstructionsDialog(@NonNull Context context) {
        this(context, R.style.custom_dialog2);
    }

    private OpenStoreInstructionsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initWindow();
        initViews();
    }

    /**
     * Sets up the window and views in the same order as the themed constructor.
     */
    private OpenStoreInstructionsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initWindow();
        initViews();
    }

    private InstructionAdapter createAdapter(List<MarketTipConfigBean> tips) {
        return new InstructionAdapter(tips);
    }

    public void setTips(List<MarketTipConfigBean> tips) {
        this.tips = tips;
    }

    class InstructionAdapter extends RecyclerView.Adapter<InstructionAdapter.InstructionViewHolder> {

        private List<MarketTipConfigBean> tips;
        private Context context;

        /**
         * Caches the two text views of one row, so binding does not search the layout again.
         */
        class InstructionViewHolder extends RecyclerView.ViewHolder {

            TextView stepName;
            TextView stepValue;

            public InstructionViewHolder(@NonNull View itemView) {
                super(itemView);
                stepName = itemView.findViewById(R.id.stepName);
                stepValue = itemView.findViewById(R.id.stepValue);
            }
        }

        public InstructionAdapter(List<MarketTipConfigBean> tips) {
            this.tips = tips;
        }

        /**
         * Replaces the rows and redraws them all, because notifyDataSetChanged gives no finer
         * change detail.
         */
        public void setTips(List<MarketTipConfigBean> tips) {
            this.tips = tips;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull InstructionViewHolder holder, int position) {
            // getContent must not return null here, since indexOf is called on it without a check.
            MarketTipConfigBean tipConfigBean = tips.get(position);
            String content = tipConfigBean.getContent();
            holder.stepName.setText(tipConfigBean.getStep());
            // An https address is searched for first; http is tried only when no https address is
            // found.
            int start = content.indexOf("https://");
            if (start<0){
                start = content.indexOf("http://");
            }
            if (start >= 0) {
                String name = "复制";
                String target = content + " " + name;
                SpannableString spannableString = new SpannableString(target);
                int nameStart = start;
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        IntentUtils.copyToClipboard(view.getContext(),content.substring(nameStart).trim());
                        ToastUtils.showGrayMessage("复制成功");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Turns off the default link underline so the address and label only take
                        // on the span color.
                        ds.setUnderlineText(false);
                        ds.setColor(Color.parseColor("#0a7efc"));
                    }
                };
                spannableString.setSpan(clickableSpan, start, target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                RoundBackgroundSpan backgroundSpan = new RoundBackgroundSpan(Color.parseColor("#e7f2ff"), Color.parseColor("#0a7efc"));
                // Puts the rounded background on the label alone, the last name.length()
                // characters of target.
                spannableString.setSpan(backgroundSpan, target.length() - name.length(), target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without LinkMovementMethod the TextView does not deliver taps to the
                // ClickableSpan.
                holder.stepValue.setMovementMethod(LinkMovementMethod.getInstance());
                holder.stepValue.setText(spannableString);
            } else {
                // Plain text needs no spans. Any movement method left over from an earlier binding
                // of this recycled view is left as it is.
                holder.stepValue.setText(content);
            }
        }

        @NonNull
        @Override
        public InstructionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Keeps the first parent's context and reuses it for every later inflation.
            if (context == null) {
                context = parent.getContext();
            }
            // Inflating with a null parent means the row root's layout_ attributes are not applied
            // against the RecyclerView.
            View root = LayoutInflater.from(context).inflate(R.layout.item_dialog_open_store_instructions, null, false);
            return new InstructionViewHolder(root);
        }

        @Override
        public int getItemCount() {
            return tips == null ? 0 : tips.size();
        }
    }

    /**
     * Collects the tips before the dialog exists. build() can be called more than once, and each
     * call makes a separate dialog that shares the same list reference.
     */
    public static class DialogBuilder {

        private List<MarketTipConfigBean> tips;

        public OpenStoreInstructionsDialog build(Context context) {
            OpenStoreInstructionsDialog dialog = new OpenStoreInstructionsDialog(context);
            dialog.setTips(tips);
            return dialog;
        }

        public DialogBuilder setTips(List<MarketTipConfigBean> tips) {
            this.tips = tips;
            return this;
        }
    }
}
