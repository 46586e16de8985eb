/*
 * Keeps two position indexes over the campaign list so timer ticks and brand follow changes
 * refresh only the affected rows. addAll stamps each incoming campaign with the current time and
 * records the positions whose uiType is 1 and the positions of each brand; clear empties both
 * indexes along with the list. timeChanged and brandFollowChanged walk a copy of the relevant
 * index, update each campaign, and notify its row with a payload (1 and 2 for time, 3 for follow
 * state) so bound holders can rebind partially.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.dorvotec.zeropoint8liter.network.requester.campaign.ApplicableCampaign;
import com.dorvotec.zeropoint8liter.v2.view.pages.common.adapter.CommonHorizontalRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class ApplicableCampaignListAdapter extends
        CommonHorizontalRecyclerViewAdapter<ApplicableCampaign> {

    /**
     * Positions, counted from 0 in the list passed to addAll, of campaigns whose remaining time
     * still gets updated.
     */
    private ArrayList<Integer> timeIndexes = new ArrayList<>();
    /**
     * Maps a brand id to its campaigns' positions; a brand found at positions 0 and 3 maps to [0,
     * 3].
     */
    private HashMap<Long, ArrayList<Integer>> brandIndexes = new HashMap<>();

    public ApplicableCampaignListAdapter(final Context context, final RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public void addAll(ArrayList<ApplicableCampaign> itemArr) {
        // One timestamp is shared by the whole batch, so every campaign in it records the same
        // response time.
        long currentTimeMillis = System.currentTimeMillis();
        if (itemArr != null) {
            for (int i = 0, size = itemArr.size(); i < size; i++) {
                ApplicableCampaign ap = itemArr.get(i);
                ap.setResponseTimeMillis(currentTimeMillis);
                if (ap.getUiType() == 1) {
                    timeIndexes.add(i);
                }
                Long brandId = ap.getBrandId();
                if (brandIndexes.containsKey(brandId)) {
                    ArrayList<Integer> integer = brandIndexes.get(brandId);
                    // The contains check keeps a position from being listed twice for the same
                    // brand.
                    if (!integer.contains(i)) {
                        integer.add(i);
                        brandIndexes.remove(brandId);
                        brandIndexes.put(brandId, integer);
                    }
                } else {
                    ArrayList<Integer> integer = new ArrayList<>();
                    integer.add(i);
                    brandIndexes.put(brandId, integer);
                }
            }
        }
        // The null check above only guards the indexing; the list is passed to the superclass even
        // when it is null.
        super.addAll(itemArr);
    }

    @Override
    public void clear() {
        timeIndexes.clear();
        brandIndexes.clear();
        super.clear();
    }

    public boolean isTimeChanged() {
        // True while at least one row is still tracked in timeIndexes.
        return timeIndexes.size() > 0;
    }

    public void timeChanged(final long remainTime) {
        if (!ListUtil.isEmpty(timeIndexes)) {
            // Iterates a copy because onNext removes positions from timeIndexes; items are
            // delivered on the main thread, where getItem and notifyItemChanged run.
            Observable.from(new ArrayList<>(timeIndexes))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Integer position) {
                            ApplicableCampaign ap = getItem(position);
                            if (ap != null) {
                                ap.setRemainingTimeSecond(remainTime);
                                // Payload 1 asks for a time-only rebind; if the campaign's uiType
                                // is now 2, payload 2 follows and the position stops being
                                // updated.
                                notifyItemChanged(position, 1);
                                if (ap.getUiType() == 2) {
                                    // position is an Integer, so this removes by value, not by
                                    // index: removing 3 from [1, 3, 5] leaves [1, 5].
                                    timeIndexes.remove(position);
                                    notifyItemChanged(position, 2);
                                }
                            }
                        }
                    });
        }
    }

    public void brandFollowChanged(Long brandId, boolean isFollow, boolean brandFollowEnabled) {
        ArrayList<Integer> integers = brandIndexes.get(brandId);
        if (!ListUtil.isEmpty(integers)) {
            Observable.from(new ArrayList<>(integers))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        ApplicableCampaign ap = getItem(integer);
                        if (ap != null) {
                            // The follow flag is written only when it differs, while the enabled
                            // flag and the payload 3 notification are applied to each of the
                            // brand's rows regardless.
                            if (ap.isBrandFollow() != isFollow) {
                                ap.setBrandFollow(isFollow);
                            }
                            ap.setBrandFollowEnabled(brandFollowEnabled);
                            notifyItemChanged(integer, 3);
                        }
                    });
        }
    }
}
