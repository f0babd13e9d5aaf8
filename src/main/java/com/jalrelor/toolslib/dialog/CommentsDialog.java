/*
 * Shows a full-window, transparent comment input dialog with an EditText and a send button. After
 * the first layout the soft keyboard opens after 200 ms. From then on, each global layout
 * schedules a check that measures the keyboard from the visible frame of the activity window and
 * reports shows, hides and heights to optional listeners. When the dismissOnKeyboardHide flag is
 * set, the dialog closes as the keyboard hides or the empty area is tapped. Builder copies the
 * settings, and show(String) picks the fragment manager of the host.
 */
package com.jalrelor.toolslib.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.listeners.ClickGuardListener;

import com.jalrelor.toolslib.R;
import com.jalrelor.toolslib.dialog.base.BaseDialogFragment;

import app.util.Logger;

import display.DensityUtils;

/**
 * 评论弹框Fragment
 */
public class CommentsDialog extends BaseDialogFragment {
    /**
     * keyboardShown marks that a positive keyboard height has been seen once; keyboardVisible
     * tracks the current state after that, and keyboardHeight holds the last measurement.
     */
    private static final String TAG = CommentsDialog.class.getSimpleName();
    private AppCompatActivity activity;
    private Fragment fragment;

    private String hint;
    private String text;
    private SendListener sendListener;
    private KeyboardStateListener keyboardStateListener;
    private KeyboardHeightListener keyboardHeightListener;
    private boolean dismissOnKeyboardHide;

    private EditText editText;
    private TextView sendView;

    private View rootView;
    private int keyboardHeight = 0;
    private boolean keyboardShown = false;
    private boolean keyboardVisible = false;

    /**
     * Back closes the dialog and is consumed; every other key returns false and keeps default
     * handling.
     */
    private boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                dismiss();
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Runs on every onCreateView; existing text is set with the cursor at its end.
     */
    private void setupViews() {
        setupKeyListener();
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
            editText.setSelection(editText.getText().length());
        }
        editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the keyboard is requested only once per setup,
                // 200 ms after the first layout pass.
                editText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Log.i(TAG, "onGlobalLayout: ");
                editText.postDelayed(() -> showInput(editText), 200);
            }
        });

    }

    private void setupKeyListener() {
        getDialog().setOnKeyListener((dialogInterface, i, keyEvent) -> onKey(dialogInterface, i, keyEvent));
    }

    private void findViews(View root) {
        editText = root.findViewById(R.id.edit);
        sendView = root.findViewById(R.id.send);
    }


    private void checkKeyboardLater() {
        checkKeyboardState();
    }

    /**
     * The first block handles changes once a keyboard has been seen; the second only handles the
     * first appearance. They are ordered so the first show is reported once, by the second block.
     */
    private void checkKeyboardState() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        Rect alertLayoutRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(alertLayoutRect);
        // Keyboard height is the root view height minus the bottom of the visible frame and the
        // navigation bar height. For example, a 2400 px root with the frame ending at 1500 and no
        // navigation bar gives 900, and 0 when nothing covers the window.
        int height = Math.max(0, decorView.getRootView().getHeight() - alertLayoutRect.bottom
                - DensityUtils.getNavigationBarHeight(activity));
        keyboardHeight = height;
        // A state change fires only on a transition, visible to 0 or hidden to positive; the
        // height listener still fires on every check after the first show, for example 900 + 120 =
        // 1020 as the visible height for a 120 px field.
        if (keyboardShown) { //键盘变化
            if (keyboardVisible && height == 0) { //当前键盘是收起状态，键盘不存在高度，则判定为收起键盘
                keyboardVisible = false;
                if (keyboardStateListener != null) {  //键盘收起
                    keyboardStateListener.onKeyboardHide();
                }
                // With dismissOnKeyboardHide set, closing the keyboard by any means also closes
                // the dialog.
                if (dismissOnKeyboardHide) {
                    dismiss();
                }
            } else if (!keyboardVisible && height > 0) { //当前键盘是显示状态，键盘高度大于0，则判定为显示键盘
                keyboardVisible = true;
                if (keyboardStateListener != null) {  //键盘弹出
                    keyboardStateListener.onKeyboardShow(height);
                }
            } else {
                Logger.info("dev", "》》》其他操作》》");
            }
            if (keyboardHeightListener != null) {
                int viewHeight = editText.getHeight();
                keyboardHeightListener.onKeyboardHeightChanged(viewHeight, keyboardHeight + viewHeight, keyboardHeight);
            }
        }

        if (!keyboardShown && keyboardHeight > 0) {
            keyboardShown = true;
            keyboardVisible = true;
            if (keyboardStateListener != null) {  //键盘弹出
                keyboardStateListener.onKeyboardShow(keyboardHeight);
            }
            if (keyboardHeightListener != null) {
                int viewHeight = editText.getHeight();
                keyboardHeightListener.onKeyboardHeightChanged(viewHeight, keyboardHeight + viewHeight, keyboardHeight);
            }
        }
    }

    /**
     * The layout listener from setClick is never removed, so every layout pass posts a check 100
     * ms later.
     */
    private void postKeyboardCheck() {
        editText.postDelayed(() -> checkKeyboardLater(), 100);

    }

    /**
     * Returning true for every event, ACTION_DOWN included, keeps the gesture stream coming, so
     * ACTION_UP on the empty area reaches this method.
     */
    private boolean onRootTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            hideInput();
            if (dismissOnKeyboardHide) {
                dismiss();
            }
        }
        return true;
    }

    /**
     * Focus is requested before showSoftInput, because the input method opens for the focused
     * view.
     */
    private void showInput(View view) {
        Log.i(TAG, "showInput: ");
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    /**
     * Send needs text that is not blank after trimming, but passes the untrimmed text; with no
     * sendListener the keyboard is only hidden and the dialog stays open.
     */
    private void setClick() {
        sendView.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (lastViewId == -1) return;
                if (editText.getText().toString().trim().length() > 0) {
                    if (sendListener != null) {
                        // The dialog is dismissed before onSend runs, and the field is cleared
                        // after it.
                        dismiss();
                        sendListener.onSend(editText.getText().toString());
                        editText.setText("");
                    }
                    hideInput();
                } else {
                    Toast.makeText(v.getContext(), "请输入", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rootView.setOnTouchListener((view, event) -> onRootTouch(view, event));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText.getViewTreeObserver().addOnGlobalLayoutListener(() -> postKeyboardCheck());

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle runs in onCreate, before the dialog is created, so the no-title style takes
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.CommentsDialogFragment);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.comments_dialog, null, false);
            // Bottom padding of the navigation bar height keeps the input row above the bar.
            int navigationBarHeight = DensityUtils.getNavigationBarHeight(getContext());
            if (navigationBarHeight > 0) {
                rootView.setPadding(0, 0, 0, navigationBarHeight);
            }

            findViews(rootView);
            setClick();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        setupViews();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A full-window transparent window with no dim makes the area around the input look empty
        // while still catching taps for onRootTouch.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public CommentsDialog() {

    }

    private CommentsDialog(AppCompatActivity activity) {
        this.activity = activity;
    }

    private CommentsDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    public static class Builder {
        private String hint;
        private String text;
        private SendListener sendListener;
        private KeyboardStateListener keyboardStateListener;
        private KeyboardHeightListener keyboardHeightListener;
        private boolean dismissOnHide = true;

        /**
         * The fragment becomes the host when activity is null; dismissOnHide is true unless
         * changed.
         */
        private CommentsDialog build(AppCompatActivity activity, Fragment fragment) {
            CommentsDialog dialog;
            if (activity == null) {
                dialog = new CommentsDialog(fragment);
            } else {
                dialog = new CommentsDialog(activity);
            }
            dialog.hint = hint;
            dialog.text = text;
            dialog.sendListener = sendListener;
            dialog.keyboardStateListener = keyboardStateListener;
            dialog.keyboardHeightListener = keyboardHeightListener;
            dialog.dismissOnKeyboardHide = dismissOnHide;
            return dialog;
        }


        public Builder hint(String text) {
            this.hint = text;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder sendListener(SendListener sendListener) {
            this.sendListener = sendListener;
            return this;
        }

        public Builder keyboardListener(KeyboardStateListener keyboardStateListener) {
            this.keyboardStateListener = keyboardStateListener;
            return this;
        }

        public Builder heightListener(KeyboardHeightListener keyboardHeightListener) {
            this.keyboardHeightListener = keyboardHeightListener;
            return this;
        }

        public Builder dismissOnHide(boolean dismissOnHide) {
            this.dismissOnHide = dismissOnHide;
            return this;
        }

        /**
         * This only builds the dialog; it appears after show(String) is called on the result.
         */
        public CommentsDialog show(AppCompatActivity activity) {
            return build(activity, null);
        }

        public CommentsDialog showFragment(Fragment fragment) {
            return build(null, fragment);
        }

    }

    /**
     * Uses the activity's support fragment manager when an activity was given, otherwise the host
     * fragment's child manager.
     */
    public void show(@NonNull String tag) {
        show(activity == null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager(), tag);
    }

    public interface SendListener {
        void onSend(String text);
    }


    public interface KeyboardStateListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide();
    }

    public interface KeyboardHeightListener {
        /**
         * viewHeight is the input field's height, keyboardHeight the measured keyboard, and
         * visibleHeight their sum.
         */
        void onKeyboardHeightChanged(int viewHeight, int visibleHeight, int keyboardHeight);
    }
}
