/*
 * Base adapter for a staggered grid of reviews that keeps an index from member id to the review
 * ids it has received. addItem feeds that index, and followChanged uses it to update every review
 * by one member when that member's follow state changes. likeChanged updates a single review, and
 * brandFollowChanged updates the product header. These updates run on the Android main thread
 * through RxJava. clear empties the index together with the list.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.dorvotec.zeropoint8liter.network.model.brand.BrandProductInfo;
import com.dorvotec.zeropoint8liter.network.model.item.ProductDetail;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewItem;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class ReviewGridAdapter extends CommonRecyclerViewAdapter<CommonRecyclerViewHolder, Object, Long, ReviewItem, Object>{

    /**
     * Maps a member id to the review ids added for that member, in insertion order and without
     * duplicates; the getter and setter expose the map itself.
     */
    private HashMap<Long, ArrayList<Long>> memberReviews = new HashMap<>();
    private int itemSpacing;

    public ReviewGridAdapter(Context context, RecyclerView recyclerView){
        super(context, recyclerView, 2, true);
        // Six dp converted to pixels, used as the outer gap of grid cells.
        this.itemSpacing = DeviceSizeUtil.getDp(context, 6);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                // Despite its name, this holds the view type; -3 marks grid cells, and other view
                // types get no offsets.
                int position = parent.getChildViewHolder(view).getItemViewType();
                if(position == -3) { // grid item
                    StaggeredGridLayoutManager.LayoutParams params =
                            (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

                    // Span 0 gets the gap on its left and any other span gets it on its right, so
                    // only the outer edges of the grid are padded.
                    if(params.getSpanIndex() == 0) {
                        outRect.left = itemSpacing;
                    } else {
                        outRect.right = itemSpacing;
                    }
                }
            }
        });
    }

    public HashMap<Long, ArrayList<Long>> getMemberReviews() {
        return memberReviews;
    }

    public void setMemberReviews(HashMap<Long, ArrayList<Long>> memberReviews) {
        this.memberReviews = memberReviews;
    }

    @Override
    public void clear(){
        // Empties the index first so it never points at reviews that the cleared list no longer
        // holds.
        memberReviews.clear();
        super.clear();
    }

    @Override
    public void addItem(Long position, ReviewItem item, boolean replace){
        Long memberId = item.getMemberId();
        Long reviewId = item.getReviewId();

        // Example: adding reviews 10 and 11 by member 5 gives {5: [10, 11]}; adding review 10
        // again leaves the index unchanged, though the item is still passed to super.addItem.
        if(memberReviews.containsKey(memberId)){
            ArrayList<Long> idList = memberReviews.get(memberId);
            if(!idList.contains(reviewId)){
                idList.add(reviewId);
                memberReviews.remove(memberId);
                memberReviews.put(memberId, idList);
            }
        }else{
            ArrayList<Long> idList = new ArrayList<>();
            idList.add(reviewId);
            memberReviews.put(memberId, idList);
        }
        super.addItem(position, item, replace);
    }

    /**
     * Applies a brand follow change to the header only when the header is a ProductDetail whose
     * brand id equals followId; followId must be non-null for the equals call.
     */
    public void brandFollowChanged(Long followId, boolean follow, int followerCount, boolean followEnabled){
        Object header = getHeader();
        if(header != null && header instanceof ProductDetail){
            BrandProductInfo brand = ((ProductDetail) header).getBrandProductInfo();
            if(brand != null && followId.equals(brand.getId())){
                Observable.just(brand)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(brand1 -> {
                            brand1.setFollow(follow);
                            brand1.setFollowEnabled(followEnabled);
                            // A follower count below zero means the caller has no new count, so
                            // the current one is kept.
                            if(followerCount > -1){
                                brand1.setFollowerCount(followerCount);
                            }
                            notifyHeaderItemChanged(1); // follow payload
                        });
            }
        }
    }

    public void followChanged(Long followId, boolean follow, boolean followEnabled){
        ArrayList<Long> items = memberReviews.get(followId);
        if(!ListUtil.isEmpty(items)){
            // Iterates a copy of the id list, so later addItem calls on the shared list cannot
            // disturb the emission.
            Observable.from(new ArrayList<>(items))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(l -> {
                        // The review ids from the index are the keys passed to getItem; a review
                        // no longer in the list comes back null and is skipped.
                        ReviewItem reviewItem = getItem(l);
                        if(reviewItem != null){
                            if(reviewItem.isFollow() != follow){
                                reviewItem.setFollow(follow);
                            }
                            reviewItem.setFollowEnabled(followEnabled);
                        }
                    });
        }
    }

    public void likeChanged(Long followId, boolean like, boolean enabled){
        // getItem runs immediately on the calling thread, and only the mutation below moves to the
        // main thread; a null item is still emitted and then skipped.
        Observable.just(getItem(followId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    if(item != null){
                        // Counts change only when the like state actually flips, so repeated calls
                        // with the same value do not double count. Example: likeCount 3 and
                        // reactCount 7 with like set to true become 4 and 8; setting it to false
                        // afterwards returns them to 3 and 7.
                        if(item.isLike() != like){
                            if(like){
                                item.setLike(true);
                                item.setLikeCount(item.getLikeCount()+1);
                                item.setReactCount(item.getReactCount()+1);
                            }else{
                                item.setLike(false);
                                item.setLikeCount(item.getLikeCount()-1);
                                item.setReactCount(item.getReactCount()-1);
                            }
                        }
                        // The enabled flag is applied even when the like state is unchanged.
                        item.setLikeEnabled(enabled);
                        notifyListItemChanged(followId, 1); // like payload
                    }
                });
    }
}
