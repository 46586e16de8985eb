/*
 * Base fragment for review lists. It inflates a list layout and builds a review adapter whose row
 * holders turn each gesture into either an activity launch or a server request. Follow and like
 * change the row at once, send a request, and then post the confirmed or reverted state on the
 * bus. Every registered fragment, this one included, applies that state through its event
 * handlers. Data loading is left to the empty onLoadData, onLoadMore and onRefresh hooks, and
 * paging, refresh and scroll wiring are opt-in helpers that need the adapter and the view to exist
 * first.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.CommentChangedEvent;
import com.dorvotec.zeropoint8liter.model.bus.event.MemberFollowChangedEvent;
import com.dorvotec.zeropoint8liter.model.bus.event.ReactChangedEvent;
import com.dorvotec.zeropoint8liter.model.bus.event.ReviewLikeChangedEvent;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.member.Follow;
import com.dorvotec.zeropoint8liter.network.requester.mypage.FollowMemberRequester;
import com.dorvotec.zeropoint8liter.network.requester.mypage.LikeRequester;
import com.dorvotec.zeropoint8liter.network.requester.review.SharedReviewSubmissionRequester;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewTranslation;
import com.dorvotec.zeropoint8liter.v2.network.requester.review.ReviewTranslationRequester;
import com.dorvotec.zeropoint8liter.v2.view.pages.react.activity.ReactActivity;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.activity.ReviewCollectionActivity;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.adapter.ReviewListAdapter;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.component.ReviewItemHolder;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.dialog.ShareSnsDialog;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemImageActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.MemberDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewCommentActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.search.activity.SearchActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.WebViewLayerActivity;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.utils.ShareUtil;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

import rx.functions.Action1;

public class ReviewListBaseFragment extends CommonFragment {

    /**
     * Assigned when the view is bound in onCreateView. Until then it is null, so initAdapter,
     * initLoadMore, initRefresh and setScrollAction must not run earlier.
     */
    @BindView(R.id.commonlistlayout_list)
    CommonListLayout listLayout;
    /**
     * Created only by initAdapter, so it stays null until the view exists. This is why every bus
     * handler checks it before use.
     */
    private ReviewListAdapter adapter;

    protected ReviewListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, which is longer than the view's life, so bus
        // events can arrive while no adapter exists yet.
        RxBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review_list, container, false);
        // Binding has to come before initAdapter, because initAdapter reads listLayout's recycler
        // view and sets its empty text.
        ButterKnife.bind(this, view);
        initAdapter();
        return view;
    }

    @Event(MemberFollowChangedEvent.class)
    public void onMemberFollowChangedEvent(MemberFollowChangedEvent event) {
        if (adapter != null) {
            // Changes from the bus pass true as the last argument, while the holder actions below
            // pass false for their own immediate updates.
            adapter.followChanged(event.getMemberId(), event.isFollow(), true);
        }
    }

    @Event(ReviewLikeChangedEvent.class)
    public void onReviewLikeChangedEvent(ReviewLikeChangedEvent event) {
        if (adapter != null) {
            adapter.likeChanged(event.getReviewId(), event.isLike(), true);
        }
    }

    @Event(CommentChangedEvent.class)
    public void onCommentChangedEvent(CommentChangedEvent event) {
        if (adapter != null) {
            adapter.commentChanged(event.getReviewId(), event.getCount(), event.isWrite(), event.getLatestCommentItem());
        }
    }

    @Event(ReactChangedEvent.class)
    public void onReactChangedEvent(ReactChangedEvent event) {
        // Reaction events for any object code other than REVIEW are ignored.
        if (event.getObjectCode().equals(ApiEnums.ObjectCode.REVIEW) &&
                adapter != null) {
            adapter.reactChanged(event.getObjectId(), event.getCount());
        }
    }

    /**
     * Cached after the first buy tap, so every later buy tap in this fragment reuses the same
     * tracking value instead of deriving it again.
     */
    private ItemDetailActivity.TrackingEvent trackingEvent;
    protected void initAdapter() {
        // An anonymous subclass lets each new row holder have all its callbacks wired here. The
        // lambdas read the adapter field when they run, not when they are created.
        adapter = new ReviewListAdapter(getContext(), listLayout.getRecyclerView()) {
            @Override
            public ReviewItemHolder getItemViewHolder(ViewGroup parent) {

                final ReviewItemHolder holder = new ReviewItemHolder(parent, adapter);

                //프로필로 이동
                holder.setProfileAction(memberId -> {
                    // Tapping your own profile does nothing.
                    if (CommonUtil.checkMyMemberId(getContext(), memberId)) {
                        return; //my page
                    }
                    startActivityWithAnim2(MemberDetailActivity.newIntent(getActivity(), memberId));
                });

                //Follow 액션
                holder.setFollowAction((memberId, follow) -> {
                    // The row flips before the server answers. The bus event sent from either
                    // callback then settles the final state.
                    adapter.followChanged(memberId, follow, false);

                    FollowMemberRequester requester = new FollowMemberRequester(getContext());
                    requester.setMemberId(memberId);
                    requester.setFollow(follow);
                    requestWithCallbacks(requester, result -> {
                        final Follow follow1 = (Follow) result;
                        // On success, the event also carries the follower count from the server
                        // result.
                        RxBus.send(new MemberFollowChangedEvent(memberId, follow, follow1.getFollowerCount()));
                    }, result -> {
                        // On failure the state reverts to the opposite of the request; for
                        // example, a failed follow posts false. When handleServerError2 returns
                        // false, a dialog is shown, and a server DUPLICATIOM error forces the
                        // state to followed.
                        boolean isFollow = !follow;

                        if (!handleServerError2(result)) {
                            showServerErrorDialog2(result.getErrorMessage());
                            if (result.getErrorType().equals(ErrorType.SERVER) &&
                                    result.getErrorCode().equals(ServerResultCode.DUPLICATIOM.toString())) {
                                isFollow = true;
                            }
                        }

                        RxBus.send(new MemberFollowChangedEvent(memberId, isFollow));
                    });
                });

                //링크 액션 (WEBVIEW로 보내야 한다)
                holder.setLinkUrlAction(url -> {
                    // The URL is passed as both the address and the title.
                    Intent intent = new Intent(getActivity(), WebViewLayerActivity.class);
                    intent.putExtra("EXTRA_URL", url);
                    intent.putExtra("EXTRA_TITLE", url);
                    intent.putExtra("EXTRA_USE_BACK", true);
                    startActivityWithAnim2(intent);
                });

                //이미지 action
                holder.setImageAction((urls, index) -> {
                    Intent intent = new Intent(getActivity(), ItemImageActivity.class);
                    intent.putStringArrayListExtra("EXTRA_IMAGES", urls);
                    intent.putExtra("EXTRA_INDEX", index);
                    startActivityWithAnim2(intent);
                });

                //번역 액션
                holder.setTranslateAction((reviewId, isTranslated) -> {
                    // Tapping a translated row restores the original text with no request.
                    // Otherwise the row is first marked with true and null while the request is
                    // pending, then set to false with the translated content, or to false with
                    // null on error.
                    if (isTranslated) {
                        adapter.translateChanged(reviewId, false, null);
                    } else {
                        adapter.translateChanged(reviewId, true, null);

                        ReviewTranslationRequester requester = new ReviewTranslationRequester(getContext());
                        requester.setReviewId(reviewId);
                        requestWithCallbacks(requester, result -> {
                            ReviewTranslation translation = (ReviewTranslation) result;
                            adapter.translateChanged(reviewId, false, translation.getContent());
                        }, result -> {
                            if (!handleServerError2(result)) {
                                showServerErrorDialog2(result.getErrorMessage());
                            }
                            adapter.translateChanged(reviewId, false, null);
                        });
                    }
                });

                //재 번역 액션
                holder.setRetranslateAction(reviewId -> adapter.retranslateChanged(reviewId));

                //Tag 액션
                holder.setTagAction((keyword) -> {
                    // A detached fragment has no context, so the tap is dropped instead of
                    // starting a search.
                    if (getContext() != null) {
                        startActivity(SearchActivity.newIntent(getContext(), keyword));
                    }
                });

                //Like 액션
                holder.setLikeAction((reviewId, isLike) -> {
                    // Like follow, the row changes before the request, and the bus event settles
                    // it.
                    adapter.likeChanged(reviewId, isLike, false);

                    LikeRequester likeRequester = new LikeRequester(getContext(), ApiEnums.ObjectCode.REVIEW, reviewId, isLike);
                    requestWithCallbacks(likeRequester, result -> {
                        RxBus.send(new ReviewLikeChangedEvent(reviewId, isLike));
                    }, result -> {
                        // The fallback is to revert to the opposite of the request. A server
                        // DUPLICATIOM error instead sets it to liked. Unlike follow, no error
                        // dialog is shown.
                        boolean ret = !isLike;
                        if (!handleServerError2(result)) {   //일단은 무시 그리고 DUPLCATION 에러일 때도 무시
                            if (result.getErrorType().equals(ErrorType.SERVER) &&
                                    result.getErrorCode().equals(ServerResultCode.DUPLICATIOM.toString())) {
                                ret = true;
                            }
                        }
                        RxBus.send(new ReviewLikeChangedEvent(reviewId, ret));
                    });
                });

                //Comment 액션
                holder.setCommentAction((reviewId, comments) -> startActivityWithAnim2(ReviewCommentActivity.newIntent(getActivity(), reviewId, comments)));

                //Share 액션
                holder.setShareAction((reviewId, sharemessageUrl) -> {
                    // Without a share URL, or while the activity is finishing, no dialog is
                    // opened.
                    if (sharemessageUrl == null) {
                        return;
                    }

                    if (getActivity().isFinishing()) {
                        return;
                    }

                    final ShareSnsDialog dialog = new ShareSnsDialog(getActivity());
                    dialog.setAction(snsType -> {
                        // The share is reported to the server only when ShareUtil says it actually
                        // happened.
                        boolean shared = ShareUtil.share(getActivity(), snsType, sharemessageUrl, "ReviewDetail", String.valueOf(reviewId));
                        if (shared) {
                            ApiEnums.SnsCode snsCode = ShareUtil.toSnsCode(snsType);
                            Long shareMessageId = ShareUtil.getShareMessageId(sharemessageUrl, snsCode);

                            SharedReviewSubmissionRequester r = new SharedReviewSubmissionRequester(getContext(), reviewId, snsCode, shareMessageId);
                            r.request(result -> {
                                // Report failures are ignored. URL shares do not update the row's
                                // share state.
                                if (adapter != null && snsCode != ApiEnums.SnsCode.URL) { //URL은 업데이트 필요 없음
                                    adapter.shareChanged(reviewId);
                                }
                            }, result -> {
                                //ignore
                            });
                        }

                        // The dialog closes after any choice, whether or not the share succeeded.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                });

                //Try Item 상세 액션
                holder.setTryDetailAction(reviewId -> {
                    startActivityWithAnim2(TryDetailActivity.newIntent(getContext(), reviewId));
                });

                //구매링크 액션
                holder.setBuyDetailAction((objectCode, historyId, itemId) -> {
                    AnalyticsWrapper.logEvent(getContext(), "REVIEWMORE", "KEYFN", "reviewmore");
                    Intent intent;
                    // SALES items open by item id alone. Every other object code also passes the
                    // history id.
                    if (ApiEnums.ObjectCode.SALES.equals(objectCode)) {
                        intent = ItemDetailActivity.newIntent(getContext(), itemId);
                    } else {
                        intent = ItemDetailActivity.newIntent(getContext(), historyId, itemId);
                    }

                    //ReviewDetailActivity에서 열린 경우 그 TrackingEvent를 구매 상세용 TrackingEvent로 변환
                    FragmentActivity fragmentActivity = getActivity();
                    // A tracking value is derived only when this fragment sits inside
                    // ReviewDetailActivity. Only two of that activity's values map to buy-detail
                    // values.
                    if (trackingEvent == null && fragmentActivity != null && fragmentActivity instanceof ReviewDetailActivity) {
                        ReviewDetailActivity detailActivity = (ReviewDetailActivity) fragmentActivity;
                        ReviewDetailActivity.TrackingEvent detailTrackingEvent = detailActivity.getTrackingEvent();
                        if (detailTrackingEvent != null) {
                            switch (detailTrackingEvent) {
                                case SEARCH_REVIEWDETAIL:
                                    trackingEvent = ItemDetailActivity.TrackingEvent.SEARCH_REVIEW_BUYDETAIL;
                                    break;
                                case SHARED_REVIEWDETAIL:
                                    trackingEvent = ItemDetailActivity.TrackingEvent.SHARED_REVIEW_BUYDETAIL;
                                    break;
                            }
                        }
                    }

                    // Example: inside a review detail opened from search, the result is
                    // SEARCH_REVIEW_BUYDETAIL. In any other activity, or for an unmapped value, it
                    // is REVIEW_BUYDETAIL.
                    if (trackingEvent == null) {
                        trackingEvent = ItemDetailActivity.TrackingEvent.REVIEW_BUYDETAIL;
                    }

                    intent.putExtra("TrackingEvent", trackingEvent);
                    startActivityWithAnim2(intent);
                });

                //더 골라보기 액션
                holder.setCollectionAction((reviewId, tag, price) -> {
                    // The tag is used as the title when present. Otherwise a price of 10000
                    // becomes parsePrice(9999) placed into comm_format_u, and a null price or one
                    // of 1 or less gives an empty title.
                    String title = tag;
                    if (TextUtils.isEmpty(title)) {
                        if (price != null && price > 1) {
                            title = String.format(getString(R.string.comm_format_u), ServiceUtil.parsePrice(price - 1));
                        } else {
                            title = "";
                        }
                    }

                    startActivityWithAnim2(ReviewCollectionActivity.newIntent(getActivity(), title, reviewId));
                });

                //반응 액션
                holder.setReactAction(reviewId ->
                        startActivityWithAnim2(ReactActivity.newIntent(getActivity(), ApiEnums.ObjectCode.REVIEW, reviewId)));
                return holder;
            }
        };

        listLayout.setEmptyText(getString(R.string.rv_list_empty));
    }

    protected void initLoadMore() {
        // Requires initAdapter to have run. The load-more callback passes only the page to
        // onLoadMore and drops the total item count.
        adapter.setVisibleThreshold(10);
        adapter.setLoadMoreAction((page, totalItemsCount) -> onLoadMore(page));
    }

    protected void initRefresh() {
        // Pull-to-refresh goes straight to the onRefresh hook.
        listLayout.setRefreshAction(view -> onRefresh());
    }

    protected void setScrollAction(Action1<Integer> onScroll) {
        listLayout.setTopClickAction(view -> {

        });

        // When onScroll is null, no scroll-position callback is installed.
        if (onScroll != null) {
            listLayout.setScrollPositionAction(onScroll);
        }
    }

    /**
     * These hooks do nothing here, so a list that does not override them never loads, pages or
     * refreshes.
     */
    protected void onLoadData() {
    }

    protected void onLoadMore(int nextPage) {
    }

    protected void onRefresh() {
    }
}
