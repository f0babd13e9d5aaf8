/*
 * Restricts what an EditText accepts and formats a phone number shown in a TextView. The many
 * public entry points only forward to setupInputFilter or limitPrefix, and both of those reach
 * addFilter. addFilter appends to the filters the view already has. Each filter builds the whole
 * text the edit would produce and checks it. It returns "" to drop the typed characters, or null
 * to let the edit through. setSeparator works differently: it attaches a TextWatcher that rebuilds
 * the text after every change.
 */
package com.jalrelor.common.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 输入框工具：金额/数字输入（最多两位小数）、手机号首位限制、手机号分隔显示、光标移到末尾
 */
public class EditTextUtils {

    /** 小数点后最多位数 */
    private static final int DECIMAL_DIGITS = 2;

    //---------------------------------------- 金额/数字 ----------------------------------------

    /** 只能输入数字和一个小数点，小数点后最多两位，不能以小数点开头 */
    public static void setupInputFilter(EditText editText) {
        // Calling this twice appends a second copy of the filter; both copies check the same rule,
        // so what is accepted does not change.
        addFilter(editText, new DecimalInputFilter());
    }

    /**
     * Each method from here down to initHighPriceInput only calls setupInputFilter.
     */
    public static void applyInputFilter(EditText editText) {
        setupInputFilter(editText);
    }

    public static void bindInputFilter(EditText editText) {
        setupInputFilter(editText);
    }

    public static void bindInput(EditText editText) {
        setupInputFilter(editText);
    }

    public static void setInputFilter(EditText editText) {
        setupInputFilter(editText);
    }

    public static void setPriceInputFilter(EditText editText) {
        setupInputFilter(editText);
    }

    public static void setMaxPriceInputFilter(EditText editText) {
        setupInputFilter(editText);
    }

    /** 价格区间的最低价 */
    public static void initLowPriceInput(EditText editText) {
        setupInputFilter(editText);
    }

    /** 价格区间的最高价 */
    public static void initHighPriceInput(EditText editText) {
        setupInputFilter(editText);
    }

    //---------------------------------------- 首位限制 ----------------------------------------

    /** 输入内容只能以 prefix 开头（如手机号首位必须是 1） */
    public static void limitPrefix(EditText editText, String prefix) {
        // A null prefix becomes "" inside PrefixInputFilter, and every text starts with "", so
        // that case accepts everything.
        addFilter(editText, new PrefixInputFilter(prefix));
    }

    public static void setPrefix(EditText editText, String prefix) {
        limitPrefix(editText, prefix);
    }

    public static void setInputFilter(EditText editText, String prefix) {
        limitPrefix(editText, prefix);
    }

    public static void applyInputLimit(EditText editText, String prefix) {
        limitPrefix(editText, prefix);
    }

    public static void applyInputFilter(EditText editText, String prefix) {
        limitPrefix(editText, prefix);
    }

    //---------------------------------------- 其它 ----------------------------------------

    /** 光标移到末尾 */
    public static void setCursorToEnd(EditText editText) {
        if (editText == null) {
            return;
        }
        // A null text is treated as length 0, which puts the cursor at the start.
        editText.setSelection(editText.getText() == null ? 0 : editText.getText().length());
    }

    /** 手机号按 3-4-4 显示，中间插入 separator，如 "138 1234 5678" */
    public static void setSeparator(final TextView textView, final String separator) {
        if (textView == null) {
            return;
        }
        textView.addTextChangedListener(new TextWatcher() {
            // formatting is true while this watcher rewrites the text itself. The nested callbacks
            // from that rewrite then return early, and they do not count as a separator being
            // deleted.
            private boolean formatting;
            private boolean deletedSeparator;
            private int deleteAt;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This is set only when an edit removes exactly the separator text and inserts
                // nothing, as a backspace over the space does. deleteAt then holds the position of
                // the separator.
                deletedSeparator = !formatting && count > 0 && after == 0
                        && s.subSequence(start, start + count).toString().equals(separator);
                deleteAt = start;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String text = s.toString();
                // Example with "138 1234" and a backspace on the space: deleteAt is 3 and the text
                // becomes "1381234". Cutting out index 2 gives "131234", which is re-spaced below
                // as "131 234". Without this step the separator would be put straight back, and
                // the cursor could never get past it.
                if (deletedSeparator && deleteAt > 0 && deleteAt <= text.length()) {
                    // 删除分隔符时一并删除其前面的数字
                    text = text.substring(0, deleteAt - 1) + text.substring(deleteAt);
                }
                deletedSeparator = false;
                String digits = text.replace(separator, "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // Once the separators are stripped, one is inserted before digits 3 and 7. For
                    // example, "13812345678" becomes "138 1234 5678". Digits past the eleventh get
                    // no further separator.
                    if (i == 3 || i == 7) {
                        sb.append(separator);
                    }
                    sb.append(digits.charAt(i));
                }
                String formatted = sb.toString();
                // The text is replaced only when it differs. This ends the cycle, because the
                // replace fires this watcher again.
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
        // 已有文字按格式重设一次
        if (textView.getText() != null && textView.getText().length() > 0) {
            // setText sends the existing text through the watcher once, so text set before the
            // watcher was attached is formatted too.
            textView.setText(textView.getText().toString());
        }
    }

    private static void addFilter(EditText editText, InputFilter filter) {
        if (editText == null) {
            return;
        }
        // The existing filters are copied into a list and the new one is added last. Filters set
        // earlier, such as a length limit, are kept.
        List<InputFilter> filters = new ArrayList<>(Arrays.asList(editText.getFilters()));
        filters.add(filter);
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    /** 数字，最多一个小数点，小数点后最多两位，小数点不能在首位 */
    static class DecimalInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // This is the text after the edit: dest before dstart, then the typed part of source,
            // then dest from dend on. For example, typing "5" at the end of "12." gives "12.5".
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            if (result.isEmpty()) {
                return null;
            }
            // The text must be one or more digits, optionally followed by a dot and at most two
            // digits. "12." and "0.99" pass. ".5", "1.2.3" and "1.234" are refused.
            if (!result.matches("\\d+(\\.\\d{0," + DECIMAL_DIGITS + "})?")) {
                return "";
            }
            return null;
        }
    }

    /** 结果不是以 prefix 开头时拒绝这次输入 */
    static class PrefixInputFilter implements InputFilter {
        private final String prefix;

        PrefixInputFilter(String prefix) {
            this.prefix = prefix == null ? "" : prefix;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            // prefix.startsWith(result) lets a prefix longer than one character be typed one
            // character at a time. With prefix "1", typing "2" into an empty field gives "2". That
            // matches neither test, so the edit is dropped.
            if (result.isEmpty() || result.startsWith(prefix) || prefix.startsWith(result)) {
                return null;
            }
            return "";
        }
    }
}
