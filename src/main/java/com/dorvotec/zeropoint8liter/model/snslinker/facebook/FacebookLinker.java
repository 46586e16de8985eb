/*
 * Puts the Facebook Android SDK behind the ISnsLinker interface as a single process-wide linker
 * that holds the current access token. Login opens FacebookLogInActivity and waits for a
 * FacebookLogInEvent on RxBus, which stores the token; updateToken can also set it from saved
 * values. The fetch and check methods send asynchronous Graph API requests with that token and
 * deliver their result from a finally block, so a failed request still reaches the callback as
 * null or false. Sharing and the publish-permission login share one CallbackManager, created on
 * first use and exposed through getCallbackManager. Permission responses are parsed by LoganSquare
 * into the nested FacebookPermissions and FacebookPermissionState classes.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.FacebookLogInEvent;
import com.dorvotec.zeropoint8liter.model.manager.SnsLinkageManager;
import com.dorvotec.zeropoint8liter.model.snslinker.Feed;
import com.dorvotec.zeropoint8liter.model.snslinker.ISnsLinker;
import com.dorvotec.zeropoint8liter.model.snslinker.thorawable.SnsLinkerErrorCode;
import com.dorvotec.zeropoint8liter.model.snslinker.thorawable.SnsLinkerException;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.SnsLinkageInfo;
import com.dorvotec.zeropoint8liter.network.model.member.Profile;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.utils.ShareUtil;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action2;

public class FacebookLinker implements ISnsLinker {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * linker.
     */
    private static volatile FacebookLinker instance;

    /**
     * Returns null until postFeed or loginWithPublishPermissions has run once.
     */
    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    private CallbackManager callbackManager;
    /**
     * Both callbacks are held only from login until the next FacebookLogInEvent, which calls one
     * of them and then clears both.
     */
    private Action2<String, String> loginSuccessCallback;
    private Action1<Void> loginCancelCallback;

    /**
     * The outer check skips locking once the linker exists. The inner check stops two threads that
     * both saw null from each creating a linker. Only the first caller's context is ever used.
     */
    public static FacebookLinker getInstance(Context context) {
        if(instance == null) {
            synchronized (FacebookLinker.class) {
                if(instance == null) {
                    instance = new FacebookLinker(context);
                }
            }
        }
        return instance;
    }

    /**
     * Set by onFacebookLogInEvent, a successful publish-permission login or updateToken, and
     * cleared by reset. Each Graph request below uses it exactly as it is at call time.
     */
    private AccessToken accessToken;

    private Context appContext;

    /**
     * The application context is kept instead of the given one, so the long-lived linker never
     * holds on to an activity.
     */
    private FacebookLinker(Context context) {
        FacebookSdk.sdkInitialize(context);
        appContext = context.getApplicationContext();
    }

    private SnsLinkerException createException(SnsLinkerErrorCode errorCode) {
        return new SnsLinkerException(errorCode);
    }

    /**
     * Checks run in order: blank arguments, then no stored token, then a different user, then
     * expiry. A stored token for user 123 checked against snsId 456 returns ID_NOT_MATCHED even if
     * that token has also expired. The accessToken argument is only tested for emptiness and is
     * not compared with the stored token.
     */
    @Override
    public SnsLinkerErrorCode checkTokenValidation(String snsId, String accessToken) {
        if(TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(snsId)) {
            return SnsLinkerErrorCode.INVALID_PARAM;
        }

        if(this.accessToken == null || TextUtils.isEmpty(this.accessToken.getUserId())) {
            return SnsLinkerErrorCode.NEED_TO_LOGIN;
        }

        if(!this.accessToken.getUserId().equals(snsId)) {
            return SnsLinkerErrorCode.ID_NOT_MATCHED;
        }

        return this.accessToken.isExpired() ? SnsLinkerErrorCode.ACCESSTOKEN_EXPIRED : SnsLinkerErrorCode.SUCCESS;
    }

    /**
     * Stores the success and cancel callbacks for onFacebookLogInEvent, which passes the user id
     * and token string to the success callback.
     */
    @Override
    public void login(Activity activity, Action2<String, String> loginSuccessCallback, Action1<Void> loginCancelCallback, Action1<Exception> loginErrorCallback) {
        this.loginSuccessCallback = loginSuccessCallback;
        this.loginCancelCallback = loginCancelCallback;

        // function by event
        RxBus.register(this);
        // The outcome arrives later as a FacebookLogInEvent, because the linker registers on the
        // bus just before this activity starts.
        activity.startActivity(FacebookLogInActivity.newIntent(appContext));
    }

    /**
     * Signs out of the SDK and clears both the linker's token and the SDK's current token through
     * reset, then reports success at once.
     */
    @Override
    public void logout(Activity activity, Action1<Object> logoutSuccessCallback, Action1<Void> logoutCancelCallback, Action1<Exception> logoutErrorCallback) {
        LoginManager.getInstance().logOut();
        reset();

        Observable.just(true).subscribe(logoutSuccessCallback);
    }

    @Override
    public void fetchProfile(Action1<Profile> callback) {
        // Reads name, email, gender and picture URL for the token's user from /me/ and maps them
        // onto a Profile tagged with the Facebook SNS code.
        GraphRequest request = GraphRequest.newGraphPathRequest(
                accessToken,
                "/me/",
                response -> {
                    Profile profile = null;

                    try {
                        JSONObject jsonObj = response.getJSONObject();
                        if(response.getError() != null || jsonObj == null) {
                            // A failed request reaches finally with a null profile.
                            return;
                        }
                        profile = new Profile();
                        profile.setSnsCode(ApiEnums.SnsCode.FACEBOOK);
                        // Each field is copied only if the response has it, so absent fields keep
                        // the Profile's defaults.
                        if(jsonObj.has("id")) {
                            profile.setSnsId(jsonObj.getString("id"));
                        }

                        if(jsonObj.has("name")) {
                            profile.setNickname(jsonObj.getString("name"));
                        }

                        if(jsonObj.has("gender")) {
                            String gender = jsonObj.getString("gender");
                            if(gender != null) {
                                // Only "male" and "female" are mapped; any other value leaves
                                // gender unset.
                                if(gender.equals("male")) {
                                    profile.setGender(ApiEnums.Gender.MALE);
                                } else if(gender.equals("female")) {
                                    profile.setGender(ApiEnums.Gender.FEMALE);
                                }
                            }
                        }

                        if(jsonObj.has("email")) {
                            profile.setEmail(jsonObj.getString("email"));
                        }

                        // The URL sits at picture.data.url, the shape produced by the picture{url}
                        // field requested below.
                        if(jsonObj.has("picture")) {
                            JSONObject pictureObj = jsonObj.getJSONObject("picture");
                            if(pictureObj.has("data")) {
                                JSONObject dataObj = pictureObj.getJSONObject("data");
                                if(dataObj.has("url")) {
                                    profile.setProfileImage(dataObj.getString("url"));
                                }
                            }
                        }
                    } catch(JSONException je) {
                        // do nothing
                    } catch(Exception e) {
                        // do nothing
                    } finally {
                        // Reached on success, on a Graph error and after any exception. If an
                        // exception happens after the Profile was created, the callback gets that
                        // partly filled Profile rather than null.
                        Observable.just(profile).subscribe(callback);
                    }
                }
        );

        Bundle params = new Bundle();
        // The fields parameter chooses what the response contains; picture{url} asks only for the
        // picture's URL.
        params.putString("fields", "name,email,gender,picture{url}");
        request.setParameters(params);
        // Returns at once; the lambda above runs when the response arrives.
        request.executeAsync();
    }

    @Override
    public void fetchStandardForTry(Action1<SnsLinkageInfo> callback) {
        // Builds an SnsLinkageInfo from /me/, including the friends summary count, and stores the
        // linker's own token string in it.
        GraphRequest request = GraphRequest.newGraphPathRequest(
                accessToken,
                "/me/",
                response -> {
                    SnsLinkageInfo result = null;
                    try {
                        JSONObject jsonObj = response.getJSONObject();

                        // On any Graph error, both branches are empty, and the return leads to
                        // finally with a null result whatever the error type.
                        if(response.getError() != null) {
                            if(response.getError().getErrorType().equals("OAuthException")) {
                                // If accesstoken is expired or invalid
                            } else {
                                // If response is something wrong
                            }

                            return;
                        }

                        result = new SnsLinkageInfo(ApiEnums.SnsCode.FACEBOOK);
                        result.setAccessToken(accessToken.getToken());

                        if(jsonObj.has("id")) {
                            result.setSnsId(jsonObj.getString("id"));
                        }

                        if(jsonObj.has("name")) {
                            result.setSnsUserName(jsonObj.getString("name"));
                        }

                        if(jsonObj.has("picture")) {
                            JSONObject pictureObj = jsonObj.getJSONObject("picture");
                            if(pictureObj.has("data")) {
                                JSONObject dataObj = pictureObj.getJSONObject("data");
                                if(dataObj.has("url")) {
                                    result.setProfileImageUrl(dataObj.getString("url"));
                                }
                            }
                        }

                        result.setUrl("https://www.facebook.com/" + result.getSnsId());
                        // Unlike the fields above, friends.summary.total_count is read without has
                        // checks. If it is missing, the JSONException is caught and the callback
                        // still gets the result with every other value set.
                        result.setFollowCount(jsonObj.getJSONObject("friends").getJSONObject("summary").getInt("total_count"));
                    } catch(Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The result is null only if the request failed or an exception was thrown
                        // before it was created.
                        Observable.just(result).subscribe(callback);
                    }
                }
        );

        Bundle params = new Bundle();
        params.putString("fields", "friends,name,picture{url}");
        request.setParameters(params);
        request.executeAsync();
    }

    /**
     * Asks /me/posts for up to limit posts, requesting only full_picture and filtering on privacy,
     * and turns each post with a picture into a Feed.
     */
    @Override
    public void fetchRecentFeeds(int limit, Action1<ArrayList<Feed>> callback) {
        GraphRequest request = GraphRequest.newGraphPathRequest(
                accessToken,
                "/me/posts",
                response -> {
                    ArrayList<Feed> feeds = null;
                    try {
                        JSONObject jsonObj = response.getJSONObject();
                        if(jsonObj == null) {
                            return;
                        }

                        JSONArray dataArray = jsonObj.getJSONArray("data");
                        if(dataArray != null && dataArray.length() >= 0) {
                            feeds = new ArrayList<>();

                            // Posts without full_picture are skipped, so fewer than limit feeds
                            // can return; limit 10 with three picture posts gives three.
                            for(int index = 0; index < dataArray.length(); index++) {
                                JSONObject obj = dataArray.getJSONObject(index);
                                if (obj.has("full_picture")) {
                                    Feed newFeed = new Feed();
                                    newFeed.setImageUrl(obj.getString("full_picture"));
                                    newFeed.setFeedUrl("http://facebook.com/" + obj.getString("id"));
                                    feeds.add(newFeed);
                                }
                            }
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Delivers null when the response had no body. If an exception is thrown
                        // partway through the loop, it delivers the feeds collected before it.
                        Observable.just(feeds).subscribe(callback);
                    }
                });
        Bundle params = new Bundle();
        params.putString("fields", "full_picture");
        // The limit is sent as a string parameter, like every other value in this Bundle.
        params.putString("limit", String.valueOf(limit));
        params.putString("privacy", "EVERYONE");
        request.setParameters(params);
        request.executeAsync();
    }

    @Override
    public void postFeed(Activity activity, String title, String webUrl, String imageUrl, String contentTitle, ArrayList<String> contentList, Action1<Object> successCallback, Action1<Void> cancelCallback, Action1<Exception> errorCallback) {
        // Created on first use and shared with loginWithPublishPermissions.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }

        ShareDialog dialog = new ShareDialog(activity);
        // Each call registers a new callback that reports only to the callbacks passed in this
        // call.
        dialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                if(!TextUtils.isEmpty(result.getPostId())) {
                    // A post id without an underscore is prefixed with the user id: user 111 and
                    // post 222 give 111_222, while 111_222 is used as it is.
                    String postId = result.getPostId().contains("_") ? result.getPostId() : accessToken.getUserId() + "_" + result.getPostId();
                    // Success is reported only after a GET on the post succeeds with the stored
                    // token, and the callback receives the full post id.
                    GraphRequest request = new GraphRequest(
                            accessToken,
                            "/" + postId,
                            null,
                            HttpMethod.GET,
                            response -> {
                                try {
                                    // A readable post reports success. An OAuthException error
                                    // maps to AUTH_ERROR, and any other Graph error maps to
                                    // SNS_EXCEPTION.
                                    if(response.getError() == null) {
                                        Observable.just(postId).subscribe(successCallback);
                                    } else if(response.getError().getErrorType().equals("OAuthException")) {
                                        // If accesstoken is expired or invalid
                                        Observable.just(createException(SnsLinkerErrorCode.AUTH_ERROR)).subscribe(errorCallback);
                                    } else {
                                        // If response is something wrong
                                        Observable.just(createException(SnsLinkerErrorCode.SNS_EXCEPTION)).subscribe(errorCallback);
                                    }
                                } catch(Exception e) {
                                    e.printStackTrace();
                                    Observable.just(e).subscribe(errorCallback);
                                }
                            }
                    );
                    request.executeAsync();
                } else {
                    // A successful share with an empty post id is reported as an error.
                    Observable.just(new Exception("facebook post id is null")).subscribe(errorCallback);
                }
            }

            @Override
            public void onCancel() {
                Observable.just((Void) null).subscribe(cancelCallback);
            }

            @Override
            public void onError(FacebookException error) {
                Observable.just(error).subscribe(errorCallback);
            }
        });

        // If link sharing is not available, no dialog is shown and no callback from this call is
        // invoked.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            dialog.show(ShareUtil.genFacebookShareLinkContent(title, webUrl, imageUrl, contentTitle, contentList), ShareDialog.Mode.FEED);
        }
    }

    // function for event (event bus)
    @Event(FacebookLogInEvent.class)
    public void onFacebookLogInEvent(FacebookLogInEvent event) {
        // Ends the bus subscription started in login, whatever the outcome, so a single login
        // handles at most one event.
        RxBus.unregister(this);

        // A missing event or missing token counts as cancellation.
        if(event == null || event.getAccessToken() == null) {
            if(loginCancelCallback != null) loginCancelCallback.call(null);
        } else {
            // The token is stored before the success callback runs, so that callback can make
            // Graph requests right away.
            accessToken = event.getAccessToken();
            if(loginSuccessCallback != null) loginSuccessCallback.call(accessToken.getUserId(), accessToken.getToken());
        }

        // Cleared so that a later event cannot reach the callbacks of an earlier login.
        loginSuccessCallback = null;
        loginCancelCallback = null;
    }

    /**
     * Reads the post's privacy setting and reports true only when privacy.value is exactly
     * "EVERYONE". A Graph error, missing fields or a parse failure all report false, and a null
     * callback is allowed.
     */
    public void checkPostPrivacy(String postId, Action1<Boolean> callback) {
        GraphRequest request = GraphRequest.newGraphPathRequest(
            accessToken,
            "/" + postId,
            response -> {
                boolean isPublic = false;
                try {
                    if (response.getError() == null) {
                        JSONObject jsonObj = response.getJSONObject();
                        if(jsonObj.has("privacy")) {
                            JSONObject privacyObj = jsonObj.getJSONObject("privacy");
                            if(privacyObj != null && privacyObj.has("value")) {
                                String privacy = privacyObj.getString("value");
                                if(!privacy.isEmpty() && privacy.equals("EVERYONE")) {
                                    isPublic = true;
                                }
                            }
                        }
                    }
                } catch(JSONException e) {
                    // invalid json format exception
                } catch(Exception e) {
                    // facebook exception
                } finally {
                    if (callback != null) {
                        callback.call(isPublic);
                    }
                }
            }
        );
        Bundle params = new Bundle();
        params.putString("fields", "privacy");
        request.setParameters(params);
        request.executeAsync();
    }

    /**
     * Compares the requested permission names with those granted to the stored token's user and
     * reports true only if every requested name is granted. Asking for email and user_posts when
     * only email is granted gives false.
     */
    public void checkPermissons(Action2<FacebookRequestError, Boolean> callback, String... permisson) {

        // Wraps the caller's callback so that a null callback is simply ignored.
        Action2<FacebookRequestError, Boolean> callbackAndRelease = (e, bool) -> {
            if(callback != null) callback.call(e, bool);
        };

        // The local codes -1 and -2 mark the two precondition failures, which report false without
        // sending any request.
        if(permisson == null || permisson.length <= 0) {
            FacebookRequestError e = new FacebookRequestError(-1, "permissions", "permissions is empty. need to check permissions");
            callbackAndRelease.call(e, false);
            return;
        }

        if(accessToken == null) {
            FacebookRequestError e = new FacebookRequestError(-2, "accessToken", "accessToken is null. need to login");
            callbackAndRelease.call(e, false);
        } else {
            GraphRequest request = GraphRequest.newGraphPathRequest(
                    accessToken,
                    "/" + accessToken.getUserId() + "/permissions",
                    response -> {
                        boolean result = false;
                        try {
                            // The response is turned back into a string and parsed by LoganSquare,
                            // whose parse-complete hooks fill permissions with granted names only.
                            FacebookPermissions permissionSet = LoganSquare.parse(response.getJSONObject().toString(), FacebookPermissions.class);
                            // A missing or empty granted list leaves the result false.
                            if(permissionSet != null && permissionSet.permissions != null && !permissionSet.permissions.isEmpty()) {
                                result = permissionSet.permissions.containsAll(Arrays.asList(permisson));
                            }
                        } catch(Exception e) {
                        } finally {
                            // The Graph error, or null, is passed along with the result, so
                            // callers can tell a failed request apart from a false check.
                            callbackAndRelease.call(response.getError(), result);
                        }
                    }
            );
            request.executeAsync();
        }
    }

    /**
     * Reports whether publish_actions is granted. It asks Graph first, and if the permission is
     * not granted or the check fails, it starts a publish-permission login. With no stored token
     * it goes straight to that login.
     */
    public void checkPublishActionsPermisson(Activity activity, Action1<Boolean> accessCallback) {
        // Only this wrapper treats a null callback as a no-op; the raw accessCallback is passed on
        // as the listener for the re-check after login.
        Action1<Boolean> callbackAndRelease = b -> {
            if(accessCallback != null) {
                accessCallback.call(b);
            }
        };

        if(accessToken == null) {
            ensurePublishPermission(activity, callbackAndRelease, accessCallback);
        } else {
            GraphRequest request = GraphRequest.newGraphPathRequest(
                    accessToken,
                    "/" + accessToken.getUserId() + "/permissions",
                    response -> {
                        boolean publishActions = false;
                        try {
                            if(response.getError() == null) {
                                JSONObject jsonObj = response.getJSONObject();
                                if(jsonObj.has("data")) {
                                    JSONArray permissions = jsonObj.getJSONArray("data");
                                    if(permissions != null) {
                                        for (int index = 0; index < permissions.length(); index++) {
                                            JSONObject perm = permissions.getJSONObject(index);
                                            // An entry counts only when its permission is
                                            // publish_actions and its status is granted; a
                                            // declined entry keeps the loop going.
                                            if(perm != null && perm.has("permission") && perm.get("permission").equals("publish_actions") &&
                                                    perm.has("status") && perm.get("status").equals("granted")) {
                                                publishActions = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            // A Graph error also arrives here with publishActions false, so it
                            // leads to the login prompt rather than a direct false.
                            if(!publishActions) {
                                ensurePublishPermission(activity, callbackAndRelease, accessCallback);
                            } else {
                                callbackAndRelease.call(publishActions);
                            }
                        } catch(JSONException j) {
                            // Parse failures and other exceptions also fall back to the login
                            // prompt instead of reporting false.
                            ensurePublishPermission(activity, callbackAndRelease, accessCallback);
                        } catch(Exception e) {
                            ensurePublishPermission(activity, callbackAndRelease, accessCallback);
                        }
                    });
            request.executeAsync();
        }
    }

    /**
     * Runs the publish-permission login and handles each outcome. On success, it relinks the saved
     * Facebook linkage if the token changed and then re-runs the permission check, which reports
     * to checkListener. Cancel, a null error and errors of other types report false through
     * callback.
     */
    private void ensurePublishPermission(Activity activity, Action1<Boolean> callback, Action1<Boolean> checkListener) {
        loginWithPublishPermissions(activity, o -> {
                    SnsLinkageManager.getInstance(appContext).getSnsLinkageInfo(ApiEnums.SnsCode.FACEBOOK).subscribe(snsLinkInfo -> {
                        // Relinks only when the saved linkage belongs to the same Facebook user
                        // but holds a different token string, meaning the login issued a new
                        // token.
                        if(snsLinkInfo != null && snsLinkInfo.getSnsId().equals(accessToken.getUserId()) && !snsLinkInfo.getAccessToken().equals(accessToken.getToken())) {
                            SnsLinkageManager.getInstance(appContext).linkWithSnsLogin(ApiEnums.SnsCode.FACEBOOK, activity, v -> {}).subscribe();
                        }
                    });
                    // The permission check runs again with the new token and reports to
                    // checkListener, not to callback.
                    checkPublishActionsPermisson(activity, checkListener);
                }, o -> callback.call(false), e -> {
                    if(e == null) {
                        callback.call(false);
                    } else if(e instanceof FacebookException) {
                        AlertUtil.show(activity,
                                activity.getString(R.string.alert_facebook_id_changed_message),
                                object -> callback.call(false), object -> {
                                    // logout 및 재로그인 시도
                                    logout(activity, object2 -> {
                                        ensurePublishPermission(activity, callback, checkListener);
                                    }, object2 -> callback.call(false), exception -> {
                                        AlertUtil.show(activity,
                                                activity.getString(R.string.alert_facebook_logout_error_message),
                                                object2 -> callback.call(false));
                                    });
                                });
                    } else {
                        callback.call(false);
                    }
                });
    }

    /**
     * Registers a callback for one login on the shared CallbackManager, then starts a login that
     * asks for publish_actions.
     */
    private void loginWithPublishPermissions(Activity activity, Action1<Void> successCallback, Action1<Void> cancelCallback, Action1<Exception> errorCallback) {
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }

        LoginManager loginManager = LoginManager.getInstance();
        loginManager.registerCallback(
                callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // Every outcome unregisters first, so this callback handles exactly one
                        // login result.
                        loginManager.unregisterCallback(callbackManager);
                        // Failures are checked in order: no result, no token, an expired token,
                        // then any denied permission. The first match is reported, and the stored
                        // token is left unchanged.
                        if (loginResult == null) {
                            Observable.just(createException(SnsLinkerErrorCode.LOGIN_FAIL_ERROR)).subscribe(errorCallback);
                            return;
                        }

                        if (loginResult.getAccessToken() == null) {
                            Observable.just(createException(SnsLinkerErrorCode.ACCESSTOKEN_FAIL)).subscribe(errorCallback);
                            return;
                        }

                        if (loginResult.getAccessToken().isExpired()) {
                            Observable.just(createException(SnsLinkerErrorCode.ACCESSTOKEN_EXPIRED)).subscribe(errorCallback);
                            return;
                        }

                        if (loginResult.getRecentlyDeniedPermissions() != null && loginResult.getRecentlyDeniedPermissions().size() > 0) {
                            Observable.just(createException(SnsLinkerErrorCode.PERMISSION_DENIED)).subscribe(errorCallback);
                            return;
                        }

                        // Only a fully successful login replaces the stored token.
                        accessToken = loginResult.getAccessToken();

                        Observable.just((Void)null).subscribe(successCallback);
                    }

                    @Override
                    public void onCancel() {
                        loginManager.unregisterCallback(callbackManager);
                        Observable.just((Void)null).subscribe(cancelCallback);
                    }

                    @Override
                    public void onError(FacebookException e) {
                        loginManager.unregisterCallback(callbackManager);
                        Observable.just(e).subscribe(errorCallback);
                    }
                }
        );

        loginManager.logInWithPublishPermissions(activity, Arrays.asList("publish_actions"));
    }

    /**
     * A blank id or token clears both the linker's token and the SDK's current token. Otherwise it
     * builds a token for the app id from resources, leaving the remaining fields null, and makes
     * it the SDK's current token. Exceptions are printed and not rethrown.
     */
    @Override
    public void updateToken(String snsId, String accessToken) {
        try {
            if(TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(snsId)) {
                this.accessToken = null;
                AccessToken.setCurrentAccessToken(null);
            } else {
                this.accessToken = new AccessToken(accessToken, appContext.getString(R.string.facebook_app_id), snsId, null, null, null, null, null);
                AccessToken.setCurrentAccessToken(this.accessToken);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Equivalent to updateToken with no values, which clears both tokens.
     */
    public void reset() {
        updateToken(null, null);
    }

    /**
     * Target type when LoganSquare parses the /permissions response: data holds every entry, and
     * permissions holds the granted subset.
     */
    @JsonObject
    static class FacebookPermissions {
        @JsonField
        List<FacebookPermissionState> data;

        /**
         * Not a JsonField, so it is never read from or written to JSON. Only buildPermissions
         * fills it, and it stays null when data is null or empty.
         */
        private ArrayList<String> permissions;

        @OnJsonParseComplete
        void buildPermissions() {
            if (data == null || data.isEmpty()) {
                return;
            }

            // Entries (email, granted) and (user_posts, declined) give ["email"]. Capacity starts
            // at data.size(), and trimToSize drops the unused slot.
            permissions = new ArrayList<>(data.size());
            for (FacebookPermissionState state : data) {
                if (state.hasPermission) permissions.add(state.permission);
            }
            permissions.trimToSize();
        }

        @Override
        public String toString() {
            return "FacebookLinker.FacebookPermissions(data=" + this.data + ", permissions=" + this.permissions + ")";
        }
    }

    /**
     * One entry of the permissions list, holding a permission name and its status string.
     */
    @JsonObject
    static class FacebookPermissionState {
        @JsonField String permission;
        @JsonField String status;

        /**
         * Derived after parsing and never serialized.
         */
        private boolean hasPermission;

        @OnJsonParseComplete
        void updateHasPermission() {
            // A status of declined, empty or null leaves the flag false; only the exact string
            // granted sets it.
            if (!TextUtils.isEmpty(status) && status.equals("granted")) hasPermission = true;
        }

        @Override
        public String toString() {
            return "FacebookLinker.FacebookPermissionState(permission=" + this.permission + ", status=" + this.status + ", hasPermission=" + this.hasPermission + ")";
        }
    }
}
