/*
 * Holds a coin balance, the locked part of that balance, and a list of deduction options. Each
 * option offers a money discount in return for a number of coins. The balance text is cached on
 * first read, while the locked-coin text is rebuilt on every call. Each option builds its label
 * once as a SpannableString with the yen sign and amount coloured red.
 */
package com.jalrelor.people.vip.bean;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class CurrencyPopupBean {

    private int coinNum;
    private int lockCoinNum;
    private String lockCoinNumStr;
    private String coinNumStr;
    private List<CurrencyBean> mCurrencyBeans;


    /**
     * Cached after the first call, so a later setCoinNum doesn't change the returned text.
     */
    public String getCoinNumStr() {
        if (TextUtils.isEmpty(coinNumStr)) {
            coinNumStr = String.valueOf(coinNum);
        }
        return coinNumStr;
    }

    public String getLockCoinNumStr() {

        // Rebuilt on each call: a count of zero or less gives an empty string, and 3 gives
        // "(其中含3被绑定)".
        if (lockCoinNum <= 0) {
            lockCoinNumStr = "";
        } else {
            lockCoinNumStr = "(其中含" + lockCoinNum + "被绑定)";
        }
        return lockCoinNumStr;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public List<CurrencyBean> getCurrencyBeans() {
        return mCurrencyBeans;
    }

    public int getLockCoinNum() {
        return lockCoinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setCurrencyBeans(List<CurrencyBean> currencyBeans) {
        mCurrencyBeans = currencyBeans;
    }

    public void setLockCoinNum(int lockCoinNum) {
        this.lockCoinNum = lockCoinNum;
    }

    /**
     * One deduction choice; isSelect marks the option that was picked.
     */
    public static class CurrencyBean {

        private double deductionMoney;
        private int useCoinNum;
        private boolean isSelect;
        private long id;
        /**
         * Built once on first access, so later setters don't change the label.
         */
        private SpannableString contentStr;

        public SpannableString getContentStr() {
            if (contentStr == null) {
                // The double is appended in its Double.toString form, so 5.0 becomes "5.0".
                String text = "抵扣¥" + deductionMoney + "使用" + useCoinNum + "匠币";
                // The prefix 抵扣 takes indexes 0 and 1, so the span starts at the ¥ at index 2 and
                // ends after the amount. For 5.0 the end is 3 + 2 + 1 = 6, covering "¥5.0".
                contentStr = new SpannableString(text);
                // 高亮 "¥" 与抵扣金额
                contentStr.setSpan(new ForegroundColorSpan(Color.parseColor("#E64338")), 2, String.valueOf(deductionMoney).length() + 2 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return contentStr;
        }

        public double getDeductionMoney() {
            return deductionMoney;
        }

        public long getId() {
            return id;
        }

        public int getUseCoinNum() {
            return useCoinNum;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setDeductionMoney(double deductionMoney) {
            this.deductionMoney = deductionMoney;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setUseCoinNum(int useCoinNum) {
            this.useCoinNum = useCoinNum;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
