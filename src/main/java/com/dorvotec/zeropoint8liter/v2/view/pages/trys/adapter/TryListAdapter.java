/*
 * Backs a keyed RecyclerView list of try items with brand, member and product banners. It uses the
 * same key tracking and RxJava patching as TryAdapter and adds follow-state updates for banners.
 * addItem sorts each added key into tryItemKeys, timeKeys, brandBannerKeys or memberBannerKeys,
 * and clear empties them along with the base data. Each update method emits keys or items on the
 * io scheduler and handles them on the main thread, changing the stored objects and calling
 * notifyListItemChanged with an integer payload so that only the affected rows rebind.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.trys.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.v2.model.banner.BrandBannerItem;
import com.dorvotec.zeropoint8liter.v2.model.banner.MemberBannerItem;
import com.dorvotec.zeropoint8liter.v2.model.banner.ProductBannerItem;
import com.dorvotec.zeropoint8liter.v2.model.react.ReactItem;
import com.dorvotec.zeropoint8liter.v2.model.trys.TryItem;
import com.dorvotec.zeropoint8liter.v2.model.trys.TryList;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class TryListAdapter extends CommonRecyclerViewAdapter<CommonRecyclerViewHolder, Object, Long, Object, Object> {
    /**
     * These values differ from TryAdapter's, where product banners are 3; a row object that
     * matches none of them keeps the base value -3.
     */
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_BRAND_BANNER = 2;
    public static final int VIEW_TYPE_MEMBER_BANNER = 3;
    public static final int VIEW_TYPE_PRODUCT_BANNER = 4;

    /**
     * This is the live list, handed out as is by getTryItemKeys.
     */
    private ArrayList<Long> tryItemKeys = new ArrayList<>();

    /**
     * Holds the keys that need countdown refreshes: TryItems added with uiType 1, plus
     * out-of-stock TRY_NOW items found by updateChanged; timeChanged removes a key once its item
     * reports uiType 2.
     */
    private ArrayList<Long> timeKeys = new ArrayList<>();

    /**
     * Holds the keys of added BrandBannerItems, which brandFollowChanged walks.
     */
    private ArrayList<Long> brandBannerKeys = new ArrayList<>();

    /**
     * Holds the keys of added MemberBannerItems, which memberFollowChanged walks.
     */
    private ArrayList<Long> memberBannerKeys = new ArrayList<>();

    public TryListAdapter(Context context, RecyclerView listView) {
        super(context, listView);
    }

    public ArrayList<Long> getTryItemKeys() {
        return tryItemKeys;
    }

    @Override
    public CommonRecyclerViewHolder getItemViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);

        // -3: the base adapter left the type to this adapter
        if (type == -3) {
            // A null or unrecognised row object leaves type at -3.
            Object viewItem = getViewItem(position);

            if (viewItem != null) {
                if (viewItem instanceof TryItem) {
                    type = VIEW_TYPE_ITEM;
                } else if (viewItem instanceof BrandBannerItem) {
                    type = VIEW_TYPE_BRAND_BANNER;
                } else if (viewItem instanceof MemberBannerItem) {
                    type = VIEW_TYPE_MEMBER_BANNER;
                } else if (viewItem instanceof ProductBannerItem) {
                    type = VIEW_TYPE_PRODUCT_BANNER;
                }
            }
        }

        return type;
    }

    @Override
    public void addItem(Long listKey, Object object, boolean isLatest) {
        // Each key goes into at most one list, chosen by class, before the base adapter stores the
        // object; product banners are not tracked.
        if (object instanceof TryItem) {
            if (((TryItem) object).getUiType() == 1) {
                timeKeys.add(listKey);
            }

            tryItemKeys.add(listKey);
        } else if (object instanceof BrandBannerItem) {
            brandBannerKeys.add(listKey);
        } else if (object instanceof MemberBannerItem) {
            memberBannerKeys.add(listKey);
        }

        super.addItem(listKey, object, isLatest);
    }

    @Override
    public void clear() {
        // All four lists are emptied along with the base data so that no update targets a removed
        // key.
        tryItemKeys.clear();
        timeKeys.clear();
        brandBannerKeys.clear();
        memberBannerKeys.clear();
        super.clear();
    }

    /**
     * Returns true while any key still awaits countdown refreshes.
     */
    public boolean isTimeChanged() {
        return timeKeys.size() > 0;
    }

    public void timeChanged(final long second) {
        if (!ListUtil.isEmpty(timeKeys)) {
            // A copy is iterated because onNext may remove keys from timeKeys, and the empty
            // onError drops any error. The cast below holds because only TryItem keys enter
            // timeKeys.
            Observable.from(new ArrayList<Long>(timeKeys)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                @Override
                public void onCompleted() {}

                @Override
                public void onError(Throwable e) {}

                @Override
                public void onNext(Long key) {
                    TryItem item = (TryItem) getItem(key);

                    if (item != null) {
                        // Every tracked item gets payload 1, and one that then reports uiType 2
                        // also gets payload 2 and leaves tracking. So with keys [7, 9] and only
                        // item 9 at uiType 2, timeKeys ends as [7].
                        item.setRemainingTimeSecond(second);
                        notifyListItemChanged(key, Integer.valueOf(1));

                        if (item.getUiType() == 2) {
                            timeKeys.remove(key);
                            notifyListItemChanged(key, Integer.valueOf(2));
                        }
                    }
                }
            });
        }
    }

    public void reactChanged(final boolean reacting) {
        if (!ListUtil.isEmpty(getKeys())) {
            Observable.from(new ArrayList<Long>(getKeys())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                @Override
                public void onCompleted() {}

                @Override
                public void onError(Throwable e) {}

                @Override
                public void onNext(Long key) {
                    // getKeys also holds banner keys, which this check skips; each TryItem gets
                    // payload 3.
                    TryItem item = getItem(key) instanceof TryItem ? (TryItem) getItem(key) : null;

                    if (item != null) {
                        item.setReacting(reacting);
                        notifyListItemChanged(key, Integer.valueOf(3));
                    }
                }
            });
        }
    }

    public void updateChanged(TryList list) {
        // A null list, or one without items, does nothing.
        if (list == null || ListUtil.isEmpty(list.getItems())) {
            return;
        }

        Observable.from(list.getItems()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<TryItem>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(TryItem tryItem) {
                // The campaign id serves as the list key; items with no stored row are skipped.
                Long key = tryItem.getCampaignId();
                TryItem item = (TryItem) getItem(key);

                if (item != null) {
                    boolean update = false;

                    ArrayList<ReactItem> newItems = tryItem.getReactItems();
                    ArrayList<ReactItem> oldItems = item.getReactItems();

                    // The reacts count as changed if either list is null, their sizes differ, or
                    // any position holds a different member id. [A, B] against [A, C] differs at
                    // index 1, so the reacts and images are replaced and the react index resets to
                    // -1, while [A, B] against [A, B] keeps them.
                    if (newItems == null || oldItems == null || newItems.size() != oldItems.size()) {
                        update = true;
                    } else {
                        for (int i = 0; i < newItems.size(); i++) {
                            ReactItem newItem = newItems.get(i);
                            ReactItem oldItem = oldItems.get(i);

                            if (!newItem.getMemberId().equals(oldItem.getMemberId())) {
                                update = true;
                                break;
                            }
                        }
                    }

                    if (update) {
                        item.setReactItems(newItems);
                        item.setReactImages(tryItem.getReactImages());
                        item.setReactIndex(-1);
                    }

                    int stock = tryItem.getStock();
                    item.setStock(stock);

                    // An out-of-stock TRY_NOW item rejoins countdown tracking with
                    // System.currentTimeMillis() as its remaining time and gets payload 1 at once;
                    // payload 4 below goes to every matched item.
                    if (item.getTryDiv().equals(ApiEnums.TryDiv.TRY_NOW) && stock <= 0) {
                        timeKeys.add(key);
                        item.setRemainingTimeSecond(System.currentTimeMillis());
                        notifyListItemChanged(key, Integer.valueOf(1));
                    }

                    item.setSalesId(tryItem.getSalesId());

                    notifyListItemChanged(key, Integer.valueOf(4));
                }
            }
        });
    }

    /**
     * Every tracked brand banner receives the same follow id, follow flag, enabled flag and
     * follower count, then payload 1; the lambda subscriber handles only onNext.
     */
    public void brandFollowChanged(final Long followBrandId, final boolean follow, final int count, final boolean followEnabled) {
        if (!ListUtil.isEmpty(brandBannerKeys)) {
            Observable.from(new ArrayList<Long>(brandBannerKeys)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(key -> {
                Object object = getItem(key);

                if (object != null && object instanceof BrandBannerItem) {
                    BrandBannerItem item = (BrandBannerItem) object;

                    item.setFollowBrandId(followBrandId);
                    item.setFollow(follow);
                    item.setFollowEnabled(followEnabled);
                    item.setFollowerCount(count);

                    notifyListItemChanged(key, Integer.valueOf(1));
                }
            });
        }
    }

    /**
     * Member banners follow the same pattern: every tracked one gets the given member id, follow
     * flag and enabled flag, then payload 1.
     */
    public void memberFollowChanged(final Long followMemberId, final boolean follow, final boolean followEnabled) {
        if (!ListUtil.isEmpty(memberBannerKeys)) {
            Observable.from(new ArrayList<Long>(memberBannerKeys)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(key -> {
                Object object = getItem(key);

                if (object != null && object instanceof MemberBannerItem) {
                    MemberBannerItem item = (MemberBannerItem) object;

                    item.setFollowMemberId(followMemberId);
                    item.setFollow(follow);
                    item.setFollowEnabled(followEnabled);

                    notifyListItemChanged(key, Integer.valueOf(1));
                }
            });
        }
    }
}
