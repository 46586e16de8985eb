/*
 * Keeps a cache of the current user's SNS account linkages, one entry per SNS the locale allows,
 * and exposes it through RxJava streams. fetchSnsIntegerations is the one place that loads the
 * list from the server, fills the linkageInfos cache and, for linked accounts, refreshes each
 * entry through SnsApiWrapper. The get methods read the cache and fall back to that fetch when it
 * is empty. linkWithSnsLogin and deLink change a link on the server and then patch the cached
 * entry through updateLinkageInfo. init resets the wrapper and drops the cache, so the next read
 * fetches again, while the static helpers judge a single entry without touching the cache.
 */
package com.dorvotec.zeropoint8liter.model.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorvotec.zeropoint8liter.model.snslinker.SnsApiWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.SnsLinkageInfo;
import com.dorvotec.zeropoint8liter.network.model.member.SnsLinkageList;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.member.DelinkSnsAccountRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.SnsLinkageListRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.SnsLinkageRequester;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.ArrayList;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class SnsLinkageManager {

    /**
     * Double-checked singleton: volatile makes the instance written inside the synchronized block
     * visible to threads that read it without taking the lock.
     */
    private volatile static SnsLinkageManager instance;

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * they pass. A null context on the first call yields a manager whose context and apiWrapper
     * stay null.
     */
    public static SnsLinkageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SnsLinkageManager.class) {
                if (instance == null) {
                    instance = new SnsLinkageManager(context);
                }
            }
        }

        return instance;
    }

    private Context context;
    private SnsApiWrapper apiWrapper;
    /**
     * Cache of linkage entries in LinkableSns order; null until a fetch succeeds, and set back to
     * null by init or by a failed fetch.
     */
    private ArrayList<SnsLinkageInfo> linkageInfos;

    private SnsLinkageManager(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
            init();
        }
    }

    /**
     * The first call obtains the shared SnsApiWrapper, and later calls clear and re-initialise it.
     * Either way the cache is dropped, so getSnsLinkageInfo and getSnsLinkageInfos fetch from the
     * server again.
     */
    public void init() {
        if (apiWrapper == null) {
            apiWrapper = SnsApiWrapper.getInstance(context);
        }
        else {
            apiWrapper.clear();
            apiWrapper.init();
        }
        linkageInfos = null;
    }

    /**
     * Builds one unlinked entry per SNS allowed in the locale, without any network call: WEIBO
     * alone in a Chinese service country, otherwise FACEBOOK then INSTAGRAM.
     */
    public static ArrayList<SnsLinkageInfo> genSns(Context context) {
        ArrayList<SnsLinkageInfo> snss = new ArrayList<>();
        for (ApiEnums.SnsCode code : LocaleServiceManager.getInstance(context).isChineseServiceCountry() ? LinkableSns.CHINA.codes : LinkableSns.DEFAULT.codes) {
            snss.add(new SnsLinkageInfo(code));
        }

        return snss;
    }

    /**
     * An entry counts as linked only when both its SNS id and its access token are non-empty; a
     * null info is not linked.
     */
    public static boolean isLinkaged(SnsLinkageInfo info) {
        return info != null
                && !TextUtils.isEmpty(info.getSnsId())
                && !TextUtils.isEmpty(info.getAccessToken());
    }

    /**
     * Valid means linked with a follower count of zero or more, so a negative count fails even
     * when the token is present.
     */
    public static boolean isValid(SnsLinkageInfo info) {
        return info != null
                && isLinkaged(info)
                && info.getFollowCount() >= 0;
    }

    /**
     * Eligible when the entry is valid and its follower count reaches the standard of its SNS
     * code; with a standard of 100, a count of 150 passes and 99 fails. The assignment inside the
     * condition reads the code once and stops at null before the comparison.
     */
    public static boolean isPassForTry(SnsLinkageInfo info) {
        ApiEnums.SnsCode code;
        return info != null
                && (code = info.getSnsCode()) != null
                && isValid(info)
                && code.getFollowerCountStandard() <= info.getFollowCount();
    }

    /**
     * Answers from the cache when it has entries and otherwise fetches the whole list through
     * fetchSnsLinkageInfo. A cache hit hands over the cached object itself, while the fetch path
     * hands over a clone.
     */
    public Single<SnsLinkageInfo> getSnsLinkageInfo(ApiEnums.SnsCode snsCode) {
        return Single.create(new Single.OnSubscribe<SnsLinkageInfo>() {
            @Override
            public void call(final SingleSubscriber<? super SnsLinkageInfo> singleSubscriber) {
                if (ListUtil.isEmpty(linkageInfos)) {
                    fetchSnsLinkageInfo(snsCode)
                            .subscribe(singleSubscriber);
                }
                else {
                    // The cache holds one entry per linkable code, so the filter yields at most
                    // one match. A code outside the locale's list, such as WEIBO in the default
                    // locale, ends in the error from switchIfEmpty.
                    Observable.from(linkageInfos)
                            .filter(new Func1<SnsLinkageInfo, Boolean>() {
                                @Override
                                public Boolean call(SnsLinkageInfo snsLinkageInfo) {
                                    return snsLinkageInfo.getSnsCode().equals(snsCode);
                                }
                            })
                            .switchIfEmpty(Observable.<SnsLinkageInfo>error(new Throwable(String.format("%s is not integrated sns", snsCode))))
                            .subscribe(new Action1<SnsLinkageInfo>() {
                                @Override
                                public void call(SnsLinkageInfo snsLinkageInfo) {
                                    if (singleSubscriber != null && !singleSubscriber.isUnsubscribed()) {
                                        singleSubscriber.onSuccess(snsLinkageInfo);
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    if (singleSubscriber != null && !singleSubscriber.isUnsubscribed()) {
                                        singleSubscriber.onError(throwable);
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Always goes to the server: it subscribes to fetchSnsIntegerations, which also replaces the
     * cache, and succeeds with a clone of the first emitted entry whose code matches.
     */
    public Single<SnsLinkageInfo> fetchSnsLinkageInfo(final ApiEnums.SnsCode snsCode) {
        return Single.create(new Single.OnSubscribe<SnsLinkageInfo>() {
            @Override
            public void call(final SingleSubscriber<? super SnsLinkageInfo> singleSubscriber) {
                fetchSnsIntegerations().subscribe(new Action1<SnsLinkageInfo>() {
                    @Override
                    public void call(SnsLinkageInfo linkageInfo) {
                        // Entries arrive in the order their refreshes finish, so the match may
                        // come before or after other codes.
                        if (linkageInfo.getSnsCode().equals(snsCode)) {
                            if (singleSubscriber != null && !singleSubscriber.isUnsubscribed()) {
                                singleSubscriber.onSuccess(linkageInfo.clone());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (singleSubscriber != null && !singleSubscriber.isUnsubscribed()) {
                            singleSubscriber.onError(throwable);
                        }
                    }
                }, new Action0() {
                    // Completion means the list ended. A code that matched no entry gets a
                    // descriptive error here; this includes a null code, since equals(null) is
                    // false for every entry.
                    @Override
                    public void call() {
                        if (singleSubscriber != null && !singleSubscriber.isUnsubscribed()) {
                            singleSubscriber.onError(new Throwable(snsCode == null
                                    ? "snsCode is null"
                                    : String.format("%s is not integrated sns", snsCode.name())));
                        }
                    }
                });
            }
        });
    }

    /**
     * Streams every entry, either from the cache when it has entries or from a fresh
     * fetchSnsIntegerations, which also fills the cache.
     */
    public Observable<SnsLinkageInfo> getSnsLinkageInfos() {
        return Observable.create(new Observable.OnSubscribe<SnsLinkageInfo>() {
            @Override
            public void call(final Subscriber<? super SnsLinkageInfo> subscriber) {
                if (ListUtil.isEmpty(linkageInfos)) {
                    fetchSnsIntegerations().subscribe(subscriber);
                }
                else {
                    Observable.from(linkageInfos).subscribe(subscriber);
                }
            }
        });
    }

    public Observable<SnsLinkageInfo> fetchSnsIntegerations() {
        return Observable.create(new Observable.OnSubscribe<SnsLinkageInfo>() {
            @Override
            public void call(final Subscriber<? super SnsLinkageInfo> rootSubscriber) {
                SnsLinkageListRequester requester = new SnsLinkageListRequester(context);
                requester.request(new Action1<CommonResult>() {
                    @Override
                    public void call(CommonResult commonResult) {
                        ArrayList<SnsLinkageInfo> infos = ((SnsLinkageList) commonResult).getSnsLinkageInfos();

                        ArrayList<SnsLinkageInfo> defaultInfos = new ArrayList();
                        // Server entries are matched to the locale's codes: a code with no server
                        // entry gets a blank unlinked entry, and server entries for other codes
                        // are dropped. In the default locale, a reply holding only a linked
                        // INSTAGRAM becomes [blank FACEBOOK, server INSTAGRAM].
                        for (ApiEnums.SnsCode code : LocaleServiceManager.getInstance(context).isChineseServiceCountry() ? LinkableSns.CHINA.codes : LinkableSns.DEFAULT.codes) {
                            SnsLinkageInfo info = null;
                            for (SnsLinkageInfo inf : infos) {
                                if (code.equals(inf.getSnsCode())) {
                                    info = inf;
                                    break;
                                }
                            }

                            if (info == null) {
                                info = new SnsLinkageInfo(code);
                            }

                            defaultInfos.add(info);
                        }

                        // The cache is replaced before the per-entry refresh below, so readers in
                        // the meantime see the server values. updateLinkageInfo then swaps in each
                        // refreshed entry by code.
                        linkageInfos = defaultInfos;

                        if (ListUtil.isEmpty(linkageInfos)) {
                            if (rootSubscriber != null && !rootSubscriber.isUnsubscribed()) {
                                rootSubscriber.onCompleted();
                            }
                        }
                        else {
                            // flatMap runs the refreshes concurrently and merges them, so emission
                            // order follows which refresh finishes first, not list order.
                            // rootSubscriber completes once every inner stream has completed.
                            Observable.from(linkageInfos)
                                    .flatMap(new Func1<SnsLinkageInfo, Observable<SnsLinkageInfo>>() {
                                        @Override
                                        public Observable<SnsLinkageInfo> call(final SnsLinkageInfo info) {
                                            return Observable.create(new Observable.OnSubscribe<SnsLinkageInfo>() {
                                                @Override
                                                public void call(final Subscriber<? super SnsLinkageInfo> subscriber) {
                                                    if (apiWrapper != null) {
                                                        // The wrapper receives this entry's id and token,
                                                        // empty ones included, before any refresh starts for
                                                        // it.
                                                        apiWrapper.updateToken(info.getSnsCode(), info.getSnsId(), info.getAccessToken());
                                                    }

                                                    if (isLinkaged(info) && apiWrapper != null) {
                                                        // Only linked entries are refreshed; the result
                                                        // replaces the cached entry with the same code and
                                                        // is emitted in place of the server's entry.
                                                        apiWrapper.fetchStandardForTry(info.getSnsCode(), new SnsApiWrapper.OnSnsResultListener() {
                                                            @Override
                                                            public void onResult(SnsLinkageInfo newInfo) {
                                                                updateLinkageInfo(newInfo);
                                                                if (subscriber != null && !subscriber.isUnsubscribed()) {
                                                                    subscriber.onNext(newInfo);
                                                                    subscriber.onCompleted();
                                                                }
                                                            }
                                                        });
                                                    }
                                                    else {
                                                        if (subscriber != null && !subscriber.isUnsubscribed()) {
                                                            subscriber.onNext(info);
                                                            subscriber.onCompleted();
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    })
                                    .subscribe(new Action1<SnsLinkageInfo>() {
                                        @Override
                                        public void call(SnsLinkageInfo snsLinkageInfo) {
                                            if (rootSubscriber != null && !rootSubscriber.isUnsubscribed()) {
                                                rootSubscriber.onNext(snsLinkageInfo);
                                            }
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {

                                        }
                                    }, new Action0() {
                                        @Override
                                        public void call() {
                                            if (rootSubscriber != null && !rootSubscriber.isUnsubscribed()) {
                                                rootSubscriber.onCompleted();
                                            }
                                        }
                                    });
                        }
                    }
                }, new Action1<CommonResult>() {
                    @Override
                    public void call(CommonResult commonResult) {
                        // A failed request drops the cache, so the next read retries the server
                        // instead of serving the old entries.
                        linkageInfos = null;
                        if (rootSubscriber != null && !rootSubscriber.isUnsubscribed()) {
                            rootSubscriber.onError(new Throwable(commonResult.getErrorMessage()));
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs in order: SNS login through the wrapper, a fetch of the entry for the code,
     * registration of that entry with the server, then a cache update. The Single succeeds with a
     * clone only after the server accepts. apiWrapper is used without a null check, so the manager
     * must have been created with a non-null context.
     */
    public Single<SnsLinkageInfo> linkWithSnsLogin(final ApiEnums.SnsCode code, Activity context, final Action1<Void> onStartListener) {
        return Single.create(new Single.OnSubscribe<SnsLinkageInfo>() {
            @Override
            public void call(final SingleSubscriber<? super SnsLinkageInfo> singleSubscriber) {
                // onStartListener is handed unchanged to the wrapper's login, and the error action
                // forwards login exceptions to the Single.
                apiWrapper.login(code, context, new SnsApiWrapper.OnLoginResultListener() {
                    @Override
                    public void onResult(String snsUserId, String accessToken) {
                        apiWrapper.fetchStandardForTry(code, new SnsApiWrapper.OnSnsResultListener() {
                            @Override
                            public void onResult(final SnsLinkageInfo info) {
                                // The Activity parameter shadows the context field, so the
                                // qualified SnsLinkageManager.this.context supplies the stored
                                // application context.
                                SnsLinkageRequester requester = new SnsLinkageRequester(SnsLinkageManager.this.context);
                                requester.setSns(info);
                                requester.request(new Action1<CommonResult>() {
                                    @Override
                                    public void call(CommonResult commonResult) {
                                        updateLinkageInfo(info);

                                        if (singleSubscriber != null && !singleSubscriber.isUnsubscribed()) {
                                            singleSubscriber.onSuccess(info.clone());
                                        }
                                    }
                                }, new Action1<CommonResult>() {
                                    @Override
                                    public void call(CommonResult commonResult) {
                                        // On a server failure the cache is left untouched, and the
                                        // error carries the server's message.
                                        if (singleSubscriber != null && !singleSubscriber.isUnsubscribed()) {
                                            singleSubscriber.onError(new Throwable(commonResult.getErrorMessage()));
                                        }
                                    }
                                });
                            }
                        });
                    }
                }, onStartListener, new Action1<Exception>() {
                    @Override
                    public void call(Exception throwable) {
                        if (singleSubscriber != null && !singleSubscriber.isUnsubscribed()) {
                            singleSubscriber.onError(throwable);
                        }
                    }
                });
            }
        });
    }

    /**
     * Removes the link on the server. Only on success is the cached entry replaced with a blank
     * one for the code, and a clone of that entry is passed to onSuccess. onError receives the
     * server result directly and leaves the cache as it was.
     */
    public void deLink(final ApiEnums.SnsCode code, final Action1<SnsLinkageInfo> onSuccess, final Action1<CommonResult> onError) {
        new DelinkSnsAccountRequester(context, code).request(new Action1<CommonResult>() {
            @Override
            public void call(CommonResult commonResult) {
                SnsLinkageInfo info = new SnsLinkageInfo(code);
                updateLinkageInfo(info);

                if (onSuccess != null) {
                    onSuccess.call(info.clone());
                }
            }
        }, onError);
    }

    /**
     * Does nothing while linkageInfos is null. Replaces the first entry with the same code, and when
     * no entry matches the list is left as is.
     */
    private void updateLinkageInfo(SnsLinkageInfo info) {
        if (info != null && linkageInfos != null) {
            for (int i = 0; i < linkageInfos.size(); i++) {
                SnsLinkageInfo inf = linkageInfos.get(i);
                if (inf.getSnsCode().equals(info.getSnsCode())) {
                    linkageInfos.set(i, info);
                    break;
                }
            }
        }
    }

    /**
     * Linkable SNS codes per service region; the order of the codes fixes the order of genSns and
     * of the cached list.
     */
    private enum LinkableSns {
        DEFAULT(ApiEnums.SnsCode.FACEBOOK, ApiEnums.SnsCode.INSTAGRAM),
        CHINA(ApiEnums.SnsCode.WEIBO);

        ApiEnums.SnsCode[] codes;

        LinkableSns(ApiEnums.SnsCode... codes) {
            this.codes = codes;
        }
    }

}
