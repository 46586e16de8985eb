package com.dorvotec.zeropoint8liter.model.manager;

import android.content.Context;
import android.os.Looper;

import com.dorvotec.zeropoint8liter.model.snslinker.facebook.FacebookLinker;
import com.dorvotec.zeropoint8liter.network.NetworkBridge;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.member.FacebookFriendRequester;
import com.facebook.AccessToken;

import rx.functions.Action1;

/**
 * Sends the current Facebook access token to the server for friend matching, either on request or
 * automatically once a day.
 */
public class FacebookFriendManager {

    private static FacebookFriendManager instance = null;

    private boolean processing;
    private boolean autoProcessing;

    private NetworkBridge bridge;
    private Action1<Void> successAction;
    private Action1<? super CommonResult> failureAction;

    public boolean isProcessing() {
        return this.processing;
    }

    public FacebookFriendManager setAction(Action1<Void> successAction, Action1<? super CommonResult> failureAction) {
        this.successAction = successAction;
        this.failureAction = failureAction;
        return this;
    }

    /**
     * On the main thread this returns one shared instance; any other thread gets a new instance on
     * every call.
     */
    public static synchronized FacebookFriendManager getInstance() {
        FacebookFriendManager instance;
        if (Looper.getMainLooper() != Looper.myLooper()) {
            instance = new FacebookFriendManager();
        } else {
            if (FacebookFriendManager.instance == null) {
                FacebookFriendManager.instance = new FacebookFriendManager();
            }
            instance = FacebookFriendManager.instance;
        }
        return instance;
    }

    public void destroy() {
        if (bridge != null) {
            bridge.clear();
            bridge = null;
        }
        this.successAction = null;
        this.failureAction = null;
    }

    public void update(final Context context) {

        // A second call while a request is in flight is ignored without any callback.
        if (processing) {
            return;
        }

        // With no access token or no token string, it returns without calling either action.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null) {
            return;
        }

        String token = accessToken.getToken();
        if (token == null) {
            return;
        }

        // Set only after the token checks pass, so an early return never leaves processing stuck
        // true.
        processing = true;

        final FacebookFriendRequester requester = FacebookFriendRequester.getInstance(context);
        requester.setParams(token);

        if (bridge == null) {
            bridge = new NetworkBridge();
        }
        bridge.request(requester,
                result -> {
                    // 성공
                    PreferenceManager.getInstance(context)
                            .put(PreferenceManager.PreferenceKey.FacebookFriendUpdateTime, System.currentTimeMillis());
                    FacebookFriendManager.this.processing = false;
                    if (successAction != null) {
                        successAction.call(null);
                    }
                },
                result -> {
                    // 실패
                    FacebookFriendManager.this.processing = false;
                    if (failureAction != null) {
                        failureAction.call(result);
                    }
                });
    }

    /**
     * Runs only after an earlier update stored a time, and only when at least 86,400 seconds, one
     * day, have passed.
     */
    public void autoUpdate(final Context context) {
        final PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
        long lastUpdateTime = preferenceManager.getLong(PreferenceManager.PreferenceKey.FacebookFriendUpdateTime, 0);

        if (lastUpdateTime > 0) {
            long delta = (System.currentTimeMillis() - lastUpdateTime) / 1000;
            if (delta >= 24 * 60 * 60) {

                FacebookLinker facebookLinker = FacebookLinker.getInstance(context);
                // All checks happen inside the permission callback, which needs both
                // "public_profile" and "user_friends" granted.
                facebookLinker.checkPermissons((error, isGrantedPermissions) -> {
                    if (error != null || !isGrantedPermissions) {
                        return;
                    }

                    AccessToken accessToken = AccessToken.getCurrentAccessToken();
                    if (accessToken == null) {
                        return;
                    }

                    String token = accessToken.getToken();
                    if (token == null) {
                        return;
                    }

                    // The in-flight flag is checked only after the permission check, so several
                    // checks may be pending, but only one request starts.
                    if (autoProcessing) {
                        return;
                    }

                    autoProcessing = true;

                    final FacebookFriendRequester requester = FacebookFriendRequester.getInstance(context);
                    requester.setParams(token);

                    if (bridge == null) {
                        bridge = new NetworkBridge();
                    }
                    bridge.request(requester,
                            result -> {
                                // 성공
                                preferenceManager.put(PreferenceManager.PreferenceKey.FacebookFriendUpdateTime, System.currentTimeMillis());
                                autoProcessing = false;
                            },
                            result -> {
                                // 실패
                                autoProcessing = false;
                            });
                    },
                    "public_profile",
                    "user_friends"
                );
            }
        }
    }
}
