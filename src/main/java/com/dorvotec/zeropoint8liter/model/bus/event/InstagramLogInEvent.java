/*
 * Event wrapping an InstagramToken, stored as accessToken, so a completed Instagram login can be
 * handed to bus handlers registered for this class.
 */
package com.dorvotec.zeropoint8liter.model.bus.event;

import com.dorvotec.zeropoint8liter.model.snslinker.instagram.data.InstagramToken;

public class InstagramLogInEvent {
    private InstagramToken accessToken;

    public InstagramToken getAccessToken() {
        return accessToken;
    }

    public InstagramLogInEvent(InstagramToken accessToken) {
        this.accessToken = accessToken;
    }
}
