/*
 * Static helpers that build, style, fill and show wheel pickers from the picker library: a
 * cascading three-level option picker, a single-list option picker, and date pickers for a given
 * range, for dates up to now, and for a year only. Each method takes a Context for resources and a
 * decorView to host the picker, applies the same title, cancel, submit, text, divider and
 * background styling, shows the picker at once and returns it so the caller can keep or dismiss
 * it. The option pickers turn the library's three-index callback into this class's own listener
 * interfaces, while the date pickers hand the caller's OnTimeSelectListener straight to the
 * builder.
 */
package com.jalrelor.people.customdialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.evrirex.custom.pickerview.builder.OptionsPickerBuilder;
import net.evrirex.custom.pickerview.builder.TimePickerBuilder;
import net.evrirex.custom.pickerview.listener.OnOptionsSelectListener;
import net.evrirex.custom.pickerview.listener.OnTimeSelectListener;
import net.evrirex.custom.pickerview.view.OptionsPickerView;
import net.evrirex.custom.pickerview.view.TimePickerView;

/**
 * Holds no state; each call builds a new picker, so showing twice creates two independent pickers.
 */
public class PickerDialogs {

    /**
     * 多选项选择器（联级）
     *
     * @param context
     * @param title
     * @param options1        选项1
     * @param options2        选项2
     * @param options3        选项3
     * @param listener        监听器
     */
    public static OptionsPickerView showMultiOptionPicker(Context context, ViewGroup decorView, String title, List options1, List<List> options2, List<List<List>> options3, final MultiOptionListener listener) {
        /**
         * 构建选择器
         */
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            // Fires when the user confirms; the three ints are positions in options1, the chosen
            // sublist of options2, and the chosen sublist of options3.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (listener != null) {
                    // A null listener is allowed; the selection is then dropped and the picker
                    // only closes.
                    listener.onOptionsSelected(options1, options2, options3);
                }
            }
        }).setTitleText(title)
                //设置文字颜色
                .setTitleColor(context.getResources().getColor(R.color.custom_dialog_black_text))
                .setTitleBgColor(Color.WHITE)
                .setCancelText("取消")
                .setCancelColor(context.getResources().getColor(R.color.custom_dialog_black_text_four))
                .setSubmitText("确定")
                .setSubmitColor(context.getResources().getColor(R.color.custom_dialog_blue))
                .setTextColorCenter(context.getResources().getColor(R.color.custom_dialog_black_text))

                //设置分割线
                .setLineSpacingMultiplier(2f)
                .setDividerColor(context.getResources().getColor(R.color.custom_dialog_black_line_one))

                //设置默认选中项为第一个
                .setSelectOptions(0)
                .setBgColor(context.getResources().getColor(R.color.custom_dialog_white))
                .setDecorView(decorView)
                .build();
        // Data is attached after build and before show so the wheels open filled; options2 and
        // options3 are nested one level per wheel, as their generic types show, so each entry of
        // options1 has its own second-level list.
        optionsPickerView.setPicker(options1, options2, options3);
        // Shown right away; the caller does not need to call show() on the returned view.
        optionsPickerView.show();
        // Returned so the caller can dismiss or refill it later.
        return optionsPickerView;
    }

    /**
     * 单选项选择器
     *
     * @param context 上下文
     * @param title   标题
     * @param list    列表数据
     * @param listener  监听器
     */
    public static OptionsPickerView showSingleOptionPicker(Context context, final ViewGroup decorView, String title, List list, final SingleOptionListener listener) {
        /**
         * 构建选择器
         */
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            // The library always reports three indices; only the first matters because a single
            // list is loaded.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (listener != null) {
                    // Only the first-wheel position is forwarded; with a null listener the choice
                    // is ignored.
                    listener.onOptionSelected(options1);
                }
            }
        }).setTitleText(title)
                //设置文字颜色
                .setTitleColor(context.getResources().getColor(R.color.custom_dialog_black_text))
                .setTitleBgColor(Color.WHITE)
                .setCancelText("取消")
                .setCancelColor(context.getResources().getColor(R.color.custom_dialog_black_text_four))
                .setSubmitText("确定")
                .setSubmitColor(context.getResources().getColor(R.color.custom_dialog_blue))
                .setTextColorCenter(context.getResources().getColor(R.color.custom_dialog_black_text))

                //设置分割线
                .setLineSpacingMultiplier(2f)
                .setDividerColor(context.getResources().getColor(R.color.custom_dialog_black_line_one))

                //设置默认选项为第一个
                .setSelectOptions(0)
                .setBgColor(context.getResources().getColor(R.color.custom_dialog_white))
                .setDecorView(decorView)
                .build();

        // The one-list overload fills only the first wheel.
        optionsPickerView.setPicker(list);
        // Shown immediately, like the other pickers here.
        optionsPickerView.show();
        // Returned for the caller to dismiss or reuse.
        return optionsPickerView;
    }


    /**
     * 范围日期选择器（未传结束日期时，结束日期为endDistance年后的12月31日）
     *
     * @param context  上下文
     * @param title    标题
     * @param st       开始日期
     * @param et       结束日期
     * @param listener 监听器
     */
    public static TimePickerView showRangeDatePicker(Context context, final ViewGroup decorView, String title, Date st, Date et, int endDistance, final OnTimeSelectListener listener) {

        // With no start date, the range begins at the current moment.
        Calendar sCalendar = Calendar.getInstance();
        // The time of st is overwritten below, so only its date part counts.
        if (st != null) sCalendar.setTime(st);

        // Starts as now and is replaced by et or by a computed year end.
        Calendar eCalendar = Calendar.getInstance();
        // A given end date wins over endDistance, which is then ignored.
        if (et != null){
            eCalendar.setTime(et);
        }else {
            // Calendar months are zero-based, so 11 is December; with endDistance 5 the end
            // becomes December 31 five years after the current year, and with 0 it is the end of
            // this year.
            eCalendar.set(eCalendar.get(Calendar.YEAR) + endDistance, 11, 31);
        }

        // Start is moved to 00:00:00 so the whole first day falls in the range.
        sCalendar.set(sCalendar.HOUR_OF_DAY,00);
        // Clears minutes for the start-of-day bound.
        sCalendar.set(sCalendar.MINUTE,00);
        // Clears seconds for the start-of-day bound.
        sCalendar.set(sCalendar.SECOND,00);

        // End is moved to 23:59:59 so the whole last day stays selectable.
        eCalendar.set(eCalendar.HOUR_OF_DAY,23);
        // Last minute of the end day.
        eCalendar.set(eCalendar.MINUTE,59);
        // Last second of the end day.
        eCalendar.set(eCalendar.SECOND,59);

        // The type array shows only year, month and day wheels; the picker opens on the start
        // date, and the result goes straight to the caller's listener.
        TimePickerView rangeDatePickerView = new TimePickerBuilder(context, listener)

                .setDecorView(decorView)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setTitleText(title)

                //设置文字颜色

                .setTitleColor(context.getResources().getColor(R.color.custom_dialog_black_text))
                .setTitleBgColor(Color.WHITE)


                .setCancelText("取消")
                .setCancelColor(context.getResources().getColor(R.color.custom_dialog_black_text_four))

                .setSubmitText("确定")
                .setSubmitColor(context.getResources().getColor(R.color.custom_dialog_blue))

                .setTextColorCenter(context.getResources().getColor(R.color.custom_dialog_black_text))


                //设置分割线
                .setLineSpacingMultiplier(2f)
                .setDividerColor(context.getResources().getColor(R.color.custom_dialog_black_line_one))

                .setRangDate(sCalendar, eCalendar)
                .setDate(sCalendar)
                .build();

        // Shown at once; no extra data call is needed for time pickers.
        rangeDatePickerView.show();
        // Returned so the caller can dismiss it.
        return rangeDatePickerView;
    }

    /**
     * 只能选择今天以前的时间
     *
     * @param context  上下文
     * @param title    标题
     * @param listener 监听器
     */
    public static TimePickerView showDatePickerBeforeToday(Context context, final ViewGroup decorView, String title, final OnTimeSelectListener listener) {

        // The current moment is both the upper bound and the starting position, so no future date
        // can be picked.
        Calendar nowCalendar = Calendar.getInstance();
        //日期控件初始化
        Calendar bCalendar = Calendar.getInstance();
        // Lower bound is January 1, 1900 (month 0 is January); its time of day stays at the
        // current time.
        bCalendar.set(1900, 0, 1);

        // Same styling as the range picker, with year, month and day wheels between 1900 and now.
        TimePickerView datePickerBeforeToday = new TimePickerBuilder(context, listener)

                .setDecorView(decorView)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setTitleText(title)

                //设置文字颜色
                .setTitleColor(context.getResources().getColor(R.color.custom_dialog_black_text))
                .setTitleBgColor(Color.WHITE)

                .setCancelText("取消")
                .setCancelColor(context.getResources().getColor(R.color.custom_dialog_black_text_four))

                .setSubmitText("确定")
                .setSubmitColor(context.getResources().getColor(R.color.custom_dialog_blue))

                .setTextColorCenter(context.getResources().getColor(R.color.custom_dialog_black_text))

                //设置分割线
                .setLineSpacingMultiplier(2f)
                .setDividerColor(context.getResources().getColor(R.color.custom_dialog_black_line_one))


                .setRangDate(bCalendar, nowCalendar)
                .setDate(nowCalendar)
                .build();


        // Shown as soon as it is built.
        datePickerBeforeToday.show();
        // Returned to the caller for later dismissal.
        return datePickerBeforeToday;
    }

    /**
     * 只能选择以前年的时间
     *
     * @param context  上下文
     * @param title    标题
     * @param listener 监听器
     */
    public static TimePickerView showYearPicker(Context context, final ViewGroup decorView, String title, final OnTimeSelectListener listener) {
        // Upper bound and initial position are now, so years after the current one cannot be
        // chosen.
        Calendar nowCalendar = Calendar.getInstance();
        //日期控件初始化
        Calendar bCalendar = Calendar.getInstance();
        // Lower bound year is 1900.
        bCalendar.set(1900, 0, 1);

        // Only the first flag in the type array is true, so just the year wheel appears; the range
        // matches the past-date picker.
        TimePickerView yearPicker = new TimePickerBuilder(context, listener)

                .setDecorView(decorView)
                .setType(new boolean[]{true, false, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setTitleText(title)

                //设置文字颜色
                .setTitleColor(context.getResources().getColor(R.color.custom_dialog_black_text))
                .setTitleBgColor(Color.WHITE)

                .setCancelText("取消")
                .setCancelColor(context.getResources().getColor(R.color.custom_dialog_black_text_four))

                .setSubmitText("确定")
                .setSubmitColor(context.getResources().getColor(R.color.custom_dialog_blue))

                .setTextColorCenter(context.getResources().getColor(R.color.custom_dialog_black_text))

                //设置分割线
                .setLineSpacingMultiplier(2f)
                .setDividerColor(context.getResources().getColor(R.color.custom_dialog_black_line_one))


                .setRangDate(bCalendar, nowCalendar)
                .setDate(nowCalendar)
                .build();


        // Shown immediately.
        yearPicker.show();
        // Returned to the caller; the chosen year reaches the listener as a Date.
        return yearPicker;
    }

    /**
     * 多选项选择器事件
     */
    public interface MultiOptionListener {

        /**
         * 选择完毕(返回选中项位置)
         * @param options1
         * @param options2
         * @param options3
         */
        void onOptionsSelected(int options1, int options2, int options3);


    }

    /**
     * 单选项选择器事件
     */
    public interface SingleOptionListener {

        /**
         * 选择完毕(返回选中项位置)
         * @param options1
         */
        void onOptionSelected(int options1);
    }
}
