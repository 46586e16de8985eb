/*
 * Implements ISnsLinker for Weibo around one in-memory Oauth2AccessToken, set by a login event or
 * updateToken and cleared by logout or reset. The fetch methods use that token for Retrofit calls
 * and answer null when it is absent or a request fails. Login and sharing start WeiboLogInActivity
 * or WeiboShareActivity after registering this instance on RxBus; the results come back as
 * WeiboLogInEvent and WeiboShareResultEvent handlers. Each handler unregisters and clears its
 * stored callbacks, so a new login or share overwrites any callbacks still pending.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.weibo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.WeiboLogInEvent;
import com.dorvotec.zeropoint8liter.model.bus.event.WeiboShareResultEvent;
import com.dorvotec.zeropoint8liter.model.snslinker.Feed;
import com.dorvotec.zeropoint8liter.model.snslinker.ISnsLinker;
import com.dorvotec.zeropoint8liter.model.snslinker.thorawable.SnsLinkerErrorCode;
import com.dorvotec.zeropoint8liter.model.snslinker.weibo.data.WeiboFeedMid;
import com.dorvotec.zeropoint8liter.model.snslinker.weibo.data.WeiboFeeds;
import com.dorvotec.zeropoint8liter.model.snslinker.weibo.data.WeiboProfile;
import com.dorvotec.zeropoint8liter.model.snslinker.weibo.network.WeiboApiNetworkManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.SnsLinkageInfo;
import com.dorvotec.zeropoint8liter.network.model.member.Profile;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;

public class WeiboLinker implements ISnsLinker {

    private Context context;
    /**
     * Session state read by every fetch method and by checkTokenValidation; null means not logged
     * in.
     */
    private Oauth2AccessToken accessToken;
    /**
     * Callbacks from the latest login or postFeed call, held until the matching bus event arrives.
     */
    private Action2<String, String> onLoginSuccess;
    private Action1<Exception> onShareFailure;
    private Action1<Void> onLoginFailure, onShareCancel;
    private Action1<Object> onShareSuccess;

    /**
     * Installs the Weibo SDK with the app's auth info; this runs only once, when getInstance
     * creates the singleton.
     */
    private WeiboLinker(Context context) {
        this.context = context;
        AuthInfo authInfo = new AuthInfo(context,
                "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "all");
        WbSdk.install(context, authInfo);
    }

    private static volatile WeiboLinker instance;

    /**
     * Double-checked locking on a volatile field; the context from the first call is kept for the
     * singleton's lifetime and later contexts are ignored.
     */
    public static WeiboLinker getInstance(Context context) {
        if (instance == null) {
            synchronized (WeiboLinker.class) {
                if (instance == null) {
                    instance = new WeiboLinker(context);
                }
            }
        }

        return instance;
    }

    @Override
    public SnsLinkerErrorCode checkTokenValidation(String snsId, String accessToken) {
        SnsLinkerErrorCode ret = SnsLinkerErrorCode.SUCCESS;
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(snsId)) {
            ret = SnsLinkerErrorCode.INVALID_PARAM;
        } else {
            if (this.accessToken == null || TextUtils.isEmpty(this.accessToken.getUid())) {
                ret = SnsLinkerErrorCode.NEED_TO_LOGIN;
            } else if (!this.accessToken.getUid().equals(snsId)) {
                ret = SnsLinkerErrorCode.ID_NOT_MATCHED;
            } else if (!this.accessToken.isSessionValid()) {
                ret = SnsLinkerErrorCode.ACCESSTOKEN_EXPIRED;
            }
        }

        return ret;
    }

    @Override
    public void login(Activity activity, Action2<String, String> success, Action1<Void> cancel, Action1<Exception> failure) {
        onLoginSuccess = success;
        onLoginFailure = cancel;
        // Registration happens before the activity starts, because the activity posts its event as
        // soon as authorization finishes.
        RxBus.register(this);
        activity.startActivity(WeiboLogInActivity.newIntent(context));
    }

    @Override
    public void logout(Activity activity, Action1<Object> success, Action1<Void> cancel, Action1<Exception> failure) {
        AccessTokenKeeper.clear(context);
        accessToken = null;
    }

    @Override
    public void fetchProfile(Action1<Profile> callback) {
        if (callback == null) {
            return;
        }

        if (accessToken == null) {
            callback.call(null);
        } else {
            WeiboApiNetworkManager weiboApiNetworkManager = new WeiboApiNetworkManager();
            Call<WeiboProfile> call = weiboApiNetworkManager.getApis().profile(accessToken.getUid(), accessToken.getToken());
            if (call != null) {
                call.enqueue(new Callback<WeiboProfile>() {
                    @Override
                    public void onResponse(Call<WeiboProfile> call, Response<WeiboProfile> response) {
                        // HTTP errors and network failures both reach the caller as null, just
                        // like the not-logged-in case.
                        if (!response.isSuccessful()) {
                            callback.call(null);
                            return;
                        }

                        WeiboProfile data = response.body();
                        Profile profile = new Profile();
                        profile.setSnsCode(ApiEnums.SnsCode.WEIBO);
                        profile.setSnsId(data.getIdstr());
                        profile.setNickname(data.getNickName());
                        profile.setGender(data.getGender());
                        profile.setProfileImage(data.getProfileImageUrl());
                        callback.call(profile);
                    }

                    @Override
                    public void onFailure(Call<WeiboProfile> call, Throwable t) {
                        callback.call(null);
                    }
                });
            }
        }
    }

    @Override
    public void fetchStandardForTry(Action1<SnsLinkageInfo> callback) {
        if (callback == null) {
            return;
        }
        // Captured before the request so the result carries the uid and token that were actually
        // used, even if accessToken is replaced meanwhile.
        final Oauth2AccessToken token = accessToken;

        if (accessToken == null) {
            callback.call(null);
        } else {
            WeiboApiNetworkManager weiboApiNetworkManager = new WeiboApiNetworkManager();
            Call<WeiboProfile> call = weiboApiNetworkManager.getApis().profile(accessToken.getUid(), accessToken.getToken());
            if (call != null) {
                call.enqueue(new Callback<WeiboProfile>() {
                    @Override
                    public void onResponse(Call<WeiboProfile> call, Response<WeiboProfile> response) {
                        if (!response.isSuccessful()) {
                            callback.call(null);
                            return;
                        }

                        WeiboProfile data = response.body();
                        SnsLinkageInfo linkageInfo = new SnsLinkageInfo(ApiEnums.SnsCode.WEIBO);
                        linkageInfo.setSnsId(token.getUid());
                        linkageInfo.setAccessToken(token.getToken());
                        linkageInfo.setSnsUserName(data.getNickName());
                        // With uid "123", the page URL ends in "/u/123".
                        linkageInfo.setUrl("https://weibo.com/u/" + token.getUid());
                        linkageInfo.setFollowCount(data.getFollowerCount());
                        linkageInfo.setProfileImageUrl(data.getProfileImageUrl());
                        callback.call(linkageInfo);
                    }

                    @Override
                    public void onFailure(Call<WeiboProfile> call, Throwable t) {
                        callback.call(null);
                    }
                });
            }

        }
    }

    @Override
    public void fetchRecentFeeds(int maxCount, Action1<ArrayList<Feed>> callback) {
        if (callback == null) {
            return;
        }

        if (accessToken == null) {
            callback.call(null);
        } else {
            // The interface and token are kept in finals so the nested callbacks can use them.
            final WeiboApiNetworkManager.IWeiboApis apis = new WeiboApiNetworkManager().getApis();
            final Oauth2AccessToken token = accessToken;
            Call<WeiboFeeds> call = apis.feeds(accessToken.getToken(), maxCount);
            if (call != null) {
                call.enqueue(new Callback<WeiboFeeds>() {
                    @Override
                    public void onResponse(Call<WeiboFeeds> call, Response<WeiboFeeds> response) {
                        if (!response.isSuccessful()) {
                            callback.call(null);
                            return;
                        }

                        WeiboFeeds data = response.body();
                        ArrayList<WeiboFeeds.Feed> feeds = data.getFeeds();
                        if (feeds == null || feeds.isEmpty()) {
                            callback.call(null);
                            return;
                        }

                        // Sized to the number of posts; flatMap adds each Feed as its mid response
                        // arrives, so the list follows response order, not post order.
                        final ArrayList<Feed> ret = new ArrayList<>(feeds.size());

                        // each feed needs a second request for its mid to build the feed url
                        Observable.from(feeds)
                                .flatMap(new Func1<WeiboFeeds.Feed, Observable<Feed>>() {
                                    @Override
                                    public Observable<Feed> call(WeiboFeeds.Feed feed) {
                                        // Wraps one asynchronous mid request in an Observable. On
                                        // success it emits one Feed and completes; on an HTTP
                                        // error or a network failure it signals an error.
                                        return Observable.create(subscriber -> {
                                            Call<WeiboFeedMid> call = apis.feedMid(feed.getId(), accessToken.getToken());
                                            if (call != null) {
                                                call.enqueue(new Callback<WeiboFeedMid>() {
                                                    @Override
                                                    public void onResponse(Call<WeiboFeedMid> call, Response<WeiboFeedMid> response) {
                                                        if (response.isSuccessful()) {
                                                            final Feed snsLinkerFeed = new Feed();
                                                            // Uid "123" and mid "abc" give a feed URL ending in
                                                            // "123/abc"; the image is the post's thumbnail.
                                                            snsLinkerFeed.setFeedUrl("https://weibo.com/" + token.getUid() +
                                                                    "/" + response.body().getMid());
                                                            snsLinkerFeed.setImageUrl(feed.getThumbnailUrl());
                                                            subscriber.onNext(snsLinkerFeed);
                                                            subscriber.onCompleted();
                                                        } else {
                                                            subscriber.onError(new Exception("HTTP " + response.code()));
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<WeiboFeedMid> call, Throwable t) {
                                                        subscriber.onError(t);
                                                    }
                                                });
                                            }
                                        });
                                    }
                                })
                                .subscribe(feed -> ret.add(feed),
                                        throwable -> callback.call(null),
                                        () -> callback.call(ret));
                    }

                    @Override
                    public void onFailure(Call<WeiboFeeds> call, Throwable t) {
                        callback.call(null);
                    }
                });
            }
        }
    }

    @Override
    public void postFeed(Activity activity, String title, String description, String linkUrl, String imageUrl, ArrayList<String> hashtags, Action1<Object> success, Action1<Void> cancel, Action1<Exception> failure) {
        this.onShareSuccess = success;
        this.onShareCancel = cancel;
        this.onShareFailure = failure;
        RxBus.register(this);
        activity.startActivity(WeiboShareActivity.newIntent(activity, title, description, linkUrl, imageUrl));
    }

    @Event(WeiboLogInEvent.class)
    public void onWeiboLogInEvent(WeiboLogInEvent event) {
        RxBus.unregister(this);
        if (event == null || event.getAccessToken() == null) {
            if (onLoginFailure != null) {
                onLoginFailure.call(null);
            }
        } else {
            this.accessToken = event.getAccessToken();
            if (onLoginSuccess != null) {
                onLoginSuccess.call(this.accessToken.getUid(), this.accessToken.getToken());
            }
        }
        onLoginSuccess = null;
        onLoginFailure = null;
    }

    @Event(WeiboShareResultEvent.class)
    public void onWeiboShareEvent(WeiboShareResultEvent event) {
        RxBus.unregister(this);
        if (event == null) {
            if (onShareFailure != null) {
                onShareFailure.call(null);
            }
        } else {
            switch (event.getResult()) {
                case SUCCESS:
                    if (onShareSuccess != null) {
                        onShareSuccess.call(null);
                    }
                    break;
                case CANCEL:
                    if (onShareCancel != null) {
                        onShareCancel.call(null);
                    }
                    break;
                case FAIL:
                default:
                    if (onShareFailure != null) {
                        onShareFailure.call(null);
                    }
                    break;
            }
        }

        onShareFailure = null;
        onShareCancel = null;
        onShareSuccess = null;
    }

    @Override
    public void updateToken(String snsId, String token) {
        try {
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(snsId)) {
                this.accessToken = null;
            } else {
                this.accessToken = new Oauth2AccessToken();
                this.accessToken.setUid(snsId);
                this.accessToken.setToken(token);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Clears only the in-memory token; unlike logout, it leaves the token stored by
     * AccessTokenKeeper.
     */
    public void reset() {
        updateToken(null, null);
    }
}
