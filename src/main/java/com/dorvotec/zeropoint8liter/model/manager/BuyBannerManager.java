package com.dorvotec.zeropoint8liter.model.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.NetworkBridge;
import com.dorvotec.zeropoint8liter.v2.model.banner.BannerItem;
import com.dorvotec.zeropoint8liter.v2.model.banner.BannerList;
import com.dorvotec.zeropoint8liter.v2.model.banner.ProductBannerItem;
import com.dorvotec.zeropoint8liter.v2.network.requester.banner.BannerContentListRequester;
import com.dorvotec.zeropoint8liter.v2.network.requester.banner.BannerListRequester;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Process-wide cache of buy-section banners, keyed three ways: banner by id, id by screen
 * position, and ids grouped by section code name.
 */
public class BuyBannerManager {

    private Context context;

    private NetworkBridge bridge;
    private HashMap<Long, BannerItem> bannersById;
    private HashMap<Integer, Long> idByPosition;
    private HashMap<String, ArrayList<Long>> idsBySection;

    private Subscription refreshSubscription;

    private static volatile BuyBannerManager instance;
    private static Object lock = new Object();

    /**
     * 60 * 60 * 1000 = 3,600,000; used as milliseconds, this is a one-hour reload period.
     */
    public static final int RELOAD_MINUTES = 60 * 60 * 1000;

    private BuyBannerManager(Context context) {
        this.context = context;
        bannersById = new HashMap<>();
        idByPosition = new HashMap<>();
        idsBySection = new HashMap<>();
    }

    /**
     * Double-checked locking on the volatile instance; only the first caller's context is kept.
     */
    public static BuyBannerManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new BuyBannerManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Drops pending requests but keeps the cached banners.
     */
    public void clear() {
        if (bridge != null) {
            bridge.clear();
            bridge = null;
        }
    }

    public void destroy() {
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
            refreshSubscription = null;
        }
        clear();
        // Clearing the instance makes the next getInstance build a fresh, empty manager.
        instance = null;
    }

    /**
     * True once any position is stored; it decides whether a reload fetches the whole list or only
     * the content items.
     */
    public boolean isBanner() {
        return idByPosition.size() > 0;
    }

    /**
     * Returns null for an unknown position, because the id lookup yields null and HashMap maps a
     * null key to nothing stored.
     */
    public BannerItem getBanner(int positionKey) {
        return bannersById.get(idByPosition.get(positionKey));
    }

    public String[] getSectionCodes() {
        return idsBySection.keySet().toArray(new String[0]);
    }

    /**
     * Emits a single null and completes once loading ends, whether it succeeded or failed. The
     * hourly refresh is scheduled only by the first subscription.
     */
    public Observable<Void> loadBanner() {
        return Observable.create(subscriber -> {
            loadBannerList($ -> {
                subscriber.onNext(null);
                subscriber.onCompleted();
            });
            if (refreshSubscription == null) {
                scheduleRefresh();
            }
        });
    }

    /**
     * Refreshes pass no completion action, so they notify no one.
     */
    private void scheduleRefresh() {
        refreshSubscription =
                Observable
                        .interval(RELOAD_MINUTES, RELOAD_MINUTES, TimeUnit.MILLISECONDS)
                        .onBackpressureDrop()
                        .subscribe(l -> new Handler(Looper.getMainLooper()).post(() -> loadBannerList(null)));
    }

    /**
     * Once banners are known, only their content items are refetched; positions and sections stay
     * as first loaded.
     */
    private void loadBannerList(Action1<Void> completedAction) {
        if (isBanner()) {
            loadContentItems(completedAction);
        } else {
            if (bridge == null) {
                bridge = new NetworkBridge();
            }

            BannerListRequester requester = new BannerListRequester(context);
            requester.setObjectCode(ApiEnums.ObjectCode.SALES);
            bridge.request(requester,
                    $ -> {
                        // A fresh list replaces everything, so stale positions or sections never
                        // survive a reload.
                        bannersById.clear();
                        idByPosition.clear();
                        idsBySection.clear();

                        BannerList banners = (BannerList) $;
                        if (!ListUtil.isEmpty(banners.getItems())) {
                            for (BannerItem item : banners.getItems()) {
                                int position = item.getPosition();
                                // When two banners share a position, the first one in the list is
                                // kept.
                                if (idByPosition.containsKey(position)) {
                                    continue;
                                }

                                ApiEnums.SectionCode sectionCode = item.getSectionCode();
                                if (sectionCode == null) {
                                    continue;
                                }

                                // Only buy-section codes are stored; banners of any other section
                                // are dropped.
                                switch (sectionCode) {
                                    case BUY_RECOMMEND:
                                    case BUY_RECOMMEND_INDIVIDUAL:
                                    case BUY_POPULAR:
                                    case BUY_NEW:
                                    case BUY_OVERSEAS:
                                        ProductBannerItem productBannerItem = new ProductBannerItem();
                                        productBannerItem.copy(item);
                                        storeBanner(productBannerItem);
                                        break;
                                }
                            }
                        }

                        // With no usable banner, completion is signaled without a content request.
                        if (isBanner()) {
                            loadContentItems(completedAction);
                        } else if (completedAction != null) {
                            completedAction.call(null);
                        }
                    },
                    $ -> {
                        if (completedAction != null) {
                            completedAction.call(null);
                        }
                    }
            );
        }
    }

    private void loadContentItems(Action1<Void> completedAction) {
        if (bridge == null) {
            bridge = new NetworkBridge();
        }

        BannerContentListRequester bannerContent = new BannerContentListRequester(context);
        bannerContent.setSectionCodes(getSectionCodes());
        bridge.request(bannerContent,
                $ -> {
                    BannerList banners = (BannerList) $;
                    if (!ListUtil.isEmpty(banners.getItems())) {
                        for (BannerItem item : banners.getItems()) {
                            // Content arrives per section, so every banner in that section gets
                            // the same content list.
                            ArrayList<Long> ids = idsBySection.get(item.getSectionCode().toString());
                            if (ids == null) {
                                continue;
                            }

                            for (Long id : ids) {
                                BannerItem origin = bannersById.get(id);
                                if (origin != null) {
                                    origin.setContentItems(item.getContentItems());
                                }
                            }
                        }
                    }

                    if (completedAction != null) {
                        completedAction.call(null);
                    }
                },
                $ -> {
                    if (completedAction != null) {
                        completedAction.call(null);
                    }
                }
        );
    }

    /**
     * Precondition: the item has a non-null section code, since its name is the grouping key.
     */
    private void storeBanner(BannerItem item) {
        Long id = item.getId();
        bannersById.put(id, item);
        idByPosition.put(item.getPosition(), id);
        String sectionKey = item.getSectionCode().toString();
        // Appends to the section's existing id list, keeping the order in which banners were
        // stored.
        if (idsBySection.containsKey(sectionKey)) {
            ArrayList<Long> ids = idsBySection.get(sectionKey);
            ids.add(id);
            idsBySection.remove(sectionKey);
            idsBySection.put(sectionKey, ids);
        } else {
            ArrayList<Long> ids = new ArrayList<>();
            ids.add(id);
            idsBySection.put(sectionKey, ids);
        }
    }
}
