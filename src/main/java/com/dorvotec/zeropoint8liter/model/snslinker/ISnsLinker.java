/*
 * Contract each per-platform social-network linker fulfils so SnsApiWrapper can drive any platform
 * through one type. Results come back through RxJava action callbacks rather than return values.
 * The one exception is checkTokenValidation, which answers synchronously with an error code. Login
 * hands a pair of strings to onToken. Login, logout and postFeed take the calling Activity plus
 * separate success, cancel and error actions.
 */
package com.dorvotec.zeropoint8liter.model.snslinker;

import android.app.Activity;

import com.dorvotec.zeropoint8liter.model.snslinker.thorawable.SnsLinkerErrorCode;
import com.dorvotec.zeropoint8liter.network.model.SnsLinkageInfo;
import com.dorvotec.zeropoint8liter.network.model.member.Profile;

import java.util.ArrayList;

import rx.functions.Action1;
import rx.functions.Action2;

public interface ISnsLinker {

    void updateToken(String token, String tokenSecret);

    SnsLinkerErrorCode checkTokenValidation(String token, String tokenSecret);

    void fetchProfile(Action1<Profile> onProfile);

    void login(final Activity activity, final Action2<String, String> onToken, final Action1<Void> onCancel, final Action1<Exception> onError);

    void logout(final Activity activity, final Action1<Object> onSuccess, final Action1<Void> onCancel, final Action1<Exception> onError);

    void fetchStandardForTry(Action1<SnsLinkageInfo> onStandard);

    void fetchRecentFeeds(int counts, Action1<ArrayList<Feed>> onFeeds);

    void postFeed(Activity activity, String content, String imageSource, String videoSource, String feedSource, ArrayList<String> tags, Action1<Object> onSuccess, Action1<Void> onCancel, Action1<Exception> onError);


}
