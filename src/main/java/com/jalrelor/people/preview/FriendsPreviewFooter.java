/*
 * Bottom panel of the friends preview showing post text, an expand/collapse toggle and a read-more
 * link. getContentView inflates and binds the panel once, on its first call, so setContent must
 * come before it, while the id and bridge are read only at click time. A toggle click flips
 * expanded and sends EXPANDED or COLLAPSED to every sub-preview through onModelChanged; a
 * read-more click reports the id to the JS bridge callback and finishes the activity.
 */
package com.jalrelor.people.preview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.people.R;
import com.jalrelor.people.picture.config.preview.BasePreviewView;
import com.jalrelor.people.picture.config.preview.PreviewView;

import app.listeners.ClickGuardListener;
import app.util.MapBuilder;

public class FriendsPreviewFooter extends BasePreviewView<BasePresenter> {


    /**
     * Codes passed to onModelChanged; any other value leaves the views unchanged.
     */
    public static final int EXPANDED = 1001;
    public static final int COLLAPSED = -1001;

    /**
     * Starts true, so the first toggle click collapses.
     */
    private boolean expanded = true;
    private TextView contentText;
    private TextView toggleText;
    private ImageView toggleIcon;
    private TextView readMoreText;
    private Group readMoreGroup;
    private View rootView;
    private String content;
    private String id;
    private com.github.lzyzsd.jsbridge.CallBackFunction bridge;

    private ClickGuardListener clickListener = new ClickGuardListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            // Branches go by the inherited lastViewId, read after super.onClick(v); children must
            // already be set through setSubPreviews, since the loops below do not check for null.
            if (lastViewId == R.id.switchText) {
                if (expanded) {
                    expanded = false;
                    // This footer's own views change only through onModelChanged, so they follow
                    // the toggle only if the footer is itself among children.
                    for (PreviewView child : children) {
                        child.onModelChanged(COLLAPSED);
                    }
                } else {
                    expanded = true;
                    for (PreviewView child : children) {
                        child.onModelChanged(EXPANDED);
                    }
                }
            } else if (lastViewId == R.id.readMore) {
                // Example: id "42" with a bridge set sends the JSON of code 1, msg 成功 and data
                // holding type 5 and id "42"; an empty id or a missing bridge sends nothing.
                if (!TextUtils.isEmpty(id) && bridge != null) {
                    bridge.onCallBack(JSON.toJSONString(
                            buildSuccess(MapBuilder.mapOf("type", 5, "id", id))
                    ));
                }
                // The activity is finished whether or not the callback was sent.
                activity.finish();
            }
        }
    };

    private void initViews() {

        // Inflated with no parent, so the layout root's own layout_ attributes are not applied;
        // whoever adds rootView must supply its layout params.
        rootView = LayoutInflater.from(activity).inflate(R.layout.preview_friends_bottom_view, null, false);
        contentText = rootView.findViewById(R.id.content);
        toggleText = rootView.findViewById(R.id.switchText);
        toggleIcon = rootView.findViewById(R.id.switchTag);
        readMoreText = rootView.findViewById(R.id.readMore);
        readMoreGroup = rootView.findViewById(R.id.readMoreGroup);
    }

    private void bindListeners() {
        toggleText.setOnClickListener(clickListener);
        readMoreText.setOnClickListener(clickListener);
    }

    @Override
    public void onModelChanged(int type) {
        super.onModelChanged(type);
        // Needs the views built by getContentView; called earlier, these fields are still null.
        switch (type) {
            case COLLAPSED:
                contentText.setVisibility(View.GONE);
                readMoreGroup.setVisibility(View.GONE);
                toggleText.setText("展开");
                toggleIcon.setImageResource(R.mipmap.icon_point_top);
                break;
            case EXPANDED:
                contentText.setVisibility(View.VISIBLE);
                readMoreGroup.setVisibility(View.VISIBLE);
                toggleText.setText("收起");
                toggleIcon.setImageResource(R.mipmap.icon_point_bottom);
                break;
        }
    }

    @androidx.annotation.Nullable
    @Override
    public View getContentView() {
        // Builds only once; later calls return the same view, so content set afterwards is not
        // shown.
        if (rootView == null) {
            initViews();
            bindData();
            bindListeners();
        }
        return rootView;
    }

    private void bindData() {
        // Null or empty content shows as empty text.
        contentText.setText(TextUtils.isEmpty(content) ? "" : content);
    }

    public void setBridge(com.github.lzyzsd.jsbridge.CallBackFunction bridge) {
        this.bridge = bridge;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }
}
