/*
 * Lists purchase rows keyed by trade id and lets the host push an order status change into one
 * row. purchaseStateChanged looks the row up by trade id on the main thread, writes the status,
 * status text and change time, and redraws the row.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.pages.mypage.component.MemberBuyHolder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class MemberBuyListAdapter extends CommonRecyclerViewAdapter<
        MemberBuyHolder,
        Object,
        String,
        MemberBuyHolder.ItemData,
        Object
        > {

    public MemberBuyListAdapter(Context context, RecyclerView parentView) {
        super(context, parentView);
    }

    public void purchaseStateChanged(String tradeId, ApiEnums.OrderStatus status, String statusText, String statusChangedAt) {

        // Emits a single placeholder value only to move the update onto the main thread; an
        // unknown trade id changes nothing.
        Observable.just(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    MemberBuyHolder.ItemData itemData = getItem(tradeId);
                    if (itemData != null) {
                        itemData.setOrderStatus(status);
                        itemData.setOrderStatusText(statusText);
                        itemData.setStatusChangedAt(statusChangedAt);
                        notifyListItemChanged(tradeId, 1);
                    }
                });
    }
}
