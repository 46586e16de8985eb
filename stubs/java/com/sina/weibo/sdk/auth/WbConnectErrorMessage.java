// Stand-in for the Weibo SDK (com.sina.weibo.sdk.auth), not served by any registry: a failed
// sign-in.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {

    public WbConnectErrorMessage() {
    }
}
