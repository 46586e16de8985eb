/*
 * Does two jobs through one singleton. First, it shares a single promotions request among callers
 * through a replayed ConnectableObservable, which is cleared when the request ends. Second, it
 * keeps banner ViewPagers, keyed by index, moving together: a timer on the io scheduler advances
 * every banner every 3 seconds. Only the active banner (activeIndex) carries the shared touch and
 * page-change listeners. A touch-down stops the timer, and the next idle state after a user swipe
 * moves the other banners the same way and restarts it. Writes to bannerViewPagers and the timer's
 * snapshot are synchronized on this, because the timer reads the map off the main thread.
 */
package com.dorvotec.zeropoint8liter.model.manager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.dorvotec.zeropoint8liter.network.NetworkBridge;
import com.dorvotec.zeropoint8liter.network.model.promotion.Promotions;
import com.dorvotec.zeropoint8liter.network.requester.promotion.PromotionsRequester;
import com.dorvotec.zeropoint8liter.view.widget.infiniteviewpager.InfinitePagerAdapter;
import com.dorvotec.zeropoint8liter.view.widget.infiniteviewpager.InfiniteViewPager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;

public class PromotionManager {
    private static volatile PromotionManager instance;

    private NetworkBridge networkBridge;
    /**
     * Non-null only while a request is outstanding; both result callbacks reset it to null.
     */
    private ConnectableObservable<Promotions> promotionObservable;

    /**
     * Null until a banner is selected, and setBannerParentViewPager does nothing while it is null.
     */
    private Integer activeIndex;

    /**
     * Keyed by the same index the parent pager uses for its pages, because selectBanner looks up
     * parentViewPager.getCurrentItem() here.
     */
    private HashMap<Integer, ViewPager> bannerViewPagers = new HashMap<>();
    private final int bannerCount = 3;

    /**
     * Set on ACTION_UP from the active banner and consumed by the next idle state of that banner.
     */
    private boolean userScrolling;
    /**
     * The active banner's page at its last idle state, used to work out which way a swipe went.
     */
    private int lastPageIndex;

    private Subscription autoScrollSubscription;

    private Action1<MotionEvent> touchListener;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public static PromotionManager getInstance() {
        if (instance == null) {
            synchronized (PromotionManager.class) {
                if (instance == null) {
                    instance = new PromotionManager();
                }
            }
        }

        return instance;
    }

    /**
     * Stops the timer before the map is dropped, so no further tick copies a null map. Clearing
     * instance makes the next getInstance start from an empty state.
     */
    public void destroy() {
        if (networkBridge != null) {
            networkBridge.clear();
            networkBridge = null;
        }

        stopAutoScroll();

        if (promotionObservable != null) {
            promotionObservable = null;
        }

        synchronized (this) {
            if (bannerViewPagers != null) {
                bannerViewPagers.clear();
                bannerViewPagers = null;
            }
        }

        touchListener = null;
        pageChangeListener = null;
        activeIndex = null;

        instance = null;
    }

    /**
     * While a request is outstanding, repeated calls return the same observable, so every caller
     * shares one network request and each subscriber receives the replayed result.
     */
    public ConnectableObservable<Promotions> loadPromotion(Context context) {
        if (promotionObservable == null) {
            synchronized (this) {
                promotionObservable = createPromotionObservable(context).replay();
            }
        }

        promotionObservable.connect();

        return promotionObservable;
    }

    private Observable<Promotions> createPromotionObservable(Context context) {
        // The request starts when connect subscribes. Success emits the result only if it is a
        // Promotions, then completes. Failure completes with no item, so subscribers never receive
        // onError.
        return Observable.create(subscriber -> {
            PromotionsRequester requester = new PromotionsRequester(context);

            if (networkBridge == null) {
                networkBridge = new NetworkBridge();
            }

            networkBridge.request(
                    requester,
                    result -> {
                        if (result instanceof Promotions) {
                            subscriber.onNext((Promotions) result);
                        }

                        subscriber.onCompleted();
                        // Clearing the field after completion makes the next loadPromotion start a
                        // fresh request instead of replaying the old result.
                        promotionObservable = null;
                    },
                    result -> {
                        subscriber.onCompleted();
                        promotionObservable = null;
                    }
            );
        });
    }

    // 배너 관리를 위한 메소드 시작

    public void addBannerViewPager(int index, ViewPager bannerViewPager) {
        // The listeners are created once and shared by every banner. startAutoScroll ignores the
        // call while a timer is already running, so registering several banners starts only one
        // timer.
        initListeners();

        setAutoScroll(true);

        synchronized (this) {
            bannerViewPagers.put(index, bannerViewPager);
        }

        // The banner at index 0 becomes active as soon as it is registered, so the first page
        // responds to touch without the parent pager moving.
        if (index == 0) {
            selectBanner(index);
        }
    }

    public void removeBannerViewPager(ViewPager bannerViewPager) {
        if (bannerViewPagers != null) {
            synchronized (this) {
                // Removes the first entry whose value is this pager; activeIndex is left as it
                // was.
                bannerViewPagers.values().remove(bannerViewPager);
            }
        }
    }

    /**
     * Each call adds another listener to the parent. Once the parent settles on a page whose index
     * differs from activeIndex (compared as an unboxed int), that page's banner becomes active.
     */
    public void setBannerParentViewPager(final ViewPager parentViewPager) {
        if (parentViewPager != null) {
            parentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                @Override
                public void onPageSelected(int position) {}

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == ViewPager.SCROLL_STATE_IDLE && activeIndex != null) {
                        if (activeIndex != parentViewPager.getCurrentItem()) {
                            selectBanner(parentViewPager.getCurrentItem());
                        }
                    }
                }
            });
        }
    }

    public void setAutoScroll(boolean on) {
        if (on) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    /**
     * Detaches the listeners from the previous active banner before attaching them to the new one,
     * so only one banner reports swipes.
     */
    private void selectBanner(int index) {
        ViewPager bannerViewPager;
        if (activeIndex != null) {
            bannerViewPager = bannerViewPagers.get(activeIndex);

            if (bannerViewPager != null) {
                bannerViewPager.removeOnPageChangeListener(pageChangeListener);
                ((InfiniteViewPager)bannerViewPager).setTouchIntercept(null);
            }
        }

        bannerViewPager = bannerViewPagers.get(index);
        // With no banner at this index, lastPageIndex is reset to 0 and activeIndex keeps its old
        // value.
        if (bannerViewPager == null) {
            lastPageIndex = 0;
            return;
        }

        activeIndex = index;
        // Starting from the new banner's current page means the first direction check compares
        // against this banner, not the previous one.
        lastPageIndex = bannerViewPager.getCurrentItem();

        bannerViewPager.addOnPageChangeListener(pageChangeListener);
        ((InfiniteViewPager)bannerViewPager).setTouchIntercept(touchListener);
    }

    private void startAutoScroll() {
        // The guard keeps a second timer from starting. The interval's first tick comes 3 seconds
        // after subscribing.
        if (autoScrollSubscription == null || autoScrollSubscription.isUnsubscribed()) {
            autoScrollSubscription = Observable.interval(3, TimeUnit.SECONDS)
                    .onBackpressureDrop()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(aLong -> {
                        // Copying under the lock lets the io thread iterate without racing add or
                        // remove calls on the main thread.
                        final HashMap<Integer, ViewPager> snapshot;
                        synchronized (this) {
                            snapshot = new HashMap<>(bannerViewPagers);
                        }
                        Observable.from(snapshot.entrySet()).subscribe(new Subscriber<Map.Entry<Integer, ViewPager>>() {
                            @Override
                            public void onCompleted() {}

                            @Override
                            public void onError(Throwable e) {}

                            @Override
                            public void onNext(Map.Entry<Integer, ViewPager> integerViewPagerEntry) {
                                final ViewPager bannerViewPager = integerViewPagerEntry.getValue();
                                if (bannerViewPager != null) {
                                    // The page change is posted to the view's UI thread because
                                    // the tick arrives on an io thread.
                                    bannerViewPager.post(() ->
                                            ((InfiniteViewPager)bannerViewPager).setItemToNext()
                                    );
                                }
                            }
                        });
                    });
        }
    }

    private void stopAutoScroll() {
        if (autoScrollSubscription != null) {
            autoScrollSubscription.unsubscribe();
            autoScrollSubscription = null;
        }
    }

    private void initListeners() {
        if (touchListener == null) {
            // Down stops the timer so it cannot turn the page mid-drag. Up only marks a user
            // swipe; the timer restarts at the next idle state.
            touchListener = motionEvent -> {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    stopAutoScroll();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    userScrolling = true;
                }
            };
        }

        if (pageChangeListener == null) {
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                @Override
                public void onPageSelected(int position) {}

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        if (bannerViewPagers == null || bannerViewPagers.isEmpty()) {
                            return;
                        }

                        // HashMap accepts a null key, so a null activeIndex simply finds no pager.
                        ViewPager bannerViewPager = bannerViewPagers.get(activeIndex);

                        if (bannerViewPager != null) {
                            final int currentItem = bannerViewPager.getCurrentItem();
                            final int lastItem = ((InfinitePagerAdapter)bannerViewPager.getAdapter()).getItemCount() - 1;

                            // The first two branches handle wrap-around. With lastItem 4, going
                            // from page 4 to page 0 counts as forward, and going from 0 to 4
                            // counts as backward. Otherwise forward means a higher index, for
                            // example going from 2 to 3.
                            if (userScrolling) { // 사용자가 스크롤 했을 경우, 다른 배너 viewPager 페이지도 맞춰 준다.
                                if (currentItem == 0 && lastPageIndex == lastItem) {
                                    scrollOtherBanners((InfiniteViewPager)bannerViewPager, true);
                                } else if (currentItem == lastItem && lastPageIndex == 0) {
                                    scrollOtherBanners((InfiniteViewPager)bannerViewPager, false);
                                } else {
                                    scrollOtherBanners((InfiniteViewPager)bannerViewPager, currentItem > lastPageIndex);
                                }

                                // Idle states caused by the timer leave userScrolling false, so
                                // they never move the other banners a second time.
                                userScrolling = false;

                                startAutoScroll();
                            }

                            // Updated on every idle state, including timer moves, so the next
                            // comparison starts from the page actually shown.
                            lastPageIndex = currentItem;
                        }
                    }
                }
            };
        }
    }

    /**
     * Moves every registered banner except the source one page forward or back, each change posted
     * to that pager's thread. It iterates the live map rather than a snapshot.
     */
    private void scrollOtherBanners(InfiniteViewPager bannerViewPager, boolean isNext) {
        if (bannerViewPager == null) {
            return;
        }

        if (bannerViewPagers == null || bannerViewPagers.isEmpty()) {
            return;
        }

        Observable.from(bannerViewPagers.entrySet()).subscribe(new Subscriber<Map.Entry<Integer, ViewPager>>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(Map.Entry<Integer, ViewPager> integerViewPagerEntry) {
                final ViewPager innerBannerViewPager = integerViewPagerEntry.getValue();
                // The source banner is skipped because the user already moved it.
                if (innerBannerViewPager != null && !bannerViewPager.equals(innerBannerViewPager)) {
                    innerBannerViewPager.post(() -> {
                        if (isNext) {
                            ((InfiniteViewPager) innerBannerViewPager).setItemToNext(false);
                        } else {
                            ((InfiniteViewPager) innerBannerViewPager).setItemToPrev(false);
                        }
                    });
                }
            }
        });
    }

    // 배너 관리를 위한 메소드 끝
}
