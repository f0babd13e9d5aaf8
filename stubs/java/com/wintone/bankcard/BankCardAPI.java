// Stand-in for the Wintone bank card recognition SDK (which can't be had here), written from the app's calls.
package com.wintone.bankcard;

/** Recognition engine stand-in: it never finds a card, so every recognition reports a nonzero code. */
public class BankCardAPI {
    /** Code returned when no card number was found in the frame. */
    public static final int NOT_FOUND = 1;

    private boolean initialized;
    private int[] roi;

    public int WTInitCardKernal(String path, int mode) {
        initialized = true;
        return 0;
    }

    public void WTUnInitCardKernal() {
        initialized = false;
        roi = null;
    }

    public void WTSetROI(int[] region, int width, int height) {
        roi = region == null ? null : region.clone();
    }

    public int RecognizeNV21(byte[] nv21, int width, int height, int[] cardPos, char[] number,
                             int numberLength, int[] confidence, int[] version) {
        if (number != null) {
            java.util.Arrays.fill(number, (char) 0);
        }
        if (confidence != null && confidence.length > 0) {
            confidence[0] = 0;
        }
        return NOT_FOUND;
    }

    /** No bank table is available here, so the bank info is always empty. */
    public String GetBankInfo(String cardNumber) {
        return "";
    }
}
