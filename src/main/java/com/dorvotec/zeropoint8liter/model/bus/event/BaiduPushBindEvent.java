/*
 * Immutable event carrying a push key and user id pair, set once in the constructor and exposed
 * only through getters.
 */
package com.dorvotec.zeropoint8liter.model.bus.event;

public class BaiduPushBindEvent {
    private String pushKey;
    private String userId;

    public String getPushKey() {
        return pushKey;
    }

    public String getUserId() {
        return userId;
    }

    public BaiduPushBindEvent(String pushKey, String userId) {
        this.pushKey = pushKey;
        this.userId = userId;
    }
}
