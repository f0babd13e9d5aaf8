// Stand-in for the loper7 date_time_picker (com.loper7.date_time_picker, which can't be had here), written from the app's calls.
package com.loper7.date_time_picker.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Calendar;

/**
 * A bottom sheet with a title, the platform DatePicker (and a TimePicker when hours or minutes are
 * among the display types) and choose/cancel buttons. Choosing hands the picked time in
 * milliseconds to the choose listener. Style settings (background model, picker layout, colours
 * other than the theme colour) are kept only.
 */
public class CardDatePickerDialog extends BottomSheetDialog {
    /**
     * SECOND has no picker in this dialog, so a chosen time always has zero seconds. The library
     * shows a wheel for each display type it is given, seconds included.
     */
    public static final int YEAR = 0;
    public static final int MONTH = 1;
    public static final int DAY = 2;
    public static final int HOUR = 3;
    public static final int MIN = 4;
    public static final int SECOND = 5;

    public static final int CARD = 0;
    public static final int CUBE = 1;
    public static final int STACK = 2;

    private final Builder builder;
    private DatePicker datePicker;
    private TimePicker timePicker;

    private CardDatePickerDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        setContentView(createContent(context));
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    private boolean shows(int type) {
        if (builder.displayTypes == null || builder.displayTypes.length == 0) {
            return true;
        }
        for (int t : builder.displayTypes) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    private View createContent(Context context) {
        int pad = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        Calendar calendar = Calendar.getInstance();
        if (builder.defaultMillisecond > 0) {
            calendar.setTimeInMillis(builder.defaultMillisecond);
        }
        // The platform DatePicker always shows year, month and day. Leaving MONTH or DAY out of
        // the display types therefore changes only the result built in selectedMillis, not what
        // the user sees. The library hides the wheels of types that are not given.
        datePicker = new DatePicker(context);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        if (builder.minTime > 0) {
            datePicker.setMinDate(builder.minTime);
        }
        if (builder.maxTime > 0) {
            datePicker.setMaxDate(builder.maxTime);
        }
        root.addView(datePicker);

        if (shows(HOUR) || shows(MIN)) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(calendar.get(Calendar.MINUTE));
            root.addView(timePicker);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(builder.cancelText);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (builder.onCancel != null) {
                builder.onCancel.onCancel();
            }
        });
        Button choose = new Button(context);
        choose.setText(builder.chooseText);
        if (builder.themeColor != 0) {
            choose.setTextColor(builder.themeColor);
        }
        choose.setOnClickListener(v -> {
            long millis = selectedMillis();
            dismiss();
            if (builder.onChoose != null) {
                builder.onChoose.onChoose(millis);
            }
        });
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        buttons.addView(cancel, half);
        buttons.addView(choose, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        return root;
    }

    /** The picked time; fields not shown (for example the day when only year and month are) take their first value. */
    private long selectedMillis() {
        Calendar c = Calendar.getInstance();
        c.clear();
        int year = datePicker.getYear();
        int month = shows(MONTH) ? datePicker.getMonth() : 0;
        int day = shows(DAY) ? datePicker.getDayOfMonth() : 1;
        int hour = timePicker != null && shows(HOUR) ? timePicker.getHour() : 0;
        int minute = timePicker != null && shows(MIN) ? timePicker.getMinute() : 0;
        c.set(year, month, day, hour, minute, 0);
        return c.getTimeInMillis();
    }

    private static int dp(Context context, int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    public interface OnChooseListener {
        void onChoose(long millisecond);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public static class Builder {
        private final Context context;
        String title;
        int[] displayTypes;
        int backGroundModel = CARD;
        /**
         * showBackNow, showDateLabel, chooseDateModel, showFocusDateInfo and wrapSelectorWheel are
         * stored and never read in this dialog. The library uses them to change its picker and
         * buttons.
         */
        boolean showBackNow = true;
        long defaultMillisecond;
        int pickerLayout;
        long maxTime;
        long minTime;
        boolean showDateLabel = true;
        int chooseDateModel;
        boolean showFocusDateInfo = true;
        int themeColor;
        int assistColor;
        int dividerColor;
        boolean wrapSelectorWheel = true;
        boolean touchHideable = true;
        String chooseText = "确定";
        String cancelText = "取消";
        OnChooseListener onChoose;
        OnCancelListener onCancel;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDisplayType(int... types) {
            this.displayTypes = types;
            return this;
        }

        public Builder setBackGroundModel(int model) {
            this.backGroundModel = model;
            return this;
        }

        public Builder showBackNow(boolean show) {
            this.showBackNow = show;
            return this;
        }

        public Builder setDefaultTime(long millisecond) {
            this.defaultMillisecond = millisecond;
            return this;
        }

        public Builder setPickerLayout(int layoutResId) {
            this.pickerLayout = layoutResId;
            return this;
        }

        public Builder setMaxTime(long millisecond) {
            this.maxTime = millisecond;
            return this;
        }

        public Builder setMinTime(long millisecond) {
            this.minTime = millisecond;
            return this;
        }

        public Builder showDateLabel(boolean show) {
            this.showDateLabel = show;
            return this;
        }

        public Builder setChooseDateModel(int model) {
            this.chooseDateModel = model;
            return this;
        }

        public Builder showFocusDateInfo(boolean show) {
            this.showFocusDateInfo = show;
            return this;
        }

        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder setAssistColor(int color) {
            this.assistColor = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public Builder setWrapSelectorWheel(boolean wrap) {
            this.wrapSelectorWheel = wrap;
            return this;
        }

        public Builder setTouchHideable(boolean hideable) {
            this.touchHideable = hideable;
            return this;
        }

        public Builder setOnChoose(String text, OnChooseListener listener) {
            if (text != null) {
                this.chooseText = text;
            }
            this.onChoose = listener;
            return this;
        }

        public Builder setOnCancel(String text, OnCancelListener listener) {
            if (text != null) {
                this.cancelText = text;
            }
            this.onCancel = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            CardDatePickerDialog dialog = new CardDatePickerDialog(context, this);
            dialog.setCanceledOnTouchOutside(touchHideable);
            return dialog;
        }
    }
}
