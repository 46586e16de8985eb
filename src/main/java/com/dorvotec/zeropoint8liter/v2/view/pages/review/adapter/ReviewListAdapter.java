/*
 * Base adapter for a list of reviews that indexes review ids by member id as items are added, so a
 * follow change can reach every review by that member. Each change method looks up a review by id
 * and updates its state on the Android main thread through RxJava. It then refreshes only that row
 * with a numbered payload, so one part of the row can be redrawn. clear resets the index along
 * with the list.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.dorvotec.zeropoint8liter.v2.model.review.ReviewCommentItem;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewItem;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class ReviewListAdapter extends CommonRecyclerViewAdapter<CommonRecyclerViewHolder, Object, Long, ReviewItem, Object>{

    /**
     * Maps a member id to the review ids added for that member, in insertion order and without
     * duplicates.
     */
    private HashMap<Long, ArrayList<Long>> memberReviews = new HashMap<>();

    public ReviewListAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    public HashMap<Long, ArrayList<Long>> getMemberReviews() {
        return memberReviews;
    }

    public void setMemberReviews(HashMap<Long, ArrayList<Long>> memberReviews) {
        this.memberReviews = memberReviews;
    }

    @Override
    public void clear(){
        // Empties the index before the list so it never refers to removed reviews.
        memberReviews.clear();
        super.clear();
    }

    @Override
    public void addItem(Long position, ReviewItem item, boolean replace){
        Long memberId = item.getMemberId();
        Long reviewId = item.getReviewId();

        // Example: adding reviews 10 and 11 by member 5 gives {5: [10, 11]}; re-adding 10 leaves
        // the index unchanged while the item still goes to super.addItem.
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

    public void followChanged(Long followId, boolean follow, boolean followEnabled){
        ArrayList<Long> items = memberReviews.get(followId);
        if(!ListUtil.isEmpty(items)){
            // Copies the id list so the emission is unaffected if addItem grows the shared list
            // meanwhile; each review found gets its own follow refresh.
            Observable.from(new ArrayList<>(items))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(l -> {
                        ReviewItem reviewItem = getItem(l);
                        if(reviewItem != null){
                            if(reviewItem.isFollow() != follow){
                                reviewItem.setFollow(follow);
                            }
                            reviewItem.setFollowEnabled(followEnabled);
                            notifyListItemChanged(l, 1); // follow payload
                        }
                    });
        }
    }

    public void translateChanged(final Long reviewId, boolean translating, String contentMemory){
        // getItem is evaluated at call time on the calling thread, and only the update runs on the
        // main thread; a missing review arrives as null and is skipped.
        Observable.just(getItem(reviewId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    if(item != null){

                        // When translation ends, the review is marked as translated, the held
                        // content moves into the translated text if present, and the held copy is
                        // dropped; while translating is true, only the flag changes.
                        if(!translating) { // translating done
                            item.setRetranslate(true);
                            if(contentMemory != null){
                                item.setTranslateContent(contentMemory);
                            }
                            item.setContentMemory(null);
                        }

                        // Set in both cases, so the row shows progress when true and the result
                        // when false.
                        item.setTranslating(translating);
                        notifyListItemChanged(reviewId, 2); // translate payload
                    }
                });
    }

    /**
     * Returns the review to its untranslated state by clearing the retranslate flag and the held
     * content, then redraws the translate part of the row.
     */
    public void retranslateChanged(Long reviewId){
        Observable.just(getItem(reviewId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    if(item != null){
                        item.setRetranslate(false);
                        item.setContentMemory(null);
                        notifyListItemChanged(reviewId, 2); // translate payload
                    }
                });
    }

    public void likeChanged(Long reviewId, boolean like, boolean likeEnabled){
        Observable.just(getItem(reviewId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    if(item != null){
                        // Counts move only when the like state flips, which keeps repeated events
                        // from double counting. Example: likeCount 3 and reactCount 7 with like
                        // set to true give 4 and 8.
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
                        item.setLikeEnabled(likeEnabled);
                        notifyListItemChanged(reviewId, 4); // like payload
                    }
                });
    }

    public void commentChanged(Long reviewId, int commentCount, boolean increaseCount, ReviewCommentItem latestItem){
        Observable.just(getItem(reviewId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    if(item != null){
                        // A negative count means there is no new total, so the current count
                        // stays; a null latestItem likewise keeps the current latest comment.
                        if(commentCount >= 0){
                            item.setCommentCount(commentCount);
                        }

                        if(latestItem != null){
                            item.setLatestCommentItem(latestItem);
                        }

                        // The react count is raised separately from the comment count, so a caller
                        // can update comments without touching reactions.
                        if(increaseCount) {
                            item.setReactCount(item.getReactCount() + 1);
                        }

                        notifyListItemChanged(reviewId, 3); // comment payload
                    }
                });
    }

    public void shareChanged(Long reviewId){
        Observable.just(getItem(reviewId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    if(item != null){
                        // Each share adds one reaction, while reactChanged sets an absolute total.
                        item.setReactCount(item.getReactCount()+1);
                        notifyListItemChanged(reviewId, 5); // react count payload
                    }
                });
    }

    public void reactChanged(Long reviewId, int reactCount){
        Observable.just(getItem(reviewId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    if(item != null){
                        // Overwrites the count with the given total, with no range check.
                        item.setReactCount(reactCount);
                        notifyListItemChanged(reviewId, 5); // react count payload
                    }
                });
    }
}
