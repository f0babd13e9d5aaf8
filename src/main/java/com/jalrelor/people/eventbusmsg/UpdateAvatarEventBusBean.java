/*
 * Holds an avatar path, readable but not changeable after construction.
 */
package com.jalrelor.people.eventbusmsg;

public class UpdateAvatarEventBusBean {
    private String avatarPath;

    public UpdateAvatarEventBusBean(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getAvatarPath() {
        return avatarPath;
    }
}
