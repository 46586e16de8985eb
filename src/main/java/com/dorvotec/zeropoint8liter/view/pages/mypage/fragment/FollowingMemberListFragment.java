/*
 * Shows the members that a given member follows as a paged, pull-to-refresh list and lets the user
 * follow or unfollow each of them from the row. newInstance puts the member id into the arguments,
 * and onCreateView binds the layout before initialize reads the id, builds the adapter and its
 * holder actions, wires the list callbacks and loads the first page. Each follow tap changes the
 * row immediately, then sends a request whose success or failure is broadcast as a
 * MemberFollowChangedEvent on RxBus. The fragment subscribes to that same event, so the confirmed
 * or reverted state reaches this list and any other subscriber.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.fragment;

import android.content.Intent;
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
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.member.Follow;
import com.dorvotec.zeropoint8liter.network.model.member.FollowerItem;
import com.dorvotec.zeropoint8liter.network.model.member.FollowerList;
import com.dorvotec.zeropoint8liter.network.requester.member.FollowingRequester;
import com.dorvotec.zeropoint8liter.network.requester.mypage.FollowMemberRequester;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.common.fragment.GNBFragment;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.MemberDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.adapter.FollowMemberListAdapter;
import com.dorvotec.zeropoint8liter.view.pages.mypage.component.FollowMemberHolder;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.utils.LongUtil;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;
import com.facebook.FacebookSdk;

public class FollowingMemberListFragment extends CommonFragment {

    /**
     * The id goes into the arguments bundle under "member_id", where initialize reads it back. A
     * null memberId fails here, because putLong unboxes it.
     */
    public static FollowingMemberListFragment newInstance(Long memberId) {
        FollowingMemberListFragment fragment = new FollowingMemberListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("member_id", memberId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Page size sent with every request and passed to adapter.hideLoading along with each page
     * that comes back.
     */
    private final int pageSize = 20;
    @BindView(R.id.listLayout)
    CommonListLayout listLayout;

    private Long memberId;
    /**
     * True only when the list belongs to the signed-in user; in that case the following-count
     * notice is not shown.
     */
    private boolean isMyMember;

    private FollowMemberListAdapter adapter;

    /**
     * Becomes false when the user closes the notice, and from then on refreshes in this instance
     * skip it.
     */
    private boolean noticeEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription spans onCreate to onDestroy, outliving the view, so an event may come
        // in before initialize creates the adapter; the handler guards against that.
        RxBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_list, container, false);
        ButterKnife.bind(this, view);
        initialize();
        return view;
    }

    @Override
    public void onDestroy() {
        RxBus.unregister(this);
        super.onDestroy();
    }

    @Event(MemberFollowChangedEvent.class)
    public void onMemberFollowChangedEvent(MemberFollowChangedEvent event) {
        if (adapter != null) {
            // Updates the matching member row for changes from any source, including this
            // fragment's own follow requests. It passes true here, while the immediate update on
            // tap passes false.
            adapter.followChanged(event.getMemberId(), event.isFollow(), true);
        }
    }

    private void initialize() {
        // Bundle.getLong gives 0 when the argument is missing. checkMyMemberId tells whether the
        // list is the signed-in user's own, and only then is the analytics hit posted.
        memberId = LongUtil.valueOf(getArguments().getLong("member_id"));

        if(CommonUtil.checkMyMemberId(getContext(), memberId)) {
            isMyMember = true;
            AnalyticsWrapper.postSiteTracker(FacebookSdk.getApplicationContext(), "MY_PAGE_FOLLOWING_01");
        }

        adapter = new FollowMemberListAdapter(getActivity(), listLayout.getRecyclerView()){
            @Override
            public FollowMemberHolder getItemViewHolder(ViewGroup parent) {
                FollowMemberHolder holder = new FollowMemberHolder(parent);

                holder.setItemAction((data) -> {
                    // Tapping one's own entry does not open the detail page
                    if (!CommonUtil.checkMyMemberId(getContext(), data.getMemberId())) {
                        startActivityWithAnim2(MemberDetailActivity.newIntent(getActivity(), data.getMemberId()));
                    }
                });

                holder.setFollowAction((targetMemberId, follow) -> {
                    // The row is switched before the request goes out, so the tap shows at once;
                    // the server's result follows as an event.
                    adapter.followChanged(targetMemberId, follow, false);
                    FollowMemberRequester followMemberRequester = new FollowMemberRequester(getContext());
                    followMemberRequester.setMemberId(targetMemberId);
                    followMemberRequester.setFollow(follow);
                    requestWithCallbacks(followMemberRequester,
                            result -> {
                                Follow followResult = (Follow) result;
                                // A successful request broadcasts the requested state with the
                                // follower count from the server.
                                RxBus.send(new MemberFollowChangedEvent(targetMemberId, follow, followResult.getFollowerCount()));
                            },
                            result -> {
                                // Unless changed below, a failure reverts the row; for example, a
                                // failed unfollow (false) broadcasts true.
                                boolean rollbackFollow = !follow;

                                // Only errors that handleServerError2 leaves unhandled show the
                                // dialog. Among them, a SERVER error with the DUPLICATIOM code
                                // keeps the row as followed, whatever the tap requested.
                                if (!handleServerError2(result)) {
                                    showServerErrorDialog2(result.getErrorMessage());

                                    if(result.getErrorType().equals(ErrorType.SERVER)) {
                                        if (result.getErrorCode().equals(ServerResultCode.DUPLICATIOM.toString())) {
                                            rollbackFollow = true;
                                        }
                                    }
                                }
                                // This event is sent on every failure, whether or not
                                // handleServerError2 handled it.
                                RxBus.send(new MemberFollowChangedEvent(targetMemberId, rollbackFollow));
                            });
                });

                return holder;
            }
        };

        // Reaching the end of the list loads more rows with PREV, using the adapter's last key.
        adapter.setLoadMoreAction((firstVisibleItemPosition, lastVisibleItemPosition) -> {
            loadFollowers(ApiEnums.OrderType.PREV);
        });

        listLayout.setRefreshAction((refreshView) -> {
            loadFollowers(null);
        });

        listLayout.setNoticeCloseAction((noticeView) -> {
            noticeEnabled = false;
        });

        // An empty list offers an action that opens HomeActivity on the REVIEW menu. CLEAR_TOP
        // with SINGLE_TOP reuses an existing HomeActivity and removes the screens above it.
        listLayout.setvEmptyHeaderText(getString(R.string.follow_mystory_empty_header), getString(R.string.follow_mystory_empty_desc), (view -> {
            Intent mainIntent = new Intent(getActivity(), HomeActivity.class);
            mainIntent.putExtra("EXTRA_MOVE_TO_MENU", GNBFragment.Menu.REVIEW);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(mainIntent);
        }));

        loadFollowers(null);
    }

    /**
     * null means a first-page load that replaces the whole list, NEXT sends the adapter's first
     * key as the index and PREV sends its last key.
     */
    private void loadFollowers(ApiEnums.OrderType pagingType) {
        FollowingRequester requester = new FollowingRequester(getContext());
        requester.setUnitPerPage(pageSize);
        requester.setMemberId(memberId);
        requester.setObjectCode(ApiEnums.ObjectCode.MEMBER);

        if (pagingType == null) {  // 새로고침
            // During a pull-to-refresh the layout already shows its own indicator, so the
            // full-screen loader is not started.
            if(!listLayout.isRefreshing())
                showLoading(true, true, false);
            requester.setPagingType(null);

        } else if(pagingType == ApiEnums.OrderType.NEXT) {
            requester.setPagingType(pagingType);
            requester.setIndexObjectId(adapter.getFirstKey());

        } else if(pagingType == ApiEnums.OrderType.PREV) {
            requester.setPagingType(pagingType);
            requester.setIndexObjectId(adapter.getLastKey());
        }


        requestWithCallbacks(requester, result -> {
            FollowerList followerList = (FollowerList) result;

            if(!ListUtil.isEmpty(followerList.getFollowers())) {

                // Only the first page clears the adapter and hides the empty view; later pages are
                // added to the existing rows.
                if (pagingType == null) {
                    if(noticeEnabled) {
                        if(noticeEnabled && !isMyMember) {
                            // The notice is filled with the owner's nickname and the total count
                            // passed through parsePrice.
                            listLayout.showNotice(String.format(getString(R.string.follow_member_count_notice),
                                    followerList.getNickname(), ServiceUtil.parsePrice(followerList.getTotalCount())));
                        }
                    }

                    adapter.clear();
                    listLayout.setEmptyVisibled(false);
                }


                // Every FollowerItem is cloned into a new ItemData and added with its id as the
                // key.
                for (int i = 0; i < followerList.getFollowers().size(); i++) {
                    FollowerItem item = followerList.getFollowers().get(i);
                    FollowMemberHolder.ItemData itemData = new FollowMemberHolder.ItemData();
                    item.clone(itemData);
                    long key = item.getId();
                    adapter.addItem(key, itemData, pagingType == ApiEnums.OrderType.NEXT ? true: false);
                }

            } else {
                // An empty page after the first keeps the current rows; only an empty first page
                // clears the list and shows the empty view.
                if(pagingType == null) {
                    adapter.clear();
                    listLayout.setEmptyVisibled(true);
                }
            }

            // Both success branches end by stopping the loader, the refresh indicator and the
            // adapter's loading state, passing the page and pageSize to the adapter.
            hideLoading();
            listLayout.hideRefreshing();
            adapter.hideLoading(followerList.getFollowers(), pageSize);
        },
                result -> {
                    // Only a first-load failure may show a dialog and resets all indicators. A
                    // paging failure just calls adapter.hideStopLoading.
                    if (pagingType == null) {
                        if(!handleServerError2(result)) {
                            showServerErrorDialog2(result.getErrorMessage());
                        }

                        hideLoading();
                        listLayout.hideRefreshing();
                        adapter.hideLoading();
                    } else {
                        adapter.hideStopLoading();
                    }
                }
        );
    }
}
