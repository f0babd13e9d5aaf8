/*
 * Reads an Alipay result map once, in the constructor, into three strings and exposes them through
 * getters and toString.
 */
package com.jalrelor.people.vip.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of an Alipay payV2 call read into its three parts: resultStatus (9000 paid,
 * 6001 cancelled), result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // With a null map all three fields stay null.
        if (rawResult == null) {
            return;
        }
        // Keys other than the three are ignored; a missing key leaves its field null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Example: status 9000, memo "ok" and result "r" give
        // resultStatus={9000};memo={ok};result={r}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
