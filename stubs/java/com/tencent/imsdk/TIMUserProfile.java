// Stand-in for the Tencent IM SDK (old TIM API, which can't be had here), written from the app's calls.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

/** A user's profile: identifier plus the profile fields set by tag. */
public class TIMUserProfile {
    public static final String TAG_NICK = "Tag_Profile_IM_Nick";
    public static final String TAG_FACE_URL = "Tag_Profile_IM_Image";
    public static final String TAG_REMARK = "Tag_SNS_IM_Remark";

    private final String identifier;
    private final Map<String, Object> fields = new HashMap<>();

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        Object v = fields.get(TAG_NICK);
        return v == null ? "" : v.toString();
    }

    public String getFaceUrl() {
        Object v = fields.get(TAG_FACE_URL);
        return v == null ? "" : v.toString();
    }

    synchronized void putAll(Map<String, Object> values) {
        fields.putAll(values);
    }
}
