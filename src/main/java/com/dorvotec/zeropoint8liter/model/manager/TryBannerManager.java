/*
 * Caches campaign banners for the ranking sections and keeps their content fresh. When nothing is
 * cached, requestBanners fetches the banner list and fills three maps through cacheBanner: id to
 * banner, position to id, and section code to ids. loadBannerContents then fetches contents for
 * every cached section and attaches them to the banners. loadBanner runs this once per
 * subscription and starts an hourly timer that repeats it; once banners are cached, repeats only
 * reload contents. clear drops the NetworkBridge, and destroy also stops the timer and forgets the
 * singleton.
 */
package com.dorvotec.zeropoint8liter.model.manager;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.NetworkBridge;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.v2.model.banner.BannerItem;
import com.dorvotec.zeropoint8liter.v2.model.banner.BannerList;
import com.dorvotec.zeropoint8liter.v2.model.banner.BrandBannerItem;
import com.dorvotec.zeropoint8liter.v2.model.banner.MemberBannerItem;
import com.dorvotec.zeropoint8liter.v2.model.banner.ProductBannerItem;
import com.dorvotec.zeropoint8liter.v2.network.requester.banner.BannerContentListRequester;
import com.dorvotec.zeropoint8liter.v2.network.requester.banner.BannerListRequester;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class TryBannerManager {


    private static volatile TryBannerManager instance;
    /**
     * The value is 3,600,000 and is used with TimeUnit.MILLISECONDS, so the timer first fires one
     * hour after it starts and then hourly.
     */
    public static final int RELOAD_MINUTES = 60 * 60 * 1000;

    private static Object lock = new Object();

    private Context context;
    private Subscription subscription;
    private NetworkBridge networkBridge;

    /**
     * Every id in positionToId and sectionToIds has a banner in bannersById, because cacheBanner
     * writes all three. The three maps are cleared together, only when a new list arrives.
     */
    private HashMap<Long, BannerItem> bannersById;
    private HashMap<Integer, Long> positionToId;
    private HashMap<String, ArrayList<Long>> sectionToIds;

    private TryBannerManager(Context context) {
        this.context = context;
        bannersById = new HashMap<>();
        positionToId = new HashMap<>();
        sectionToIds = new HashMap<>();
    }

    /**
     * Double-checked singleton over a private lock; the context passed first is kept as given, and
     * later contexts are ignored.
     */
    public static  TryBannerManager getInstance(Context context) {
        if (instance == null) {
            synchronized(lock) {
                if (instance == null) {
                    instance = new TryBannerManager(context);
                }
            }
        }

        return instance;
    }

    public void clear() {
        if (networkBridge != null) {
            networkBridge.clear();
            networkBridge = null;
        }
    }

    /**
     * After destroy, the next getInstance builds a new manager with empty maps and no timer.
     */
    public void destroy() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        clear();
        instance = null;
    }

    public boolean isBanner() {
        return positionToId.size() > 0;
    }

    /**
     * Two lookups: position to id, then id to banner. An unknown position gives a null id and so a
     * null banner, provided no banner was cached under a null id.
     */
    public BannerItem getBanner(int position) {
        return bannersById.get(positionToId.get(position));
    }

    public String[] getSectionCodes() {
        return sectionToIds.keySet().toArray(new String[0]);
    }

    /**
     * Each subscription sends a request. The listener is called on success, on an empty result and
     * on failure alike, so this path emits one null and completes rather than calling onError. The
     * timer starts on the first subscription, right after the request is sent.
     */
    public Observable<Void> loadBanner() {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                requestBanners(new Action1<Void>() {
                    @Override
                    public void call(Void überVoid) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                });

                if (subscription == null) {
                    startPeriodicReload();
                }
            }
        });
    }

    private void startPeriodicReload() {
        // onBackpressureDrop discards ticks the subscriber cannot take. Each tick reloads with no
        // listener, so nothing is notified of timer reloads.
        subscription = Observable.interval(RELOAD_MINUTES, RELOAD_MINUTES, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribe(new Action1<Long>() {
                               @Override
                               public void call(Long aLong) {
                                   requestBanners(null);
                               }
                });
    }

    private void requestBanners(final Action1<Void> listener) {
        // With banners already cached, only contents are refreshed. The list itself, and with it
        // the positions and sections, is fetched only while nothing is cached.
        if (isBanner()) {
            loadBannerContents(listener);
        }
        else {
            if (networkBridge == null) {
                networkBridge = new NetworkBridge();
            }

            BannerListRequester requester = new BannerListRequester(context);
            requester.setObjectCode(ApiEnums.ObjectCode.CAMPAIGN);
            networkBridge.request(requester, new Action1<CommonResult>() {
                @Override
                public void call(CommonResult commonResult) {
                    bannersById.clear();
                    positionToId.clear();
                    sectionToIds.clear();

                    BannerList items = (BannerList) commonResult;

                    if (!ListUtil.isEmpty(items.getItems())) {
                        int position;
                        for (BannerItem item : items.getItems()) {
                            position = item.getPosition();
                            // The first item for a position wins, but a position is claimed only
                            // when its item is cached, so an item with a null or other section
                            // code leaves the slot to a later item. Example: position 0
                            // PRODUCT_RANKING id 5, position 0 BRAND_RANKING id 6 and position 1
                            // EDITOR_RANKING id 7 give positions {0:5, 1:7}, with id 5 under
                            // PRODUCT_RANKING and id 7 under EDITOR_RANKING.
                            if (!positionToId.containsKey(position)) {
                                ApiEnums.SectionCode sectionCode = item.getSectionCode();
                                if (sectionCode != null) {
                                    switch (sectionCode) {
                                        case PRODUCT_RANKING: {
                                            // Each section code maps to its own BannerItem
                                            // subclass, filled by copy from the plain item.
                                            ProductBannerItem cast = new ProductBannerItem();
                                            cast.copy(item);

                                            cacheBanner(cast);
                                        }
                                        break;
                                        case BRAND_RANKING: {
                                            BrandBannerItem cast = new BrandBannerItem();
                                            cast.copy(item);

                                            cacheBanner(cast);
                                        }
                                        break;
                                        case EDITOR_RANKING: {
                                            MemberBannerItem cast = new MemberBannerItem();
                                            cast.copy(item);

                                            cacheBanner(cast);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // Without a cached banner there are no section codes to ask for, so the
                    // listener is told directly.
                    if (isBanner()) {
                        loadBannerContents(listener);
                    }
                    else {
                        if (listener != null) {
                            listener.call(null);
                        }
                    }
                }
            }, new Action1<CommonResult>() {
                @Override
                public void call(CommonResult commonResult) {
                    if (listener != null) {
                        listener.call(null);
                    }
                }
            });
        }
    }

    private void loadBannerContents(final Action1<Void> listener) {
        if (networkBridge == null) {
            networkBridge = new NetworkBridge();
        }

        BannerContentListRequester requester = new BannerContentListRequester(context);
        requester.setSectionCodes(getSectionCodes());
        networkBridge.request(requester, new Action1<CommonResult>() {
            @Override
            public void call(CommonResult commonResult) {
                BannerList banners = (BannerList) commonResult;
                if (!ListUtil.isEmpty(banners.getItems())) {
                    ArrayList<Long> sectionBanners;
                    for (BannerItem itemBanner : banners.getItems()) {
                        // Returned items are matched to cached banners by the section code's
                        // string form, the same key cacheBanner stores. Every banner in that
                        // section gets the item's content, and a later item of the same section
                        // overwrites an earlier one.
                        sectionBanners = sectionToIds.get(itemBanner.getSectionCode().toString());
                        if (sectionBanners != null) {
                            BannerItem item;
                            for (long id : sectionBanners) {
                                item = bannersById.get(id);
                                if (item != null) {
                                    item.setContentItems(itemBanner.getContentItems());
                                }
                            }
                        }
                    }
                }

                if (listener != null) {
                    listener.call(null);
                }
            }
        }, new Action1<CommonResult>() {
            @Override
            public void call(CommonResult commonResult) {
                if (listener != null) {
                    listener.call(null);
                }
            }
        });
    }

    /**
     * The section list is appended in place and stored back under the same key, so an id cached
     * twice appears twice in its section's list.
     */
    private void cacheBanner(BannerItem item) {

        Long itemId = item.getId();

        bannersById.put(itemId, item);
        positionToId.put(item.getPosition(), itemId);
        String code = item.getSectionCode().toString();
        ArrayList<Long> items;

        if (sectionToIds.containsKey(code)) {
            items = sectionToIds.get(code);
            items.add(itemId);
            sectionToIds.remove(code);
            sectionToIds.put(code, items);
        }
        else {
            items = new ArrayList<>();
            items.add(itemId);
            sectionToIds.put(code, items);
        }
    }
}
