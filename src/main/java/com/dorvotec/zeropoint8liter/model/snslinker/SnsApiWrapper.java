/*
 * Routes social-network operations to a per-platform ISnsLinker chosen by an ApiEnums.SnsCode,
 * giving callers one process-wide entry point. getInstance builds the single instance on first
 * call. Construction keeps the application context and, through init, caches either the Weibo and
 * WeChat linkers or the Facebook and Instagram linkers, depending on the locale service region.
 * Every public operation resolves its linker through getSnsLinker and forwards its arguments
 * unchanged. When no linker resolves, login and logout report an SnsLinkerException to onError,
 * checkTokenValidation returns FAIL, and the remaining operations do nothing.
 */
package com.dorvotec.zeropoint8liter.model.snslinker;

import android.app.Activity;
import android.content.Context;

import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.snslinker.facebook.FacebookLinker;
import com.dorvotec.zeropoint8liter.model.snslinker.instagram.InstagramLinker;
import com.dorvotec.zeropoint8liter.model.snslinker.thorawable.SnsLinkerErrorCode;
import com.dorvotec.zeropoint8liter.model.snslinker.thorawable.SnsLinkerException;
import com.dorvotec.zeropoint8liter.model.snslinker.wechat.WeChatLinker;
import com.dorvotec.zeropoint8liter.model.snslinker.weibo.WeiboLinker;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.SnsLinkageInfo;
import com.dorvotec.zeropoint8liter.network.model.member.Profile;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action2;

public class SnsApiWrapper {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile SnsApiWrapper instance;

    /**
     * Application context rather than the caller's, so the static singleton does not hold on to an
     * Activity; stays null when the first getInstance call passed null.
     */
    private Context context;

    private FacebookLinker  facebookLinker;
    private InstagramLinker instagramLinker;
    private WeiboLinker     weiboLinker;
    private WeChatLinker    weChatLinker;

    private SnsApiWrapper(Context context) {

        // A null context skips init, leaving all four linker fields null; getSnsLinker then still
        // calls each linker's getInstance with that null context.
        if(context != null) {

            this.context = context.getApplicationContext();
            init();
        }
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument. The second null check inside the lock stops two racing threads from both
     * constructing.
     */
    public static SnsApiWrapper getInstance(Context context) {

        if (instance == null) {

            synchronized (SnsApiWrapper.class) {

                if (instance == null) {

                    instance = new SnsApiWrapper(context);
                }
            }
        }

        return instance;
    }

    /**
     * Caches just one region's pair; the other pair's fields stay null and getSnsLinker fetches
     * those linkers on demand each time without storing them.
     */
    public void init() {

        if (LocaleServiceManager.getInstance(context).isChineseServiceCountry()) {
            weiboLinker = WeiboLinker.getInstance(context);
            weChatLinker = WeChatLinker.getInstance(context);
        } else {
            facebookLinker = FacebookLinker.getInstance(context);
            instagramLinker = InstagramLinker.getInstance(context);
        }
    }

    /**
     * Resets only linkers that init cached, and does not null the fields, so getSnsLinker keeps
     * returning the same objects afterwards.
     */
    public void clear() {

        if (facebookLinker != null) {
            facebookLinker.reset();
        }
        if (instagramLinker != null) {
            instagramLinker.reset();
        }
        if (weiboLinker != null) {
            weiboLinker.reset();
        }
        if (weChatLinker != null) {
            weChatLinker.reset();
        }
    }

    public void updateToken(ApiEnums.SnsCode snsCode, String token, String tokenSecret) {

        ISnsLinker snsLinker = getSnsLinker(snsCode);
        if (snsLinker != null) {
            snsLinker.updateToken(token, tokenSecret);
        }
    }

    /**
     * FAIL also covers an unresolvable platform, for example a null snsCode.
     */
    public SnsLinkerErrorCode checkTokenValidation(ApiEnums.SnsCode snsCode, String token, String tokenSecret) {

        ISnsLinker snsLinker = getSnsLinker(snsCode);
        if (null == snsLinker) {
            return SnsLinkerErrorCode.FAIL;
        }
        return snsLinker.checkTokenValidation(token, tokenSecret);
    }

    public void login(ApiEnums.SnsCode snsCode, final Activity activity, final Action2<String, String> onToken, final Action1<Void> onCancel, final Action1<Exception> onError) {

        ISnsLinker snsLinker = getSnsLinker(snsCode);
        if (null == snsLinker) {
            // Observable.just(...).subscribe(onError) hands the exception to onError synchronously
            // on the calling thread, before login returns.
            Observable.just(new SnsLinkerException(SnsLinkerErrorCode.SNS_LINKER_IS_EMPTY)).subscribe(onError);
        } else {
            snsLinker.login(activity, onToken, onCancel, onError);
        }
    }

    public void logout(ApiEnums.SnsCode snsCode, final Activity activity, final Action1<Object> onSuccess, final Action1<Void> onCancel, final Action1<Exception> onError) {

        ISnsLinker snsLinker = getSnsLinker(snsCode);
        if (null == snsLinker) {
            Observable.just(new SnsLinkerException(SnsLinkerErrorCode.SNS_LINKER_IS_EMPTY)).subscribe(onError);
        } else {
            snsLinker.logout(activity, onSuccess, onCancel, onError);
        }
    }

    /**
     * As with the next three forwarders, an unresolved linker means the callback is never invoked,
     * so a caller waiting on it gets no signal.
     */
    public void fetchProfile(ApiEnums.SnsCode snsCode, final Action1<Profile> onProfile) {

        ISnsLinker snsLinker = getSnsLinker(snsCode);
        if (snsLinker != null) {
            snsLinker.fetchProfile(onProfile);
        }
    }

    public void fetchStandardForTry(ApiEnums.SnsCode snsCode, final Action1<SnsLinkageInfo> onStandard) {

        ISnsLinker snsLinker = getSnsLinker(snsCode);
        if (snsLinker != null) {
            snsLinker.fetchStandardForTry(onStandard);
        }
    }

    public void fetchRecentFeeds(ApiEnums.SnsCode snsCode, int count, Action1<ArrayList<Feed>> onFeeds) {
        ISnsLinker snsLinker = getSnsLinker(snsCode);
        if (snsLinker != null) {
            snsLinker.fetchRecentFeeds(count, onFeeds);
        }
    }

    public void postFeed(ApiEnums.SnsCode snsCode, Activity activity, String content, String imageSource, String videoSource, String feedSource, ArrayList<String> tags, Action1<Object> onSuccess, Action1<Void> onCancel, Action1<Exception> onError) {
        ISnsLinker snsLinker = getSnsLinker(snsCode);
        if (snsLinker != null) {
            snsLinker.postFeed(activity, content, imageSource, videoSource, feedSource, tags, onSuccess, onCancel, onError);
        }
    }

    /**
     * Prefers the linker cached by init and otherwise falls back to the platform's getInstance. A
     * null snsCode, or any code other than the four listed, yields null.
     */
    public ISnsLinker getSnsLinker(ApiEnums.SnsCode snsCode) {

        ISnsLinker snsLinker = null;
        if (snsCode != null) {
            switch (snsCode) {
                case FACEBOOK:
                    snsLinker = (facebookLinker == null ? FacebookLinker.getInstance(context) : facebookLinker);
                    break;
                case INSTAGRAM:
                    snsLinker = (instagramLinker == null ? InstagramLinker.getInstance(context) : instagramLinker);
                    break;
                case WEIBO:
                    snsLinker = (weiboLinker == null ? WeiboLinker.getInstance(context) : weiboLinker);
                    break;
                case WECHAT:
                    snsLinker = (weChatLinker == null ? WeChatLinker.getInstance(context) : weChatLinker);
                    break;
                default:
                    break;
            }
        }

        return snsLinker;
    }

    /**
     * Has one abstract method, so a lambda written for onResult can be passed wherever an
     * Action1<SnsLinkageInfo> is expected, such as fetchStandardForTry; the default call forwards
     * to it.
     */
    public interface OnSnsResultListener extends Action1<SnsLinkageInfo> {
        void onResult(SnsLinkageInfo info);

        default void call(SnsLinkageInfo info) { onResult(info); }
    }

    /**
     * Same adapter for login's onToken action: call forwards its two strings, in order, to
     * onResult(snsUserId, accessToken).
     */
    public interface OnLoginResultListener extends Action2<String, String> {
        void onResult(String snsUserId, String accessToken);

        default void call(String snsUserId, String accessToken) { onResult(snsUserId, accessToken); }
    }
}
