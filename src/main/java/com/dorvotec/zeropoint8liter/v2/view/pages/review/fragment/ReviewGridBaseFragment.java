/*
 * Shared base for the review grid pages: it owns the grid adapter, builds item holders whose taps
 * open a review list, a member profile or a like toggle, and keeps the grid in step through RxBus
 * events. When an item is tapped, the adapter's items, keys and member reviews are stored in
 * ReviewDataSharingManager under the subclass's sharing key. A later ReviewDataSharingEvent with
 * that key copies the data back and scrolls to the review it names. Subclasses supply the key and
 * may override the header, footer, paging, refresh and open hooks. setupLoadMore uses the adapter,
 * so it only works after setupAdapter has run.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.MemberFollowChangedEvent;
import com.dorvotec.zeropoint8liter.model.bus.event.ReviewDataSharingEvent;
import com.dorvotec.zeropoint8liter.model.bus.event.ReviewLikeChangedEvent;
import com.dorvotec.zeropoint8liter.model.manager.ReviewDataSharingManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.mypage.LikeRequester;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.adapter.ReviewGridAdapter;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.component.ReviewGridItemHolder;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.data.ReviewData;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.MemberDetailActivity;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

import rx.functions.Action1;

public abstract class ReviewGridBaseFragment extends CommonFragment {

    @BindView(R.id.listLayout)
    CommonListLayout listLayout;

    private ReviewGridAdapter adapter;
    /**
     * Id of the review last tapped in this grid; when shared data comes back naming that same
     * review, the scroll is skipped.
     */
    private Long lastClickedId;

    protected ReviewGridAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before onCreateView builds the adapter, so events can arrive
        // while adapter is still null; the follow and like handlers check for that.
        RxBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_review_grid, container, false);
        ButterKnife.bind(this, rootView);

        setupAdapter();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes whatever this grid shared under its key, so the manager keeps no data for a
        // destroyed fragment.
        ReviewDataSharingManager.getInstance().removeData(getSharingKey());

        RxBus.unregister(this);
    }

    @Event(MemberFollowChangedEvent.class)
    public void onMemberFollowChangedEvent(MemberFollowChangedEvent event) {
        if (adapter != null) {
            adapter.followChanged(event.getMemberId(), event.isFollow(), true);
        }
    }

    @Event(ReviewLikeChangedEvent.class)
    public void onReviewLikeChangedEvent(ReviewLikeChangedEvent event) {
        if (adapter != null) {
            adapter.likeChanged(event.getReviewId(), event.isLike(), true);
        }
    }

    @Event(value = ReviewDataSharingEvent.class)
    public void onReviewDataSharingEvent(ReviewDataSharingEvent event) {
        // Only data shared under this grid's own key is applied; grids with other keys ignore the
        // event.
        if (getSharingKey().equals(event.getKey())) {
            final ReviewData reviewData = ReviewDataSharingManager.getInstance().getData(event.getKey());

            if (reviewData != null) {
                adapter.setItems(reviewData.getItems());
                adapter.setKeys(reviewData.getKeys());
                adapter.setMemberReviews(reviewData.getMemberReviews());
                adapter.notifyDataSetChanged();

                final Long moveToId = reviewData.getMoveToId();

                // When the target is the review last clicked here, the grid already shows it and
                // it is not scrolled.
                if (moveToId != null && !moveToId.equals(lastClickedId)) {
                    // Index among the items, or -1 when the review is no longer in the list, in
                    // which case nothing scrolls.
                    int position = adapter.getPosition(moveToId);

                    if (position > -1) {
                        int topPosition;
                        int topMargin;

                        // A header takes row 0, so the item's row moves down by one and the top
                        // row becomes 1; the near-top limit is 5 with a header and 4 without.
                        // Example: index 3 with a header becomes row 4, which is at most 5, so the
                        // grid jumps to row 1; index 10 becomes row 11 and is smooth-scrolled to.
                        if (adapter.getHeader() != null) {
                            position += 1;
                            topPosition = 1;
                            topMargin = 5;
                        } else {
                            topPosition = 0;
                            topMargin = 4;
                        }

                        // Items close to the top are shown by jumping to the first row
                        if (position <= topMargin)
                            listLayout.getRecyclerView().scrollToPosition(topPosition);
                        else
                            listLayout.getRecyclerView().smoothScrollToPosition(position);
                    }
                }
            }
        }
    }

    protected void setupAdapter() {
        // Header and footer holders come from the overridable hooks, which return null in this
        // class.
        adapter = new ReviewGridAdapter(getContext(), listLayout.getRecyclerView()) {

            @Override
            public CommonRecyclerViewHolder getHeaderViewHolder(ViewGroup parent) {
                return createHeaderHolder(parent);
            }

            @Override
            public CommonRecyclerViewHolder getFooterViewHolder(ViewGroup parent) {
                return createFooterHolder(parent);
            }

            @Override
            public ReviewGridItemHolder getItemViewHolder(ViewGroup parent) {

                final ReviewGridItemHolder reviewGridItemHolder = new ReviewGridItemHolder(parent, adapter);
                // A tap copies the adapter's current items, keys and member reviews, together with
                // the tapped id, into a ReviewData, stores it under the sharing key, then calls
                // onOpenReviewList.
                reviewGridItemHolder.setItemAction(reviewId -> {
                    lastClickedId = reviewId;

                    final ReviewData reviewData = new ReviewData();
                    reviewData.setItems(adapter.getItems());
                    reviewData.setKeys(adapter.getKeys());
                    reviewData.setMemberReviews(adapter.getMemberReviews());
                    reviewData.setMoveToId(reviewId);

                    ReviewDataSharingManager.getInstance().putData(getSharingKey(), reviewData);

                    onOpenReviewList();
                });
                reviewGridItemHolder.setProfileAction(memberId -> {
                    // The member detail screen opens only when checkMyMemberId returns false for
                    // the tapped id.
                    if (!CommonUtil.checkMyMemberId(ReviewGridBaseFragment.this.getContext(), memberId))
                        startActivityWithAnim2(MemberDetailActivity.newIntent(ReviewGridBaseFragment.this.getActivity(), memberId));
                });
                reviewGridItemHolder.setLikeAction((entityId, like) -> {
                    // The grid shows the new like state at once, before the server answers; both
                    // callbacks then broadcast a ReviewLikeChangedEvent, so every registered grid,
                    // this one included, ends in the same state.
                    adapter.likeChanged(entityId, like, false);

                    final LikeRequester likeRequester = new LikeRequester(ReviewGridBaseFragment.this.getContext(), ApiEnums.ObjectCode.REVIEW, entityId, like);

                    requestWithCallbacks(likeRequester, new Action1<CommonResult>() {
                        @Override
                        public void call(CommonResult commonResult) {
                            RxBus.send(new ReviewLikeChangedEvent(entityId, like));
                        }
                    }, new Action1<CommonResult>() {
                        @Override
                        public void call(CommonResult commonResult) {
                            // On failure the like goes back to its old state, unless
                            // handleServerError2 did not handle the error and the server returned
                            // the DUPLICATIOM code, which leaves it liked. Example: like=false
                            // failing with that code still sends true.
                            boolean finalLike = !like;
                            if (!handleServerError2(commonResult) && commonResult.getErrorType().equals(ErrorType.SERVER)
                                    && commonResult.getErrorCode().equals(ServerResultCode.DUPLICATIOM.toString())) {
                                finalLike = true;
                            }

                            RxBus.send(new ReviewLikeChangedEvent(entityId, finalLike));
                        }
                    });
                });

                return reviewGridItemHolder;
            }
        };

        listLayout.setEmptyText(getString(R.string.v2_cant_find_review));
    }

    protected CommonRecyclerViewHolder createHeaderHolder(ViewGroup parent) {
        return null;
    }

    protected CommonRecyclerViewHolder createFooterHolder(ViewGroup parent) {
        return null;
    }

    protected void setupLoadMore() {
        // Load-more starts at a visible threshold of 10; the callback's first value, named
        // pageSize there, is passed on as loadPage's index.
        adapter.setVisibleThreshold(10);
        adapter.setLoadMoreAction((pageSize, totalItemCount) -> loadPage(pageSize));
    }

    protected void setupRefresh() {
        listLayout.setRefreshAction(v -> onRefresh());
    }

    protected void setupScrollListener(Action1<Integer> listener) {
        listLayout.setTopClickAction(v -> {
        });

        if (listener != null)
            listLayout.setScrollPositionAction(listener);
    }

    protected void onInitialLoad() {
    }

    protected void loadPage(int pageIndex) {
    }

    protected void onRefresh() {
    }

    protected void onOpenReviewList() {
    }

    /**
     * Key for storing and matching shared grid data; it must be non-null because
     * onReviewDataSharingEvent calls equals on it.
     */
    protected abstract String getSharingKey();
}
