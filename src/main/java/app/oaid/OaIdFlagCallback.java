package app.oaid;

import android.os.Bundle;

import deviceid.aidl.IdCallback;

public class OaIdFlagCallback extends IdCallback.Stub {

    /**
     * volatile so a thread reading after the callback sees the write.
     */
    public volatile String oaId = "";

    @Override
    public void onResult(int code, Bundle payload) {
        // Only code 0 with a bundle updates the field. A missing key stores null.
        if (code == 0 && payload != null) {
            oaId = payload.getString("oa_id_flag");
        }
    }

    @Override
    public void basicTypes(int intValue, long longValue, boolean boolValue, float floatValue,
                           double doubleValue, String stringValue) {
    }

}
