// Stand-in for the Weibo SDK (com.sina.weibo.sdk.auth), not served by any registry: the sign-in
// result callback.
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
