/*
 * Event carrying a Profile object, held by reference and exposed through one getter, for handlers
 * of profile changes.
 */
package com.dorvotec.zeropoint8liter.model.bus.event;

import com.dorvotec.zeropoint8liter.network.model.member.Profile;

public class ProfileChangedEvent {
    private Profile profile;

    public Profile getProfile() {
        return profile;
    }

    public ProfileChangedEvent(Profile profile) {
        this.profile = profile;
    }
}
