// Stand-in for SmsVerifyCodeFilter of VerifyCodeView (com.github.gongw, which can't be had here), written from the app's calls.
package com.github.gongw.sms;

/**
 * The conditions an incoming SMS must meet for its code to be taken: sender and body prefixes or parts, and the
 * number of digits of the code. An empty condition matches every message.
 */
public class SmsVerifyCodeFilter {
    private String smsSenderStart = "";
    private String smsSenderContains = "";
    private String smsBodyStart = "";
    private String smsBodyContains = "";
    private int verifyCodeCount;

    public void setSmsSenderStart(String smsSenderStart) {
        this.smsSenderStart = smsSenderStart;
    }

    public void setSmsSenderContains(String smsSenderContains) {
        this.smsSenderContains = smsSenderContains;
    }

    public void setSmsBodyStart(String smsBodyStart) {
        this.smsBodyStart = smsBodyStart;
    }

    public void setSmsBodyContains(String smsBodyContains) {
        this.smsBodyContains = smsBodyContains;
    }

    public void setVerifyCodeCount(int verifyCodeCount) {
        this.verifyCodeCount = verifyCodeCount;
    }
}
