package app.scan;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every criterion is optional: a null or empty prefix or contains string imposes nothing.
 * digitCount starts at 0.
 */
public class ScanResultFilter {


    private String primaryContains;
    private String primaryPrefix;
    private String secondaryContains;
    private String secondaryPrefix;


    private int digitCount;

    /**
     * 过滤是否匹配一次筛选标准
     *
     * @param message 短信内容
     * @return true ：可以继续，false ：无需继续
     */
    public boolean matchesPrimary(String message) {
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        // When both are set, the prefix and the contains test must both pass.
        if (!TextUtils.isEmpty(primaryPrefix) && !message.startsWith(primaryPrefix)) {
            return false;
        }
        return TextUtils.isEmpty(primaryContains) || message.contains(primaryContains);
    }


    /**
     * 过滤是否匹配二次筛选标准
     *
     * @param sender 发送信息的手机号
     * @return true ：可以继续，false ：无需继续
     */
    public boolean matchesSecondary(String sender) {
        if (TextUtils.isEmpty(sender)) {
            return false;
        }

        if (!TextUtils.isEmpty(secondaryPrefix) && !sender.startsWith(secondaryPrefix)) {
            return false;
        }

        return TextUtils.isEmpty(secondaryContains) || sender.contains(secondaryContains);
    }

    /**
     * 筛选出 验证码字段
     *
     * @param sender  发送信息的手机号
     * @param message 短信内容
     * @return 验证码
     */
    public String extractCode(String sender, String message) {
        // Either value empty returns null before any filter runs.
        if (TextUtils.isEmpty(sender) || TextUtils.isEmpty(message)) {
            return null;
        }

        // 匹配短信号码
        if (!matchesSecondary(sender)) {
            return null;
        }

        // 匹配短信内容
        if (!matchesPrimary(message)) {
            return null;
        }

        // 提取验证码
        Pattern pattern = Pattern.compile("(\\d{" + digitCount + "})");
        Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            return matcher.group(0);
        }

        return null;
    }


    public String getPrimaryContains() {
        return primaryContains;
    }

    public String getPrimaryPrefix() {
        return primaryPrefix;
    }

    public String getSecondaryContains() {
        return secondaryContains;
    }

    public String getSecondaryPrefix() {
        return secondaryPrefix;
    }

    public int getDigitCount() {
        return digitCount;
    }

    public void setPrimaryContains(String primaryContains) {
        this.primaryContains = primaryContains;
    }

    public void setPrimaryPrefix(String primaryPrefix) {
        this.primaryPrefix = primaryPrefix;
    }

    public void setSecondaryContains(String secondaryContains) {
        this.secondaryContains = secondaryContains;
    }

    public void setSecondaryPrefix(String secondaryPrefix) {
        this.secondaryPrefix = secondaryPrefix;
    }

    public void setDigitCount(int digitCount) {
        this.digitCount = digitCount;
    }
}
