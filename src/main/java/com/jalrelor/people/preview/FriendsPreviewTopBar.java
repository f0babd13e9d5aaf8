/*
 * Top bar of the friends image preview: a page indicator showing current/total, previous and next
 * arrows, close, and delete with a confirmation dialog. mode serves as the current page index and
 * count as the page total. Page changes and removals are forwarded to the activity when it
 * implements PreviewView. When sendResultOnExit is set, the delete button is shown, and dismiss
 * posts the data of the remaining items to the JS bridge as type 1. setSendResultOnExit has effect
 * on the delete button only if it is called before the first getContentView.
 */
package com.jalrelor.people.preview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.people.R;
import com.jalrelor.people.picture.config.preview.BasePreviewView;
import com.jalrelor.people.picture.config.preview.PreviewItem;
import com.jalrelor.people.picture.config.preview.PreviewView;
import com.jalrelor.toolslib.dialog.BottomListDialog;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import androidx.annotation.Nullable;
import app.listeners.ClickGuardListener;
import app.util.ListUtils;
import app.util.MapBuilder;
import com.jalrelor.common.base.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendsPreviewTopBar extends BasePreviewView<BasePresenter> {
    private CallBackFunction jsBridge;
    /**
     * One flag controls both the delete button's visibility and the report sent on exit.
     */
    private boolean sendResultOnExit = false;
    private View rootView;
    private TextView pageTagText;
    private ImageView closeButton;
    private ImageView deleteButton;
    private ImageView leftButton;
    private ImageView rightButton;
    private final ClickGuardListener clickListener = new ClickGuardListener() {
        private void onDeleteConfirmed(int position, BottomListDialog.ListItem listItem) {
            // Index 0 of the dialog list is ignored, so only the second entry (index 1) removes
            // the page at mode.
            if (position != 0) {
                if (activity != null && activity instanceof PreviewView) {
                    PreviewView previewView = (PreviewView) activity;
                    int removeCount = previewView.removeItem(mode);
                    // The confirmation toast is shown only when removeItem returns zero or more.
                    if (removeCount >= 0) {
                        ToastUtils.showMessage("\u5df2\u5220\u9664");
                    }
                }
                // count is read after removeItem, so removing the last page closes the preview.
                if (activity != null && count == 0) {
                    activity.finish();
                }
            }
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            switch (lastViewId) {
                case R.id.close -> {
                    activity.finish();
                }
                case R.id.delete -> {
                    // Captures the anonymous listener so the dialog lambda can call its private
                    // onDeleteConfirmed.
                    final var self = this;
                    new BottomListDialog.Builder()
                            .setItems(buildDeleteOptions())
                            .setCancelText("\u53d6\u6d88")
                            .setShowClean(true)
                            .setSelectedPositions(ListUtils.listOf(1))
                            .setItemClickListener((position, listItem) -> self.onDeleteConfirmed(position, listItem))
                            .buildForActivity(activity)
                            .showDialog("delete");
                }
                case R.id.left -> {
                    // On the first page the tap is ignored; otherwise the activity is asked to
                    // select mode - 1.
                    if (mode <= 0) {
                        return;
                    }
                    if (activity != null && activity instanceof PreviewView) {
                        ((PreviewView) activity).onPageSelected2(mode - 1);
                    }
                }
                case R.id.right -> {
                    // With count 5, mode 4 is the last page, so the tap is ignored.
                    if (mode >= count - 1) {
                        return;
                    }
                    if (activity != null && activity instanceof PreviewView) {
                        ((PreviewView) activity).onPageSelected2(mode + 1);
                    }
                }
            }
        }
    };

    private void refreshState() {
        // Redraws the indicator and arrows for the current mode before applying the delete
        // button's visibility.
        onPageSelected2(mode);
        deleteButton.setVisibility(sendResultOnExit ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageSelected2(int newPosition) {
        super.onPageSelected2(newPosition);
        // Before inflation the views are null, so only the super call runs.
        if (pageTagText == null) {
            return;
        }
        // With no pages the text stays unchanged rather than reading "1/0".
        if (count == 0) {
            return;
        }
        // For example, mode 2 with count 5 shows "3/5" with both arrows; mode 4 shows "5/5" and
        // hides the right arrow.
        pageTagText.setText(String.format("%s/%s", mode + 1, count));
        leftButton.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        rightButton.setVisibility(mode + 1 == count ? View.GONE : View.VISIBLE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // reports the remaining images through the bridge callback
        if (sendResultOnExit && jsBridge != null) {
            List<Object> data = new ArrayList<>();
            // Collects getData of each item still in the list, so deleted pages are left out.
            for (PreviewItem previewItem : items) {
                data.add(previewItem.getData());
            }
            jsBridge.onCallBack(JSON.toJSONString(buildSuccess(
                    MapBuilder.mapOf("type", 1, "imgs", data))));
        }
    }

    private void bindListeners() {
        closeButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        rootView.setOnClickListener(clickListener);
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.preview_friends_top_view, null, false);
        closeButton = rootView.findViewById(R.id.close);
        deleteButton = rootView.findViewById(R.id.delete);
        leftButton = rootView.findViewById(R.id.left);
        rightButton = rootView.findViewById(R.id.right);
        pageTagText = rootView.findViewById(R.id.tag);
    }

    @Nullable
    @Override
    public View getContentView() {
        if (rootView == null) {
            initViews();
            bindListeners();
            // refreshState runs only on the first inflation; later calls return the same view
            // without redrawing it.
            refreshState();
        }
        return rootView;
    }

    /**
     * The two entries are index 0, which onDeleteConfirmed ignores, and index 1, which performs
     * the delete.
     */
    private List<BottomListDialog.ListItem> buildDeleteOptions() {
        return ListUtils.listOf(new BottomListDialog.ListItem() {
            @Override
            public String getTitle() {
                return "\u8981\u5220\u9664\u8fd9\u5f20\u7167\u7247\u5417\uff1f";
            }

            @Override
            public int getTextColor() {
                return -1;
            }
        }, new BottomListDialog.ListItem() {
            @Override
            public String getTitle() {
                return "\u5220\u9664";
            }

            @Override
            public int getTextColor() {
                return R.color.color_e64338;
            }
        });
    }

    public void setJsBridge(CallBackFunction jsBridge) {
        this.jsBridge = jsBridge;
    }

    public void setSendResultOnExit(boolean sendResult) {
        sendResultOnExit = sendResult;
    }
}
