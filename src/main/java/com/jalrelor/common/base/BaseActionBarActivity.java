/*
 * Gives MVP activities a custom action bar made of a title, left and right containers, a divider
 * line and a state bar, each found by id. It answers the base class's flag queries (action bar and
 * status bar on, root background off), shows the divider after creation and caches the bar views.
 * The set* methods rebuild the left or right container from an int type code, inflating a text,
 * icon, back or server view into it.
 */
package com.jalrelor.common.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalrelor.common.base.mvp.BasePresenter;

public abstract class BaseActionBarActivity<P extends BasePresenter> extends BaseMvpActivity<P> {

    /**
     * Cached bar views. The get*Layout methods, getActionLine, getStateBarLine and the set*
     * methods fill a null field with findViewById. getLeftActionView and getRightActionView return
     * the field as it is.
     */
    private RelativeLayout leftAction;
    private RelativeLayout rightAction;
    private TextView titleView;

    private LinearLayout actionLine;
    private LinearLayout stateBar;

    /**
     * Answers the base class's action-bar query with true; isStatusBar and isVisibleRootBg below
     * answer its other flags.
     */
    @Override
    protected boolean isActionBar() {
        return true;
    }

    /**
     * colorId is a color resource id, resolved through the application's resources, not a color
     * value. A raw ARGB int makes getColor throw Resources.NotFoundException.
     */
    protected void setTitleWithColor(String title,int colorId){
        if (titleView == null) {
            titleView = findViewById(R.id.basic_action_title);
        }
        titleView.setTextColor(BaseApplication.getApplication().getResources().getColor
                (colorId));
        titleView.setText(title);
    }

    protected LinearLayout getStateBarLine() {
        if (stateBar == null)
            stateBar = findViewById(R.id.basic_state_bar);
        return stateBar;
    }

    @Override
    protected boolean isVisibleRootBg() {
        return false;
    }

    @Override
    protected boolean isStatusBar() {
        return true;
    }

    /**
     * The lookups run after super.onCreate, so they find views in whatever content view exists by
     * then. The divider line is made visible whenever it is found.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionLine = findViewById(R.id.basic_activity_action_line);
        if (actionLine != null) {
            actionLine.setVisibility(View.VISIBLE);
        }
        leftAction = findViewById(R.id.basic_action_left);
        titleView = findViewById(R.id.basic_action_title);
        rightAction = findViewById(R.id.basic_action_right);
    }

    /**
     * 获得Actionbar左边View容器
     */
    protected RelativeLayout getLeftActionLayout() {
        if (leftAction == null)
            leftAction = findViewById(R.id.basic_action_left);
        return leftAction;
    }

    /**
     * Returns the cached field without any lookup, so it is null if onCreate has not run or found
     * no basic_action_left.
     */
    public RelativeLayout getLeftActionView() {
        return leftAction;
    }

    public RelativeLayout getRightActionView() {
        return rightAction;
    }


    /**
     * 获得ActionBar分隔线
     */
    protected LinearLayout getActionLine() {
        if (actionLine == null)
            actionLine = findViewById(R.id.basic_activity_action_line);
        return actionLine;
    }

    /**
     * 获得Actionbar右边View容器
     */
    protected RelativeLayout getRightActionLayout() {
        if (rightAction == null)
            rightAction = findViewById(R.id.basic_action_right);
        return rightAction;
    }

    /**
     * 按照指定类型主动设置左边View内容
     */
    protected void setLeftAction(int type, int icon, String text, int colorId) {
        // Each call clears the container and makes it visible, so the new view replaces the old
        // one. Type 0 reads icon as a string resource id for the text. Type 1 shows icon as an
        // image. Type 2 inflates base_login_back with icon and text, and colours the text only
        // when colorId is nonzero. Any other type leaves the container empty but visible. Example:
        // setLeftAction(2, backIcon, "Back", 0) shows the icon and "Back" in the layout's own text
        // colour.
        if (leftAction == null)
            leftAction = findViewById(R.id.basic_action_left);
        leftAction.removeAllViews();
        leftAction.setVisibility(View.VISIBLE);
        if (type == 0) {
            // Inflated with a null root, so the child's size comes from the WRAP_CONTENT params
            // passed to addView.
            View child = getLayoutInflater().inflate(R.layout.base_left_textview, null);
            TextView view = child.findViewById(R.id.text);
            view.setText(BaseApplication.getApplication().getResources().getString(icon));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            leftAction.addView(child, params);
        } else if (type == 1) {
            View child = getLayoutInflater().inflate(R.layout.base_left_imageview, null);
            ImageView view = child.findViewById(R.id.icon);
            view.setImageResource(icon);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            leftAction.addView(child, params);
        } else if (type == 2) {
            View child = getLayoutInflater().inflate(R.layout.base_login_back, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = child.findViewById(R.id.back_text);
            ImageView view = child.findViewById(R.id.back_icon);
            view.setImageResource(icon);
            textView.setText(text);
            if (colorId != 0) {
                textView.setTextColor(BaseApplication.getApplication().getResources()
                        .getColor(colorId));
            }
            leftAction.addView(child, params);
        }
    }

    /**
     * 按照指定类型主动设置右边View的内容
     */
    protected void setRightAction(int type, int icon) {
        // Clears the container the same way as setLeftAction. Type 0 treats icon as a string
        // resource id and type 1 as an image; any other type leaves the right container empty but
        // visible.
        if (rightAction == null)
            rightAction = findViewById(R.id.basic_action_right);
        rightAction.removeAllViews();
        rightAction.setVisibility(View.VISIBLE);
        if (type == 0) {
            View child = getLayoutInflater().inflate(R.layout.base_right_textview, null);
            TextView textView = child.findViewById(R.id.text);
            textView.setText(BaseApplication.getApplication().getResources().getString(icon));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rightAction.addView(child, params);
        } else if (type == 1) {
            View child = getLayoutInflater().inflate(R.layout.base_right_imageview, null);
            ImageView view = child.findViewById(R.id.icon);
            view.setImageResource(icon);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rightAction.addView(child, params);
        }
    }

    /**
     * 按照指定类型主动设置 服务器右边View的内容
     */
    protected void setRightServerAction(int type, int icon, String server) {
        // Adds type 2 to the setRightAction behaviour: it inserts the base_login_server layout as
        // it is, without reading icon.
        if (rightAction == null)
            rightAction = findViewById(R.id.basic_action_right);
        rightAction.removeAllViews();
        rightAction.setVisibility(View.VISIBLE);
        if (type == 0) {
            View child = getLayoutInflater().inflate(R.layout.base_right_textview, null);
            TextView textView = child.findViewById(R.id.text);
            textView.setText(BaseApplication.getApplication().getResources().getString(icon));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rightAction.addView(child, params);
        } else if (type == 1) {
            View child = getLayoutInflater().inflate(R.layout.base_right_imageview, null);
            ImageView view = child.findViewById(R.id.icon);
            view.setImageResource(icon);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rightAction.addView(child, params);
        } else if (type == 2) {
            View child = getLayoutInflater().inflate(R.layout.base_login_server, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rightAction.addView(child, params);
        }
    }
}
