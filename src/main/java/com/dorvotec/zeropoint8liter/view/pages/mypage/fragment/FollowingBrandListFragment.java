/*
 * Shows the brands a member follows as a paged, pull-to-refresh list and lets the user follow or
 * unfollow each brand in place. newInstance stores the member id in the arguments, and
 * onCreateView binds the layout and then calls initialize. initialize reads the id back, builds
 * the adapter with its holder actions, wires the refresh, load-more, notice-close and empty-view
 * actions, and fetches the first page through loadFollowers. A follow tap updates the adapter at
 * once and then sends a request whose outcome is broadcast as a BrandFollowChangedEvent on RxBus.
 * This fragment listens for that event as well, so its own list and other registered screens
 * settle on the server's answer.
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
import com.dorvotec.zeropoint8liter.model.bus.event.BrandFollowChangedEvent;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.member.Follow;
import com.dorvotec.zeropoint8liter.network.model.member.FollowerItem;
import com.dorvotec.zeropoint8liter.network.model.member.FollowerList;
import com.dorvotec.zeropoint8liter.network.requester.member.FollowingRequester;
import com.dorvotec.zeropoint8liter.network.requester.mypage.FollowBrandRequester;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.common.fragment.GNBFragment;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.BrandActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.adapter.FollowBrandListAdapter;
import com.dorvotec.zeropoint8liter.view.pages.mypage.component.FollowBrandHolder;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.utils.LongUtil;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;
import com.facebook.FacebookSdk;

public class FollowingBrandListFragment extends CommonFragment {

    /**
     * The id is kept in the arguments bundle under "member_id", which initialize reads back.
     * memberId must not be null, because putLong unboxes it.
     */
    public static FollowingBrandListFragment newInstance(Long memberId) {
        FollowingBrandListFragment fragment = new FollowingBrandListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("member_id", memberId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Number of items asked for in each request; it is also handed to adapter.hideLoading with
     * every returned page.
     */
    private final int pageSize = 20;
    @BindView(R.id.listLayout)
    CommonListLayout listLayout;

    private Long memberId;
    /**
     * True when the listed member is the signed-in user; in that case the follower-count notice is
     * never shown.
     */
    private boolean isMyMember;

    private FollowBrandListAdapter adapter;

    /**
     * Set to false once the user closes the notice, so later refreshes of this fragment instance
     * no longer show it.
     */
    private boolean noticeEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, longer than the view does, so an event
        // can arrive before initialize has built the adapter; the handler below checks for that.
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

    @Event(BrandFollowChangedEvent.class)
    public void onBrandFollowChangedEvent(BrandFollowChangedEvent event) {
        // Applies a follow change from any sender, this fragment's own requests included, to the
        // matching brand row. It passes the server's count and true, whereas the immediate update
        // on tap passes -1 and false.
        if (adapter != null) {
            adapter.followChanged(event.getBrandId(), event.isFollow(), event.getFollowerCount(), true);
        }
    }

    private void initialize() {
        // getLong returns 0 when the argument is absent. checkMyMemberId decides whether this is
        // the signed-in user's own list, and only then is the analytics hit recorded.
        memberId = LongUtil.valueOf(getArguments().getLong("member_id"));
        if(CommonUtil.checkMyMemberId(getContext(), memberId)) {
            isMyMember = true;
            AnalyticsWrapper.postSiteTracker(FacebookSdk.getApplicationContext(), "MY_PAGE_FOLLOWING_01");
        }

        adapter = new FollowBrandListAdapter(getActivity(), listLayout.getRecyclerView(), 2) {
            @Override
            public FollowBrandHolder getItemViewHolder(ViewGroup parent) {
                FollowBrandHolder holder = new FollowBrandHolder(parent);

                holder.setItemAction(data -> {
                    Intent intent = new Intent(getActivity(), BrandActivity.class);
                    // BrandActivity receives the brand id as a String extra, not as a long.
                    intent.putExtra("EXTRA_BRAND_ID",
                            String.valueOf(data.getBrandId()));
                    startActivityWithAnim2(intent);
                });

                holder.setFollowAction((brandId, follow) -> {
                    // The row changes before the request is sent, with -1 passed in place of a
                    // follower count that the server has not yet returned.
                    adapter.followChanged(brandId, follow, -1, false);
                    FollowBrandRequester followBrandRequester = new FollowBrandRequester(getContext());
                    followBrandRequester.setBrandId(brandId);
                    followBrandRequester.setFollow(follow);
                    requestWithCallbacks(followBrandRequester,
                            result -> {
                                // On success the server's follower count is broadcast, so every
                                // registered list, this one included, shows the confirmed state
                                // and count.
                                Follow followResult = (Follow) result;
                                RxBus.send(new BrandFollowChangedEvent(brandId,
                                        follow, followResult.getFollowerCount()));
                            },
                            result -> {
                                // By default the row reverts to the opposite of what was
                                // requested; for example, a failed follow (true) broadcasts false.
                                boolean rollbackFollow = !follow;

                                // Only errors that handleServerError2 does not take over get the
                                // dialog and the duplicate check. A SERVER error with the
                                // DUPLICATIOM code leaves the row marked as followed, whichever
                                // way the tap went.
                                if (!handleServerError2(result)) {
                                    showServerErrorDialog2(result.getErrorMessage());

                                    if(result.getErrorType().equals(ErrorType.SERVER)) {
                                        if (result.getErrorCode().equals(ServerResultCode.DUPLICATIOM.toString())) {
                                            rollbackFollow = true;
                                        }
                                    }
                                }
                                // The revert is broadcast even when handleServerError2 handled the
                                // error.
                                RxBus.send(new BrandFollowChangedEvent(brandId, rollbackFollow));
                            });
                });

                return holder;
            }
        };

        // Scrolling to the end asks for more rows with PREV, which uses the adapter's last key.
        adapter.setLoadMoreAction((firstVisibleItemPosition, lastVisibleItemPosition) -> {
            loadFollowers(ApiEnums.OrderType.PREV);
        });

        listLayout.setRefreshAction((refreshView) -> {
            loadFollowers(null);
        });

        listLayout.setNoticeCloseAction((noticeView) -> {
            noticeEnabled = false;
        });

        // When the list is empty, the header action opens HomeActivity on the TRY menu. CLEAR_TOP
        // with SINGLE_TOP brings an existing HomeActivity forward and drops the screens above it,
        // instead of stacking a new one.
        listLayout.setvEmptyHeaderText(getString(R.string.follow_mywish_empty_header), getString(R.string.follow_mywish_empty_desc), (view) -> {
            Intent mainIntent = new Intent(getActivity(), HomeActivity.class);
            mainIntent.putExtra("EXTRA_MOVE_TO_MENU", GNBFragment.Menu.TRY);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(mainIntent);
        });

        loadFollowers(null);
    }

    /**
     * pagingType selects the request. null loads the first page and replaces the list, NEXT sends
     * the adapter's first key and PREV sends its last key.
     */
    private void loadFollowers(ApiEnums.OrderType pagingType) {
        FollowingRequester requester = new FollowingRequester(getContext());
        requester.setUnitPerPage(pageSize);
        requester.setMemberId(memberId);
        requester.setObjectCode(ApiEnums.ObjectCode.BRAND);

        if (pagingType == null) {  // 새로고침
            // The full-screen loader is skipped during a pull-to-refresh, which already shows its
            // own indicator.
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

            // A non-empty first page resets the list, while later pages are added to the rows
            // already loaded.
            if(!ListUtil.isEmpty(followerList.getFollowers())) {

                if (pagingType == null) {
                    if(noticeEnabled && !isMyMember) {
                        // The notice shows the owner's nickname and the total count formatted by
                        // parsePrice.
                        listLayout.showNotice(String.format(getString(R.string.follow_brand_count_notice),
                                followerList.getNickname(), ServiceUtil.parsePrice(followerList.getTotalCount())));
                    }

                    adapter.clear();
                    listLayout.setEmptyVisibled(false);
                }
                
                // Each FollowerItem is copied into a fresh ItemData and added under its id as the
                // key.
                for (int i = 0; i < followerList.getFollowers().size(); i++) {
                    FollowerItem item = followerList.getFollowers().get(i);
                    FollowBrandHolder.ItemData itemData = new FollowBrandHolder.ItemData();
                    item.clone(itemData);
                    long key = item.getId();
                    adapter.addItem(key, itemData, pagingType == ApiEnums.OrderType.NEXT ? true: false);
                }

            } else {
                // An empty later page leaves the loaded rows as they are; only an empty first page
                // clears them and shows the empty view.
                if(pagingType == null) {
                    adapter.clear();
                    listLayout.setEmptyVisibled(true);
                }
            }

            // Both success paths stop the full-screen loader, the refresh indicator and the
            // adapter's loader, and the adapter also receives the returned list and pageSize.
            hideLoading();
            listLayout.hideRefreshing();
            adapter.hideLoading(followerList.getFollowers(), pageSize);
        },
                result -> {
                    // A failed first load shows an error dialog unless handleServerError2 deals
                    // with it. A failed page load only calls adapter.hideStopLoading and shows no
                    // dialog.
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
