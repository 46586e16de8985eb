/*
 * Shows a paged member ranking list and lets the user open members or their reviews and follow or
 * unfollow members. onCreateView binds the layout and runs setupList, which builds the adapter,
 * wires load-more and refresh, and loads index 0 through loadPage. A follow toggle updates the row
 * at once and then calls the server. Its outcome is broadcast on RxBus as a
 * MemberFollowChangedEvent, which this fragment also handles to refresh the row.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.ranking.fragment;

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
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.member.Follow;
import com.dorvotec.zeropoint8liter.network.requester.mypage.FollowMemberRequester;
import com.dorvotec.zeropoint8liter.v2.model.ranking.MemberRankingItem;
import com.dorvotec.zeropoint8liter.v2.model.ranking.MemberRankingList;
import com.dorvotec.zeropoint8liter.v2.network.requester.ranking.RankingListRequester;
import com.dorvotec.zeropoint8liter.v2.view.pages.common.component.RecyclerHeaderHolder;
import com.dorvotec.zeropoint8liter.v2.view.pages.ranking.adapter.MemberRankingListAdapter;
import com.dorvotec.zeropoint8liter.v2.view.pages.ranking.component.MemberRankingItemHolder;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.MemberDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewDetailActivity;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

public class MemberRankingListFragment extends CommonFragment {
    /**
     * Rows per request, twenty here; also passed to the adapter's hideLoading with each page's
     * items.
     */
    private final int pageSize = 20;

    @BindView(R.id.commonList)
    CommonListLayout listLayout;

    private MemberRankingListAdapter adapter;
    private boolean headline;

    /**
     * The headline flag is kept in the arguments bundle so it survives re-creation; setupList
     * reads it.
     */
    public static MemberRankingListFragment newInstance(boolean headline) {
        MemberRankingListFragment fragment = new MemberRankingListFragment();
        Bundle args = new Bundle();
        args.putBoolean("headline", headline);
        fragment.setArguments(args);
        return fragment;
    }

    public MemberRankingListFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy; events may arrive before the view and adapter
        // exist.
        RxBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_common_list, container, false);

        ButterKnife.bind(this, view);
        setupList();

        return view;
    }

    @Override
    public void onDestroy() {
        RxBus.unregister(this);
        super.onDestroy();
    }

    @Event(MemberFollowChangedEvent.class)
    public void onMemberFollowChangedEvent(MemberFollowChangedEvent event) {
        // adapter is set only in setupList, so events arriving earlier are ignored.
        if (adapter != null) {
            // Passes true as the last argument, while the immediate update in the follow action
            // passes false; the event's follower count is not used here.
            adapter.followChanged(event.getMemberId(), event.isFollow(), true);
        }
    }

    private void setupList() {
        // Requires the bundle from newInstance; without it getArguments() is null and this throws.
        headline = getArguments().getBoolean("headline");

        adapter = new MemberRankingListAdapter(getActivity(), listLayout.getRecyclerView()) {
            @Override
            public RecyclerHeaderHolder getHeaderViewHolder(ViewGroup parent) {
                int[] backgroundGradientColors = new int[] {0xffe6b0dc, 0xfffaaca8};
                return new RecyclerHeaderHolder(parent, backgroundGradientColors);
            }

            @Override
            public MemberRankingItemHolder getItemViewHolder(ViewGroup parent) {
                MemberRankingItemHolder itemHolder = new MemberRankingItemHolder(parent);
                itemHolder.setItemAction(memberId -> {
                    // Opens the member page only for a non-null id for which
                    // CommonUtil.checkMyMemberId returns false.
                    if (memberId != null && !CommonUtil.checkMyMemberId(getContext(), memberId)) {
                        startActivityWithAnim2(MemberDetailActivity.newIntent(getActivity(), memberId));
                    }
                });
                itemHolder.setReviewItemAction(reviewId -> {
                    startActivityWithAnim2(ReviewDetailActivity.newIntent(getActivity(), reviewId));
                });
                itemHolder.setFollowAction((memberId, checked) -> {
                    // The row flips before the request is sent, and both callbacks below then
                    // broadcast the settled state.
                    adapter.followChanged(memberId, checked, false);

                    FollowMemberRequester requester = new FollowMemberRequester(getContext());
                    requester.setMemberId(memberId);
                    requester.setFollow(checked);

                    requestWithCallbacks(requester, result -> {
                        Follow follow = (Follow)result;
                        // The broadcast returns through onMemberFollowChangedEvent and reaches any
                        // other registered listener.
                        RxBus.send(new MemberFollowChangedEvent(memberId, checked, follow.getFollowerCount()));
                    }, result -> {
                        // A failure reverts to the opposite of the request: a failed follow
                        // broadcasts false. If handleServerError2 does not consume the result and
                        // it is a SERVER error with code DUPLICATIOM, true is broadcast instead.
                        boolean currentFollow = !checked;
                        if (!MemberRankingListFragment.this.handleServerError2(result)) {
                            showServerErrorDialog2(result.getErrorMessage());

                            if (result.getErrorType().equals(ErrorType.SERVER)
                                    && result.getErrorCode().equals(ServerResultCode.DUPLICATIOM.toString())) {
                                currentFollow = true;
                            }
                        }

                        RxBus.send(new MemberFollowChangedEvent(memberId, currentFollow));
                    });
                });
                return itemHolder;
            }
        };

        // The adapter's page number is lowered by one, so adapter page 3 requests index 2.
        adapter.setLoadMoreAction((page, prevPage) -> loadPage(page - 1));

        listLayout.setTopClickAction(view -> {
        });

        // Refresh always restarts at index 0, which clears the list when the reply arrives.
        listLayout.setRefreshAction(view -> loadPage(0));

        loadPage(0);
    }

    private void loadPage(int page) {
        // On a first-page load, the adapter's loading row is shown, or hidden if the refresh
        // spinner is already up.
        if (page == 0) {
            if (!listLayout.isRefreshing()) {
                adapter.showLoading();
            } else {
                adapter.hideLoading();
            }
        }

        RankingListRequester requester = new RankingListRequester(getContext());
        requester.setObjectCode(ApiEnums.ObjectCode.MEMBER);
        requester.setUnitPerPage(pageSize);
        requester.setPageIndex(page);

        requestWithCallbacks(requester, result -> {
            MemberRankingList rankingList = (MemberRankingList) result;

            // A first page replaces the rows; the header is set only when headline is true.
            if (page == 0) {
                if (headline) {
                    adapter.setHeader(new RecyclerHeaderHolder.ItemData(rankingList.getTitle()));
                }
                adapter.clear();
            }
            if (!ListUtil.isEmpty(rankingList.getItems())) {
                for (int i = 0; i < rankingList.getItems().size(); i++) {
                    MemberRankingItem item = rankingList.getItems().get(i);
                    // Rows are keyed by member id.
                    adapter.addItem(item.getMemberId(), item, false);
                }
            }

            listLayout.hideRefreshing();
            adapter.hideLoading(rankingList.getItems(), pageSize);
        }, result -> {
            // Only a failed first page shows an error dialog, and only if handleServerError2 did
            // not handle the result. A later page's failure just calls hideStopLoading.
            if (page == 0) {
                if (!MemberRankingListFragment.this.handleServerError2(result)) {
                    showServerErrorDialog2(result.getErrorMessage());
                }
                listLayout.hideRefreshing();
                adapter.hideLoading();
            } else {
                adapter.hideStopLoading();
            }
        });
    }
}
