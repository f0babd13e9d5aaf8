package com.jalrelor.people.user;

import android.text.TextUtils;

import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.tim.ImManager;

/**
 * Keeps the chat (IM) profile in step with the signed-in user's profile: after a sign-in or a binding, and when the
 * profile screen changed the nickname or the avatar.
 */
public class ProfileSyncManager {

    private static final ProfileSyncManager INSTANCE = new ProfileSyncManager();

    private ProfileSyncManager() {
    }

    public static ProfileSyncManager getInstance() {
        return INSTANCE;
    }

    /** After a sign-in: the session's nickname (only without a real name, which names the user there) and avatar. */
    public void sync() {
        if (!LoginUtils.isLoggedIn()) {
            return;
        }
        String nickname = LoginUtils.getNickname2();
        if (!LoginUtils.isRealName() && !TextUtils.isEmpty(nickname)) {
            syncNickname(nickname);
        }
        syncProfile();
    }

    public void syncNickname(String nickname) {
        ImManager.getInstance().updateNickName(nickname);
    }

    /** The avatar of the session. */
    public void syncProfile() {
        ImManager.getInstance().updateHeadIcon();
    }
}
