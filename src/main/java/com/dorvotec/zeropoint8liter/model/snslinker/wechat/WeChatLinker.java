/*
 * Links the app to WeChat for login, profile lookup and sharing, through one shared instance that
 * holds an IWXAPI, a network manager and the current access token. Login stores three listeners
 * and sends an auth request to the WeChat app. The reply comes back through onResp, which
 * exchanges the returned code for a token over the network, keeps the token and then calls the
 * stored listeners. fetchProfile and checkTokenValidation read that kept token, so both need a
 * completed login or updateToken first, and reset clears it. Sharing builds a webpage message off
 * the main thread and sends it to a chat or to the timeline.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.wechat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dorvotec.zeropoint8liter.model.snslinker.Feed;
import com.dorvotec.zeropoint8liter.model.snslinker.ISnsLinker;
import com.dorvotec.zeropoint8liter.model.snslinker.thorawable.SnsLinkerErrorCode;
import com.dorvotec.zeropoint8liter.model.snslinker.thorawable.SnsLinkerException;
import com.dorvotec.zeropoint8liter.model.snslinker.wechat.data.AccessToken;
import com.dorvotec.zeropoint8liter.model.snslinker.wechat.network.WechatNetworkManager;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.SnsLinkageInfo;
import com.dorvotec.zeropoint8liter.network.model.member.Profile;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.schedulers.Schedulers;

public class WeChatLinker implements ISnsLinker, IWXAPIEventHandler{

    /**
     * Used to create and register the API here and in the broadcast receiver, and sent with the
     * secret when a login code is exchanged for a token.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    private static volatile WeChatLinker instance;

    private WechatNetworkManager networkManager;
    private IWXAPI wxApi;
    /**
     * Sent with APP_ID and the auth code in onResp to obtain the access token.
     */
    private String appSecret = "YOUR_WECHAT_APP_SECRET";
    /**
     * Holds the current token and open ID. It is null until a login succeeds or updateToken runs,
     * and null again after reset.
     */
    private AccessToken accessToken;
    /**
     * Set by login and read later by onResp. Each login call replaces all three listeners, so only
     * the latest caller hears the result.
     */
    private Action2<String, String> loginSuccessListener;
    private Action1<Void> loginCancelListener;
    private Action1<Exception> loginErrorListener;

    /**
     * Private so that callers go through getInstance, and the API is created and registered once
     * for the shared instance.
     */
    private WeChatLinker(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context, APP_ID, true);
        wxApi.registerApp(APP_ID);
        networkManager = WechatNetworkManager.getInstance(context);
    }

    /**
     * Only the first call's context is used to build the instance; contexts passed in later calls
     * are ignored.
     */
    public static WeChatLinker getInstance(Context context) {
        if (instance == null) {
            synchronized (WeChatLinker.class) {
                if (instance == null) {
                    instance = new WeChatLinker(context);
                }
            }
        }

        return instance;
    }

    /**
     * Returns the same IWXAPI built and registered in the constructor, for code outside this class
     * that needs it.
     */
    public IWXAPI getCallback() {
        return wxApi;
    }

    @Override
    public void updateToken(String snsId, String token) {
        // Keeps only the token and the ID; expiresIn and refreshToken stay null on the rebuilt
        // token.
        accessToken = new AccessToken(token, snsId);
    }

    @Override
    public SnsLinkerErrorCode checkTokenValidation(String profileId, String accessToken) {
        // The checks run in a fixed order, so the first failure wins. With no login, a call with
        // ids "a" and "t" returns NEED_TO_LOGIN even if they would not match. With a stored open
        // ID "a" and token "x", the same call returns ACCESSTOKEN_UPDATE.
        if (TextUtils.isEmpty(profileId) || TextUtils.isEmpty(accessToken)) {
            return SnsLinkerErrorCode.INVALID_PARAM;
        }

        if (this.accessToken == null) {
            return SnsLinkerErrorCode.NEED_TO_LOGIN;
        }

        if (!this.accessToken.getOpenId().equals(profileId)) {
            return SnsLinkerErrorCode.ID_NOT_MATCHED;
        }

        if (!this.accessToken.getAccessToken().equals(accessToken)) {
            return SnsLinkerErrorCode.ACCESSTOKEN_UPDATE;
        }

        return SnsLinkerErrorCode.SUCCESS;
    }

    @Override
    public void login(Activity activity, Action2<String, String> onToken, Action1<Void> onCancel, Action1<Exception> onError) {
        //callback 초기화.
        loginSuccessListener = onToken;
        loginCancelListener = onCancel;
        loginErrorListener = onError;

        if (!wxApi.isWXAppInstalled()) {
            // This listener is called without a null check, so onError must be non-null whenever
            // WeChat may be missing.
            loginErrorListener.call(new SnsLinkerException(SnsLinkerErrorCode.NOT_INSTALLED_APP));
            return;
        }
        // Requests the snsapi_userinfo scope. The result arrives later and asynchronously in
        // onResp, not here.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        wxApi.sendReq(req);
    }

    @Override
    public void logout(Activity activity, Action1<Object> onSuccess, Action1<Void> onCancel, Action1<Exception> onError) {
        // Reports completion to onSuccess right away. The stored token stays as it is; use reset to
        // clear it.
        Observable.just(null)
                .subscribe(onSuccess);
    }

    @Override
    public void fetchProfile(final Action1<Profile> callback) {
        // Without a stored token no request is made and the callback receives null, the same
        // signal used for every failure below.
        if (accessToken == null) {
            if (callback != null) callback.call(null);
            return;
        }

        // Sends the stored token and open ID. The SNS ID set on the result comes from the stored
        // token, not from the response.
        networkManager.getApi().requestProfile(accessToken.getAccessToken(), accessToken.getOpenId()).enqueue(new Callback<com.dorvotec.zeropoint8liter.model.snslinker.wechat.data.Profile>() {
            @Override
            public void onResponse(Call<com.dorvotec.zeropoint8liter.model.snslinker.wechat.data.Profile> call, Response<com.dorvotec.zeropoint8liter.model.snslinker.wechat.data.Profile> response) {
                // A non-2xx status or an empty body is treated the same as a network failure.
                com.dorvotec.zeropoint8liter.model.snslinker.wechat.data.Profile profile = response.isSuccessful() ? response.body() : null;
                if (profile == null) {
                    if (callback != null) callback.call(null);
                    return;
                }

                Profile result = new Profile();
                result.setSnsCode(ApiEnums.SnsCode.WECHAT);
                result.setSnsId(accessToken.getOpenId());
                result.setNickname(profile.getNickName());
                // Maps sex 1 to MALE and 2 to FEMALE. Any other value, including 0 when the field
                // was missing, leaves the gender unset.
                if (profile.getGender() == 1) {
                    result.setGender(ApiEnums.Gender.MALE);
                } else if (profile.getGender() == 2) {
                    result.setGender(ApiEnums.Gender.FEMALE);
                }
                result.setProfileImage(profile.getThumbnailUrl());
                if (callback != null) callback.call(result);
            }

            @Override
            public void onFailure(Call<com.dorvotec.zeropoint8liter.model.snslinker.wechat.data.Profile> call, Throwable t) {
                if (callback != null) callback.call(null);
            }
        });
    }

    @Override
    public void fetchStandardForTry(Action1<SnsLinkageInfo> onStandard) {
        // Reports null at once, without making any request.
        if (onStandard != null) onStandard.call(null);
    }

    @Override
    public void fetchRecentFeeds(int counts, Action1<ArrayList<Feed>> onFeeds) {
        // No feeds are fetched; the callback gets null whatever counts is.
        if (onFeeds != null) onFeeds.call(null);
    }

    @Override
    public void postFeed(Activity activity, String title, String description, String url, String imageUrl, ArrayList<String> tags, Action1<Object> onSuccess, Action1<Void> onCancel, Action1<Exception> onError) {
        // Posting a feed means sharing to the timeline, with the same arguments and callback
        // behaviour as shareToMoment.
        shareToMoment(activity, title, description, url, imageUrl, tags, onSuccess, onCancel, onError);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only auth responses are handled here. Share results and all other response types fall
        // through untouched, so no share callback hears about them.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {    //로그인
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) { // 로그인 성공, accessToken 획득
                final SendAuth.Resp authResp = (SendAuth.Resp) baseResp;

                // Exchanges the one-time code returned by the WeChat app for an access token,
                // sending the app secret along with it.
                networkManager.getApi().requestToken(APP_ID, appSecret, authResp.code, "authorization_code").enqueue(new Callback<AccessToken>() {
                    @Override
                    public void onResponse(Call<AccessToken> call, Response<AccessToken> response) {
                        AccessToken token = response.isSuccessful() ? response.body() : null;
                        if (token == null) {
                            // A 2xx reply with no body reports "Empty token response". Otherwise
                            // the message is the status code and reason, for example "401
                            // Unauthorized".
                            if (loginErrorListener != null)
                                loginErrorListener.call(new Exception(response.isSuccessful() ? "Empty token response" : response.code() + " " + response.message()));
                        } else {
                            // Stored before the success listener runs, so that listener can call
                            // fetchProfile right away.
                            accessToken = token;
                            if (loginSuccessListener != null)
                                loginSuccessListener.call(token.getOpenId(), token.getAccessToken());
                        }
                    }

                    @Override
                    public void onFailure(Call<AccessToken> call, Throwable t) {
                        if (loginErrorListener != null) loginErrorListener.call(new Exception(t));
                    }
                });
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {    // 로그인 취소
                if (loginCancelListener != null) loginCancelListener.call(null);
            } else {    // 그외 에러
                // Any other error code is passed on with the SDK's error text as the message.
                if (loginErrorListener != null) loginErrorListener.call(new Exception(baseResp.errStr));
            }
        }
    }

    public void shareToChat(final Activity activity, final String title, final String description, final String url, final String imageUrl, final ArrayList<String> tags, final Action1<Object> onSuccess, final Action1<Void> onCancel, final Action1<Exception> onError) {
        // Runs on the io scheduler because the thumbnail is loaded while the message is built.
        // Only onError is ever called, on any exception while building or sending.
        Observable.<Void>create(subscriber -> {
            try {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage message = new WXMediaMessage(webpage);
                message.title = title;
                message.description = description;
                // Loads the thumbnail at 200 by 200 inside the try, so a thrown load error reaches
                // onError and nothing is sent.
                Bitmap thumb = ImageWrapper.getBitmap(activity.getApplicationContext(), imageUrl, 200, 200);
                message.setThumbImage(thumb);

                SendMessageToWX.Req request = new SendMessageToWX.Req();
                request.transaction = createTransaction("webpage");
                request.message = message;
                // WXSceneSession sends the message to a chat, whereas shareToMoment uses the
                // timeline scene.
                request.scene = SendMessageToWX.Req.WXSceneSession;
                wxApi.sendReq(request);
            } catch (Exception e) {
                if (onError != null) onError.call(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public void shareToMoment(final Activity activity, final String title, final String description, final String url, final String imageUrl, final ArrayList<String> tags, final Action1<Object> onSuccess, final Action1<Void> onCancel, final Action1<Exception> onError) {
        // Follows the same build-and-send steps as shareToChat, on the io scheduler, with onError
        // as the only callback used.
        Observable.<Void>create(subscriber -> {
            try {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage message = new WXMediaMessage(webpage);
                // The description is folded into the title instead of being set separately. "%1s"
                // pads an empty string to one space, so title "A" and description "B" give "A B".
                message.title = title + String.format("%1s", "") + description;
                Bitmap thumb = ImageWrapper.getBitmap(activity.getApplicationContext(), imageUrl, 200, 200);
                message.setThumbImage(thumb);

                SendMessageToWX.Req request = new SendMessageToWX.Req();
                request.transaction = createTransaction("webpage");
                request.message = message;
                request.scene = SendMessageToWX.Req.WXSceneTimeline;
                wxApi.sendReq(request);
            } catch (Exception e) {
                if (onError != null) onError.call(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public void reset() {
        // Clears the stored token.
        accessToken = null;
    }

    private String createTransaction(String type) {
        // Appends the current time in milliseconds to the type, so "webpage" at time 12345 gives
        // "webpage12345"; a null type gives just "12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
