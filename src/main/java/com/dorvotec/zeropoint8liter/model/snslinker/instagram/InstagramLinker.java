/*
 * Links the app to one Instagram account through a single shared instance that keeps the current
 * id and token in memory. updateToken, reset and logout set or clear that token. fetchProfile and
 * fetchStandardForTry both go through fetchUserSelf to the users/self call. fetchRecentFeeds and
 * getMediaInfo use the media calls, and toFeed turns each media record into a Feed.
 * checkPrivateAccount uses a separate site client instead. Results arrive through the caller's
 * Action1: null stands for a missing token or a failed or empty response, except
 * checkPrivateAccount, which gives false.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dorvotec.zeropoint8liter.model.snslinker.Feed;
import com.dorvotec.zeropoint8liter.model.snslinker.ISnsLinker;
import com.dorvotec.zeropoint8liter.model.snslinker.instagram.data.InstagramPrivateAccount;
import com.dorvotec.zeropoint8liter.model.snslinker.instagram.data.InstagramToken;
import com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.IInstagramApis;
import com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.InstagramApiNetworkManager;
import com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.InstagramSiteNetworkManager;
import com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.media.InstagramMediaData;
import com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.media.RInstagramMedia;
import com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.media.RInstagramMediaId;
import com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.media.RInstagramMedias;
import com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.user.RInstagramUserSelf;
import com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.user.RInstagramUserSelfData;
import com.dorvotec.zeropoint8liter.model.snslinker.thorawable.SnsLinkerErrorCode;
import com.dorvotec.zeropoint8liter.model.snslinker.thorawable.SnsLinkerException;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.SnsLinkageInfo;
import com.dorvotec.zeropoint8liter.network.model.member.Profile;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action2;

/**
 * ISnsLinker for Instagram, holding one in-memory token (set through updateToken from the linkage
 * stored on the server). Profile, linkage standard and recent media come from the Instagram API
 * (api.instagram.com); the privacy of a shared post is read from the post's page on the Instagram
 * site. Every callback gets null when the token is missing or the request fails.
 */
public class InstagramLinker implements ISnsLinker {
    /**
     * Set as the target package in postFeed, so the share intent can only open the Instagram app;
     * without it installed, startActivity throws ActivityNotFoundException.
     */
    private static final String INSTAGRAM_PACKAGE = "com.instagram.android";
    private static final String PROFILE_URL = "https://www.instagram.com/";

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile InstagramLinker instance;

    /**
     * Null means no linkage; each network method checks it before building a request.
     */
    private InstagramToken accessToken;

    private InstagramLinker() {
    }

    /**
     * The first null check skips the lock once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static InstagramLinker getInstance(Context context) {
        if (instance == null) {
            synchronized (InstagramLinker.class) {
                if (instance == null) {
                    instance = new InstagramLinker();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the in-memory token.
     */
    public void reset() {
        // Passing empty values makes updateToken take its clearing branch.
        updateToken(null, null);
    }

    @Override
    public void updateToken(String snsId, String token) {
        // Both values must be non-empty; if either is missing, the whole token is cleared rather
        // than kept half filled.
        if (TextUtils.isEmpty(snsId) || TextUtils.isEmpty(token)) {
            accessToken = null;
        } else {
            accessToken = new InstagramToken();
            accessToken.setId(snsId);
            accessToken.setToken(token);
        }
    }

    /**
     * Checks run in a fixed order: empty arguments first, then no stored token, then an id
     * mismatch. With stored id "7", the call ("42", "t") gives ID_NOT_MATCHED. Only the id is
     * compared; the token argument is only checked for emptiness.
     */
    @Override
    public SnsLinkerErrorCode checkTokenValidation(String snsId, String token) {
        if (TextUtils.isEmpty(snsId) || TextUtils.isEmpty(token)) {
            return SnsLinkerErrorCode.INVALID_PARAM;
        }
        if (accessToken == null || TextUtils.isEmpty(accessToken.getId())) {
            return SnsLinkerErrorCode.NEED_TO_LOGIN;
        }
        if (!accessToken.getId().equals(snsId)) {
            return SnsLinkerErrorCode.ID_NOT_MATCHED;
        }
        return SnsLinkerErrorCode.SUCCESS;
    }

    /**
     * The app has no Instagram sign-in screen (nothing posts InstagramLogInEvent), so a login
     * cannot give a token: it is reported as a login failure.
     */
    @Override
    public void login(Activity activity, Action2<String, String> onToken, Action1<Void> onCancel, Action1<Exception> onError) {
        // Observable.just subscribed without a scheduler emits at once, so onError runs on the
        // caller's thread before login returns.
        if (onError != null) {
            Observable.just((Exception) new SnsLinkerException(SnsLinkerErrorCode.LOGIN_FAIL_ERROR)).subscribe(onError);
        }
    }

    @Override
    public void logout(Activity activity, Action1<Object> onSuccess, Action1<Void> onCancel, Action1<Exception> onError) {
        // Logout is local only: the token is cleared and onSuccess gets null at once; onCancel and
        // onError are never called.
        reset();
        if (onSuccess != null) {
            onSuccess.call(null);
        }
    }

    @Override
    public void fetchProfile(Action1<Profile> onProfile) {
        // With no callback, no request is made at all.
        if (onProfile == null) {
            return;
        }
        fetchUserSelf(data -> {
            if (data == null) {
                onProfile.call(null);
                return;
            }
            Profile profile = new Profile();
            profile.setSnsCode(ApiEnums.SnsCode.INSTAGRAM);
            profile.setSnsId(data.getId());
            // Falls back to the username when the full name is null or empty.
            profile.setNickname(!TextUtils.isEmpty(data.getFull_name()) ? data.getFull_name() : data.getUsername());
            profile.setProfileImage(data.getProfile_picture());
            onProfile.call(profile);
        });
    }

    @Override
    public void fetchStandardForTry(Action1<SnsLinkageInfo> onStandard) {
        if (onStandard == null) {
            return;
        }
        // Captured before the request, so the id and token written below are those of the token in
        // place when the call started, even if updateToken runs meanwhile.
        final InstagramToken token = accessToken;
        fetchUserSelf(data -> {
            // A null token already makes fetchUserSelf deliver null; this check also keeps the
            // getters below from running on a null token.
            if (data == null || token == null) {
                onStandard.call(null);
                return;
            }
            SnsLinkageInfo linkageInfo = new SnsLinkageInfo(ApiEnums.SnsCode.INSTAGRAM);
            linkageInfo.setSnsId(token.getId());
            linkageInfo.setAccessToken(token.getToken());
            linkageInfo.setSnsUserName(data.getUsername());
            linkageInfo.setUrl(PROFILE_URL + data.getUsername());
            // Without a counts object the follow count is not set at all.
            if (data.getCounts() != null) {
                linkageInfo.setFollowCount(data.getCounts().getFollowedBy());
            }
            linkageInfo.setProfileImageUrl(data.getProfile_picture());
            onStandard.call(linkageInfo);
        });
    }

    @Override
    public void fetchRecentFeeds(int counts, Action1<ArrayList<Feed>> onFeeds) {
        if (onFeeds == null) {
            return;
        }
        if (accessToken == null) {
            onFeeds.call(null);
            return;
        }
        // The count is sent as a string, so counts 20 becomes "20".
        getApis().recentMedias(accessToken.getToken(), null, String.valueOf(counts)).enqueue(new Callback<RInstagramMedias>() {
            @Override
            public void onResponse(Call<RInstagramMedias> call, Response<RInstagramMedias> response) {
                // A non-2xx reply, a missing body or a missing data list gives null; an empty data
                // list gives an empty list.
                if (!response.isSuccessful() || response.body() == null || response.body().getData() == null) {
                    onFeeds.call(null);
                    return;
                }
                ArrayList<Feed> feeds = new ArrayList<>();
                for (InstagramMediaData media : response.body().getData()) {
                    // Feeds keep the order of the response's data list.
                    feeds.add(toFeed(media));
                }
                onFeeds.call(feeds);
            }

            @Override
            public void onFailure(Call<RInstagramMedias> call, Throwable t) {
                onFeeds.call(null);
            }
        });
    }

    /**
     * Instagram has no posting API: the share text (title, link, tags) goes to the Instagram app.
     * onSuccess runs once the app is opened; a missing app goes to onError.
     */
    @Override
    public void postFeed(Activity activity, String content, String imageSource, String videoSource, String feedSource, ArrayList<String> tags, Action1<Object> onSuccess, Action1<Void> onCancel, Action1<Exception> onError) {
        // Builds the content, then a newline and the video link, then each tag after a space,
        // adding "#" where it is missing. Content "Hi" with tags ["a", "#b"] gives "Hi #a #b". The
        // trim at the end drops the leading newline or space when the content is empty.
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(content)) {
            text.append(content);
        }
        if (!TextUtils.isEmpty(videoSource)) {
            text.append('\n').append(videoSource);
        }
        if (tags != null) {
            for (String tag : tags) {
                text.append(' ').append(tag.startsWith("#") ? tag : "#" + tag);
            }
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(INSTAGRAM_PACKAGE);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString().trim());
        try {
            // onSuccess means only that the Instagram app was opened, not that anything was
            // posted.
            activity.startActivity(intent);
            if (onSuccess != null) {
                onSuccess.call(null);
            }
        } catch (ActivityNotFoundException e) {
            if (onError != null) {
                onError.call(new SnsLinkerException(SnsLinkerErrorCode.NOT_INSTALLED_APP));
            }
        }
    }

    /**
     * Whether the post at mediaUrl belongs to a private account, read from the post page's JSON
     * form (query __a=1). A failed check counts as not private; the media lookup that follows
     * catches a post that cannot be read.
     */
    public void checkPrivateAccount(String mediaUrl, Action1<Boolean> onResult) {
        if (onResult == null) {
            return;
        }
        if (TextUtils.isEmpty(mediaUrl)) {
            onResult.call(false);
            return;
        }
        String url = Uri.parse(mediaUrl).buildUpon().appendQueryParameter("__a", "1").build().toString();
        InstagramSiteNetworkManager.getInstance().getApis().checkPrivateAccount(url).enqueue(new Callback<InstagramPrivateAccount>() {
            @Override
            public void onResponse(Call<InstagramPrivateAccount> call, Response<InstagramPrivateAccount> response) {
                // True only when the call succeeds, the body parses and the private flag is set.
                onResult.call(response.isSuccessful() && response.body() != null && response.body().isPrivateAccount());
            }

            @Override
            public void onFailure(Call<InstagramPrivateAccount> call, Throwable t) {
                onResult.call(false);
            }
        });
    }

    /**
     * The post at mediaUrl as a Feed (author id, text, tags, link, video): its media id comes from
     * oEmbed, then the media from the API. Delivers null when either step fails.
     */
    public void getMediaInfo(String mediaUrl, Action1<Feed> onFeed) {
        if (onFeed == null) {
            return;
        }
        if (TextUtils.isEmpty(mediaUrl) || accessToken == null) {
            onFeed.call(null);
            return;
        }
        // Read once, so the second request uses the same token even if it changes between the two
        // calls.
        final String token = accessToken.getToken();
        getApis().getMediaId(mediaUrl).enqueue(new Callback<RInstagramMediaId>() {
            @Override
            public void onResponse(Call<RInstagramMediaId> call, Response<RInstagramMediaId> response) {
                if (!response.isSuccessful() || response.body() == null || TextUtils.isEmpty(response.body().getMediaId())) {
                    onFeed.call(null);
                    return;
                }
                // The second request starts only inside the first one's success callback, so
                // onFeed is called exactly once on every path.
                getApis().getMedia(response.body().getMediaId(), token, null).enqueue(new Callback<RInstagramMedia>() {
                    @Override
                    public void onResponse(Call<RInstagramMedia> call, Response<RInstagramMedia> response) {
                        if (!response.isSuccessful() || response.body() == null || response.body().getData() == null) {
                            onFeed.call(null);
                            return;
                        }
                        onFeed.call(toFeed(response.body().getData()));
                    }

                    @Override
                    public void onFailure(Call<RInstagramMedia> call, Throwable t) {
                        onFeed.call(null);
                    }
                });
            }

            @Override
            public void onFailure(Call<RInstagramMediaId> call, Throwable t) {
                onFeed.call(null);
            }
        });
    }

    /**
     * Delivers the data part of users/self, or null when there is no token or the call fails. A
     * successful body without data also gives null, which callers treat the same as a failure.
     */
    private void fetchUserSelf(Action1<RInstagramUserSelfData> onData) {
        if (accessToken == null) {
            onData.call(null);
            return;
        }
        getApis().usersSelf(accessToken.getToken(), null).enqueue(new Callback<RInstagramUserSelf>() {
            @Override
            public void onResponse(Call<RInstagramUserSelf> call, Response<RInstagramUserSelf> response) {
                onData.call(response.isSuccessful() && response.body() != null ? response.body().getData() : null);
            }

            @Override
            public void onFailure(Call<RInstagramUserSelf> call, Throwable t) {
                onData.call(null);
            }
        });
    }

    /**
     * Copies one media record into a Feed; the thumbnail becomes the Feed's image URL.
     */
    private Feed toFeed(InstagramMediaData media) {
        Feed feed = new Feed();
        feed.setAuthorId(media.getAuthorId());
        feed.setText(media.getText());
        feed.setTags(media.getTags());
        feed.setFeedUrl(media.getLink());
        feed.setImageUrl(media.getThumbnailUrl());
        feed.setVideoUrl(media.getVideoUrl());
        return feed;
    }

    /**
     * Looked up on each call rather than stored here, so the APIs the manager holds at call time
     * are the ones used.
     */
    private IInstagramApis getApis() {
        return InstagramApiNetworkManager.getInstance().getApis();
    }
}
