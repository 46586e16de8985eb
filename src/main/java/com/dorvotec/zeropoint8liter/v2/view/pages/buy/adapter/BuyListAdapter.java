/*
 * Abstract RecyclerView adapter for the buy list. It keys items by Long, maps item classes to view
 * types and pushes targeted partial updates to single rows. addItem records the keys of BuyItem
 * entries, plus a separate list of those whose UI type is 1, so timeChanged, reactChanged and
 * updateChanged can walk only the rows they affect instead of rebinding the list. Each of those
 * three emits on an RxJava io thread and handles each element on the Android main thread. There it
 * mutates the stored item and calls notifyListItemChanged with one of BuyItemHolder's change
 * codes.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.buy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorvotec.zeropoint8liter.network.model.promotion.Promotions;
import com.dorvotec.zeropoint8liter.v2.model.banner.ProductBannerItem;
import com.dorvotec.zeropoint8liter.v2.model.buy.BuyItem;
import com.dorvotec.zeropoint8liter.v2.model.buy.BuyList;
import com.dorvotec.zeropoint8liter.v2.model.react.ReactItem;
import com.dorvotec.zeropoint8liter.v2.view.pages.buy.component.BuyItemHolder;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BuyListAdapter extends CommonRecyclerViewAdapter<CommonRecyclerViewHolder, Object, Long, Object, Object> {

    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_PROMOTION_BANNER = 2;
    public static final int VIEW_TYPE_PRODUCT_BANNER = 3;

    /**
     * buyItemKeys holds the key of every BuyItem added, in insertion order, and a key added twice
     * appears twice. timeItemKeys is the subset whose UI type is 1, the timer layout.
     */
    private ArrayList<Long> buyItemKeys = new ArrayList<>();
    private ArrayList<Long> timeItemKeys = new ArrayList<>();

    public ArrayList<Long> getBuyItemKeys() {
        return buyItemKeys;
    }

    public BuyListAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    /**
     * This adapter creates no item holder of its own and returns null here.
     */
    @Override
    public CommonRecyclerViewHolder getItemViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);

        // Only the base type -3 is refined; any other value from the base class passes through
        // unchanged. A null item, or one of an unknown class, also keeps -3. Example: a Promotions
        // item yields VIEW_TYPE_PROMOTION_BANNER, which is 2.
        if (type == -3) {
            Object item = getViewItem(position);
            if (item != null) {
                if (item instanceof BuyItem) {
                    type = VIEW_TYPE_ITEM;
                } else if (item instanceof Promotions) {
                    type = VIEW_TYPE_PROMOTION_BANNER;
                } else if (item instanceof ProductBannerItem) {
                    type = VIEW_TYPE_PRODUCT_BANNER;
                }
            }
        }

        return type;
    }

    @Override
    public void addItem(Long key, Object item, boolean update) {
        // Only BuyItem entries are tracked; banners and promotions go to the base class without
        // touching either key list.
        if (item instanceof BuyItem) {
            if (((BuyItem) item).getUiType() == 1) {
                timeItemKeys.add(key);
            }
            buyItemKeys.add(key);
        }

        super.addItem(key, item, update);
    }

    @Override
    public void clear() {
        // Both key lists are emptied along with the data, so stale keys cannot receive later time
        // or react updates.
        buyItemKeys.clear();
        timeItemKeys.clear();

        super.clear();
    }

    public boolean isTimeChanged() {
        // True when at least one timer-type item has been added since the last clear.
        return timeItemKeys.size() > 0;
    }

    /**
     * Applies the same remaining seconds to every timer item and notifies each row with
     * CHANGE_TIME. Keys whose item is no longer found are skipped.
     */
    public void timeChanged(long remainingTime) {
        if (!ListUtil.isEmpty(timeItemKeys)) {
            // The key list is copied so that adds or clears made on the main thread cannot change
            // the list while the io thread iterates it.
            Observable.from(new ArrayList<>(timeItemKeys))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long key) {
                            BuyItem buyItem = (BuyItem) BuyListAdapter.this.getItem(key);
                            if (buyItem != null) {
                                buyItem.setRemainingTimeSecond(remainingTime);
                                notifyListItemChanged(key, BuyItemHolder.CHANGE_TIME);
                            }
                        }
                    });
        }
    }

    public void reactChanged(boolean isReacting) {
        // Walks every adapter key, not just buyItemKeys, so the instanceof check is what filters
        // out banner and promotion entries.
        if (!ListUtil.isEmpty(getKeys())) {
            Observable.from(new ArrayList<>(getKeys()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long key) {
                            Object item = BuyListAdapter.this.getItem(key);
                            if (item instanceof BuyItem) {
                                BuyItem buyItem = (BuyItem) item;
                                buyItem.setReacting(isReacting);
                                notifyListItemChanged(key, BuyItemHolder.CHANGE_REACT);
                            }
                        }
                    });
        }
    }

    public void updateChanged(BuyList response) {
        if (response != null && !ListUtil.isEmpty(response.getItems())) {
            // Merges a fresh response into stored items matched by sales id. Response items with
            // no stored counterpart are ignored.
            Observable.from(response.getItems())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BuyItem>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(BuyItem item) {
                            Long key = item.getSalesId();
                            BuyItem buyItem = (BuyItem) BuyListAdapter.this.getItem(key);
                            if (buyItem != null) {
                                ArrayList<ReactItem> items = item.getReactItems();
                                ArrayList<ReactItem> bufferItems = buyItem.getReactItems();
                                boolean isChanged = false;
                                // Reactions count as changed when either list is null, the sizes
                                // differ, or any member id differs at the same index. Example:
                                // stored members [A, B] and new [A, C] differ at index 1, so the
                                // react items and images are replaced; new [A, B] keeps the stored
                                // lists.
                                if (items != null && bufferItems != null && items.size() == bufferItems.size()) {
                                    for (int i = 0; i < items.size(); ++i) {
                                        if (!items.get(i).getMemberId().equals(bufferItems.get(i).getMemberId())) {
                                            isChanged = true;
                                            break;
                                        }
                                    }
                                } else {
                                    isChanged = true;
                                }

                                if (isChanged) {
                                    buyItem.setReactItems(items);
                                    buyItem.setReactImages(item.getReactImages());
                                    // The index -1 is the signal BuyItemHolder.changed checks on
                                    // CHANGE_UPDATE to rebuild its flick layout from index 0.
                                    // Unchanged items keep their index, so the holder skips the
                                    // rebuild.
                                    buyItem.setReactIndex(-1);
                                }

                                // The row is notified even when nothing changed; the holder's
                                // index check decides whether any work follows.
                                notifyListItemChanged(key, BuyItemHolder.CHANGE_UPDATE);
                            }
                        }
                    });
        }
    }
}
