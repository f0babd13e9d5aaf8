/*
 * Applies Android text styles to the first occurrence of a target substring in a message, either
 * straight onto a TextView or as a returned spannable that the caller sets. Each method finds the
 * target with indexOf, so only the first match is styled, and the range ends at start plus the
 * target length. The TextView helpers show the plain message when the target is empty or not
 * found. buildClickableSpans styles several targets at once from parallel arrays of text, packed
 * int colors and optional click spans. The other methods take colors as strings for
 * Color.parseColor.
 */
package com.jalrelor.people.common.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * SpannableString 工具类
 */
public class SpanTextUtils {


    /**
     * 将文字更改为选中色
     * @param textView
     * @param msg   原文
     * @param color  具体值 #111111
     * @param modify 需要修改为的字
     */
    public static void setColoredSizedText(TextView textView,String msg,String modify,String color,int size){


        // A null view is ignored, so callers can pass a view that may not be bound yet.
        if (textView == null){
            return;
        }

        // With an empty message or target there is nothing to style, so the raw message is shown
        // as is, even when it is null or empty.
        if (TextUtils.isEmpty(msg)||TextUtils.isEmpty(modify)){
            textView.setText(msg);
            return;
        }

        // For msg "合计 ¥20" and modify "¥20", start is 3 and end is 6, and only characters 3 to 5
        // change. A missing target gives start -1, and the check below then shows the plain text.
        int start=msg.indexOf(modify);
        int end=start+modify.length();

        if(start < 0||end < 0||end <= start){

            textView.setText(msg);
            return;

        }


        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(msg);

        // The true flag makes size a dp value rather than pixels, and both spans cover the same
        // range. Color.parseColor throws IllegalArgumentException for a string it can't parse, and
        // that exception reaches the caller from here.
        spannableBuilder.setSpan(new AbsoluteSizeSpan(size, true), start,end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableBuilder);





    }


    /**
     * 给txt加上删除线
     *
     * @param textView
     * @param txtInfoTotal  原文
     * @param modify 选中的文字
     */
    public static void setStrikethroughText(TextView textView, String txtInfoTotal, String modify) {

        if (textView == null){
            return;
        }

        if (TextUtils.isEmpty(txtInfoTotal)||TextUtils.isEmpty(modify)){
            textView.setText(txtInfoTotal);
            return;
        }

        int start=txtInfoTotal.indexOf(modify);
        int end=start+modify.length();

        if(start < 0||end < 0||end <= start){

            textView.setText(txtInfoTotal);
            return;

        }

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(txtInfoTotal);

        // EXCLUSIVE_EXCLUSIVE keeps the strike line from spreading to text later inserted at
        // either edge of the range.
        spannableBuilder.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableBuilder);

    }


    /**
     *  Textview 局部加粗变色
     * @param textView
     * @param txtInfoTotal  原文
     * @param colorStr  具体值 #111111
     * @param boldText  需要加粗的字
     * @param needBold  是否需要加粗
     */
    public static void setColoredText(TextView textView, String txtInfoTotal, String boldText,String colorStr, boolean needBold) {

        if (textView == null){
            return;
        }

        if (TextUtils.isEmpty(txtInfoTotal)||TextUtils.isEmpty(boldText)){
            textView.setText(txtInfoTotal);
            return;
        }

        SpannableString spannableBuilder = new SpannableString(txtInfoTotal);
        int start=txtInfoTotal.indexOf(boldText);

        int end=start+boldText.length();

        if(start < 0||end < 0||end <= start){
            textView.setText(txtInfoTotal);
            return;
        }

        // The color is applied every time, while bold is added over the same range only when
        // needBold is set. A color string that can't be parsed throws to the caller.
        spannableBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(colorStr)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (needBold) {
            spannableBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableBuilder);

    }






    /**
     * 将部分文字更改为选中色
     * @param msg  原文
     * @param color  具体值 #111111
     * @param modify 需要修改为的字
     */
    public static SpannableString buildColoredSpannable(String msg, String modify,String color,boolean bold){
        // A null message yields an empty spannable rather than null, so the result can always be
        // set on a view.
        if (msg == null){
            return new SpannableString("");
        }
        SpannableString sp=new SpannableString(msg);
        if (TextUtils.isEmpty(msg)||TextUtils.isEmpty(modify)){
            return sp;
        }
        // A missing target gives start -1, and setSpan then throws. That error and a bad color
        // string are both caught here, so the caller gets the plain message back instead of an
        // exception.
        try {
        int start=msg.indexOf(modify);
        int end=start+modify.length();
            sp.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bold) {
                sp.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return sp;
    }


    /**
     * 将部分文字更改为选中色，不做空值与位置校验
     * @param msg  原文
     * @param modify 需要修改为的字
     * @param color  具体值 #111111
     */
    public static SpannableString buildColoredSpannableStrict(String msg, String modify, String color, boolean bold) {
        // The caller must pass a non-null msg that contains modify, plus a color string that can
        // be parsed. Otherwise indexOf, setSpan or parseColor throws straight to the caller.
        SpannableString sp=new SpannableString(msg);
        int start=msg.indexOf(modify);
        int end=start+modify.length();
        sp.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            sp.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }


    /**
     *  Textview 局部可以点击变色
     * @param text  原文
     * @param item  具体选中值数据
     * @param colors  颜色值
     * @param clickableSpans  可点击的span
     */
    public static CharSequence buildClickableSpans(String text, String[] item, int[] colors, ClickableSpan[] clickableSpans){
        // With no targets or no colors, the plain String is returned instead of a spannable, so
        // callers should treat the result only as a CharSequence.
        if (item == null||colors == null){
            return text;
        }
        // Targets, colors and click spans are indexed together, so mismatched lengths throw before
        // any styling. A null clickableSpans array means the targets are colored only.
        if (item.length != colors.length){
            throw new RuntimeException("修改的内容与色值必须长度一致");
        }
        if (clickableSpans != null&&item.length != clickableSpans.length){
            throw new RuntimeException("修改的内容与色值必须长度一致");
        }
        SpannableString sp=new SpannableString(text);
        for (int i=0;i<item.length;i++){
            // Each target is styled at its first occurrence only, and targets that are not found
            // are skipped. For text "查看协议" and item "协议", the range is 2 to 4.
            int start=text.indexOf(item[i]);
            if (start < 0){
                continue;
            }
            int end=start+item[i].length();
            sp.setSpan(new ForegroundColorSpan(colors[i]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A null entry leaves that target colored but not clickable. For clicks to reach a
            // ClickableSpan, the TextView also needs a movement method such as LinkMovementMethod.
            if (clickableSpans!=null&&clickableSpans[i]!=null) {
                sp.setSpan(clickableSpans[i],start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sp;
    }
}
