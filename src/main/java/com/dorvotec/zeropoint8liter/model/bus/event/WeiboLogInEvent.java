/*
 * Event wrapping the Weibo SDK Oauth2AccessToken so a Weibo login result can reach handlers
 * registered on the bus.
 */
package com.dorvotec.zeropoint8liter.model.bus.event;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class WeiboLogInEvent {
    private Oauth2AccessToken accessToken;

    public Oauth2AccessToken getAccessToken() {
        return accessToken;
    }

    public WeiboLogInEvent(Oauth2AccessToken accessToken) {
        this.accessToken = accessToken;
    }
}
