/*
 * Event wrapping a Facebook SDK AccessToken so a login result can be passed over the bus to
 * handlers.
 */
package com.dorvotec.zeropoint8liter.model.bus.event;

import com.facebook.AccessToken;

public class FacebookLogInEvent {
    private AccessToken accessToken;

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public FacebookLogInEvent(AccessToken accessToken) {
        this.accessToken = accessToken;
    }
}
