package app.oaid;

import android.os.Bundle;

import deviceid.aidl.IdCallback;

import java.util.Objects;

public class OaIdLimitCallback extends IdCallback.Stub {

    public volatile boolean limitState = false;

    @Override
    public void onResult(int code, Bundle bundle) {
        Objects.toString(bundle);
        // Only code 0 with a bundle updates the state. A missing key reads as false, like the
        // initial value.
        if (code == 0 && bundle != null) {
            limitState = bundle.getBoolean("oa_id_limit_state");
        }
    }

    @Override
    public void basicTypes(int intValue, long longValue, boolean boolValue, float floatValue,
                           double doubleValue, String stringValue) {
    }

}
