// Stand-in for the Tencent IM SDK (old TIM API, which can't be had here), written from the app's calls.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps profiles in memory; the logged-in user's own profile can be modified. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private final Map<String, Map<String, Object>> friendRemarks = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    private synchronized TIMUserProfile profileOf(String identifier) {
        TIMUserProfile p = profiles.get(identifier);
        if (p == null) {
            p = new TIMUserProfile(identifier);
            profiles.put(identifier, p);
        }
        return p;
    }

    /**
     * The changes are kept in memory only and are never sent anywhere.
     */
    public void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack callback) {
        String self = TIMManager.getInstance().getLoginUser();
        if (self == null || self.isEmpty()) {
            if (callback != null) {
                TIMConversation.post(() -> callback.onError(6014, "not logged in"));
            }
            return;
        }
        if (profile != null) {
            profileOf(self).putAll(profile);
        }
        if (callback != null) {
            TIMConversation.post(callback::onSuccess);
        }
    }

    public synchronized TIMUserProfile querySelfProfile() {
        String self = TIMManager.getInstance().getLoginUser();
        return self == null || self.isEmpty() ? null : profiles.get(self);
    }

    public synchronized TIMUserProfile queryUserProfile(String identifier) {
        return profiles.get(identifier);
    }

    public void modifyFriend(String identifier, HashMap<String, Object> values, TIMCallBack callback) {
        synchronized (this) {
            Map<String, Object> m = friendRemarks.get(identifier);
            if (m == null) {
                m = new HashMap<>();
                friendRemarks.put(identifier, m);
            }
            if (values != null) {
                m.putAll(values);
            }
        }
        if (callback != null) {
            TIMConversation.post(callback::onSuccess);
        }
    }

    /**
     * Unlike the SDK, forceUpdate is ignored and nothing is fetched: each id gets its in-memory
     * profile, and an empty one is created when none was stored.
     */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callback) {
        List<TIMUserProfile> result = new ArrayList<>();
        if (identifiers != null) {
            for (String id : identifiers) {
                result.add(profileOf(id));
            }
        }
        if (callback != null) {
            TIMConversation.post(() -> callback.onSuccess(result));
        }
    }
}
