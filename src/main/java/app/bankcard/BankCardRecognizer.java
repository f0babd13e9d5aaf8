/*
 * Runs a native bank-card engine over an NV21 frame and turns the number it reads into bank
 * details. A BankCardAPI from createBankCardApi goes through recognizeCardNumber and then
 * releaseBankCardApi, in that order. parseBankCard maps the digits to a bank name and card type.
 */
package app.bankcard;

import android.text.TextUtils;

import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.bank.bankcard.BankCardInfo;
import com.wintone.bankcard.BankCardAPI;

public class BankCardRecognizer {

    public static String recognizeCardNumber(
            BankCardAPI bankCardAPI,
            // 识别的银行卡图片 nv21 数据
            byte[] pBuffer,
            // 图像的宽度
            int iImgLineByte,
            // 图像的高度
            int iImgHigh
    ) throws Exception {
        int[] iCardPos = new int[4];
        char[] szNum = new char[30];
        int[] iConfidence = new int[1];
        int[] version = new int[32 * 1000];

        // The region of interest covers the whole frame, from (0, 0) to (iImgLineByte, iImgHigh).
        int[] pDisp = new int[4]; // 识别区域
        pDisp[0] = 0;
        pDisp[1] = 0;
        pDisp[2] = iImgLineByte;
        pDisp[3] = iImgHigh;

        bankCardAPI.WTSetROI(pDisp, iImgLineByte, iImgHigh);

        int code = bankCardAPI.RecognizeNV21(pBuffer,
                iImgLineByte, iImgHigh, iCardPos, szNum, 30, iConfidence,
                version);

        // Any nonzero engine code becomes an Exception, so no partial number is ever returned.
        if (0 == code) {
            StringBuffer sb = new StringBuffer();
            // Every slot is scanned and only digits are kept, so spaces and unused '\0' slots drop
            // out: "1234 5678" followed by nulls gives "12345678".
            for (int i = 0; i < szNum.length; i++) {
                if (szNum[i] >= '0' && szNum[i] <= '9') {
                    sb.append(szNum[i]);
                }
            }

            LogUtils.logInfo("wsc", "api.GetBankInfo(sb.toString()) = " + bankCardAPI.GetBankInfo(sb.toString()));

            return sb.toString();
        } else {
            throw new Exception("failure");
        }
    }

    public static BankCardResult parseBankCard(String cardNumber) {
        try {
            String bankCardData = BankCardInfo.bankCardInfo(cardNumber);
            if (TextUtils.isEmpty(bankCardData)) {
                return null;
            }

            String[] split = bankCardData.split(",");
            // Only a lookup of exactly two fields, bank name then card type, gives a result; empty
            // data, another field count or an exception all give null.
            if (split != null && split.length == 2) {
                BankCardResult bankCardResult = new BankCardResult();
                bankCardResult.bankCardNumber = cardNumber;
                bankCardResult.bankName = split[0];
                bankCardResult.bankCardType = split[1];
                return bankCardResult;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public static BankCardAPI createBankCardApi() {
        BankCardAPI bankCardAPI = new BankCardAPI();
        bankCardAPI.WTInitCardKernal("", 0);
        return bankCardAPI;
    }

    public static void releaseBankCardApi(BankCardAPI bankCardAPI) {
        bankCardAPI.WTUnInitCardKernal();
    }
}
