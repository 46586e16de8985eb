/*
 * Same shape as ProfileChangedEvent but a distinct class, so the bus routes it only to handlers
 * declared for this class.
 */
package com.dorvotec.zeropoint8liter.model.bus.event;

import com.dorvotec.zeropoint8liter.network.model.member.Profile;

public class ProfileDomainChangedEvent {
    private Profile profile;

    public Profile getProfile() {
        return profile;
    }

    public ProfileDomainChangedEvent(Profile profile) {
        this.profile = profile;
    }
}
