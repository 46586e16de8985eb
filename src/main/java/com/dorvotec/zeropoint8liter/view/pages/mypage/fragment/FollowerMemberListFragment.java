/*
 * Shows a paged list of the followers of one member, whose id comes in the fragment arguments.
 * setupView runs on each view creation: it builds the adapter and its row holders, wires the
 * refresh, load-more, notice and empty-state actions, then asks for the first page through
 * requestFollowers. A follow tap in a row updates the list at once, sends a follow request, and
 * broadcasts a MemberFollowChangedEvent on RxBus with the outcome. This fragment also listens for
 * that event, so the list settles on whatever state the event carries.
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
import com.dorvotec.zeropoint8liter.network.ApiEnums.OrderType;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.member.Follow;
import com.dorvotec.zeropoint8liter.network.model.member.FollowerItem;
import com.dorvotec.zeropoint8liter.network.model.member.FollowerList;
import com.dorvotec.zeropoint8liter.network.requester.member.FollowerRequester;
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

public class FollowerMemberListFragment extends CommonFragment
{
    /**
     * Page size sent with every request and passed to adapter.hideLoading with each result.
     */
    private final int pageSize = 20;

    @BindView(R.id.list_layout) CommonListLayout listLayout;
    private FollowMemberListAdapter adapter;

    private Long memberId;
    /**
     * True when memberId is the signed-in member's own id. In that case the follower notice is
     * never shown.
     */
    private boolean ownMemberPage;
    /**
     * Cleared once the user closes the notice, so later refreshes stop showing it.
     */
    private boolean noticeShown = true;

    public FollowerMemberListFragment()
    {
    }

    public static FollowerMemberListFragment newInstance(Long memberId)
    {
        FollowerMemberListFragment fragment = new FollowerMemberListFragment();
        Bundle args = new Bundle();
        // putLong unboxes memberId, so it must be non-null.
        args.putLong("member_id", memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so events can arrive before the view
        // exists. The handler checks adapter for that case.
        RxBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_follow_member_list, container, false);
        ButterKnife.bind(this, v);

        setupView();

        return v;
    }

    @Override
    public void onDestroy()
    {
        RxBus.unregister(this);

        super.onDestroy();
    }

    @Event(MemberFollowChangedEvent.class)
    public void onMemberFollowChangedEvent(MemberFollowChangedEvent event)
    {
        if (adapter != null)
        {
            // Passes true, where a row's own immediate update passes false.
            adapter.followChanged(event.getMemberId(), event.isFollow(), true);
        }
    }

    private void setupView()
    {
        // getLong yields 0 if the key is missing, so a fragment built without newInstance asks for
        // member 0.
        memberId = LongUtil.valueOf(getArguments().getLong("member_id"));

        if (CommonUtil.checkMyMemberId(getContext(), memberId))
        {
            ownMemberPage = true;
            AnalyticsWrapper.postSiteTracker(FacebookSdk.getApplicationContext(), "MY_PAGE_FOLLOWING_01");
        }

        adapter = new FollowMemberListAdapter(getActivity(), listLayout.getRecyclerView())
        {
            @Override
            public FollowMemberHolder getItemViewHolder(ViewGroup parent)
            {
                FollowMemberHolder holder = new FollowMemberHolder(parent);

                holder.setItemAction(data ->
                {
                    // Tapping one's own row opens nothing.
                    if (!CommonUtil.checkMyMemberId(FollowerMemberListFragment.this.getContext(), data.getMemberId()))
                    {
                        FollowerMemberListFragment.this.startActivityWithAnim2(
                                MemberDetailActivity.newIntent(FollowerMemberListFragment.this.getActivity(), data.getMemberId()));
                    }
                });

                holder.setFollowAction((memberId, follow) ->
                {
                    // Updates the row before the server answers. The events below then confirm or
                    // undo the change.
                    adapter.followChanged(memberId, follow, false);

                    FollowMemberRequester requester = new FollowMemberRequester(FollowerMemberListFragment.this.getContext());
                    requester.setMemberId(memberId);
                    requester.setFollow(follow);

                    FollowerMemberListFragment.this.requestWithCallbacks(requester, result ->
                    {
                        Follow resultData = (Follow)result;

                        // The success event also carries the server's new follower count.
                        RxBus.send(new MemberFollowChangedEvent(memberId, follow, resultData.getFollowerCount()));

                    }, result ->
                    {
                        // revert the toggle unless the server says the follow already exists
                        boolean tmpFollow = !follow;

                        // When handleServerError2 handles the error itself, no dialog is shown and
                        // the follow is reverted.
                        if (!FollowerMemberListFragment.this.handleServerError2(result))
                        {
                            FollowerMemberListFragment.this.showServerErrorDialog2(result.getErrorMessage());

                            if (result.getErrorType().equals(ErrorType.SERVER)
                                    && result.getErrorCode().equals(ServerResultCode.DUPLICATIOM.toString()))
                            {
                                tmpFollow = true;
                            }
                        }

                        // Example: a follow tap (follow true) with an ordinary server failure
                        // sends false, and the row goes back to unfollowed. With a DUPLICATIOM
                        // server code it sends true, and the row stays followed.
                        RxBus.send(new MemberFollowChangedEvent(memberId, tmpFollow));

                    });
                });

                return holder;
            }
        };

        // Load more always uses OrderType.PREV, which pages from the adapter's last key and
        // appends at the end.
        adapter.setLoadMoreAction((v, n) -> requestFollowers(OrderType.PREV));

        listLayout.setRefreshAction(v ->
        {
            requestFollowers(null);
        });

        listLayout.setNoticeCloseAction(v ->
        {
           noticeShown = false;
        });

        listLayout.setvEmptyHeaderText(getString(R.string.message_no_items_empty),
                getString(R.string.sub_message_item_empty), v ->
                {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.putExtra("EXTRA_MOVE_TO_MENU", GNBFragment.Menu.REVIEW);
                    // CLEAR_TOP with SINGLE_TOP reuses a running HomeActivity instead of stacking
                    // a new one, and hands the menu extra to it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    startActivity(intent);
                });

        // A null order type means a full reload of the first page.
        requestFollowers(null);
    }

    private void requestFollowers(OrderType orderType)
    {
        FollowerRequester requester = new FollowerRequester(getContext());
        requester.setUnitPerPage(pageSize);

        requester.setMemberId(memberId);

        // Null covers both the first load and pull-to-refresh. The loading overlay is skipped
        // while the refresh spinner is already showing.
        if (orderType == null)
        {
            if (!listLayout.isRefreshing())
            {
                showLoading();
            }


            requester.setPagingType(null);

        }
        else if (orderType == OrderType.NEXT)
        {
            requester.setPagingType(orderType);
            // NEXT pages from the first key, and its items are later inserted at the front because
            // addItem gets orderType == NEXT.
            requester.setIndexObjectId(adapter.getFirstKey());
        }
        else if (orderType == OrderType.PREV)
        {
            requester.setPagingType(orderType);
            requester.setIndexObjectId(adapter.getLastKey());
        }

        requestWithCallbacks(requester, result ->
        {
            FollowerList resultList = (FollowerList)result;

            // An empty page while paging adds nothing and keeps the current rows. Only a
            // first-page load clears the list.
            if (!ListUtil.isEmpty(resultList.getFollowers()))
            {
                if (orderType == null)
                {
                    if (noticeShown && !ownMemberPage)
                    {
                        listLayout.showNotice(String.format(getString(R.string.notice_member_follower_list),
                                resultList.getNickname(), ServiceUtil.parsePrice(resultList.getTotalCount())));
                    }

                    // Cleared only after data arrives, so a failed refresh keeps the old rows.
                    adapter.clear();
                    listLayout.setEmptyVisibled(false);
                }

                for (int i = 0; i < resultList.getFollowers().size(); i++)
                {
                    FollowerItem item = resultList.getFollowers().get(i);

                    FollowMemberHolder.ItemData itemData = new FollowMemberHolder.ItemData();
                    // Copies the server item into the holder's own data type, and each row is
                    // keyed by item.getId().
                    item.clone(itemData);
                    adapter.addItem(item.getId(), itemData, orderType == OrderType.NEXT);
                }
            }
            else if (orderType == null)
            {
                adapter.clear();
                listLayout.setEmptyVisibled(true);
            }

            // Both success paths, empty or not, end here with the loading and refresh indicators
            // cleared.
            hideLoading();
            listLayout.hideRefreshing();
            adapter.hideLoading(resultList.getFollowers(), pageSize);

        }, result ->
        {
            // Only first-page failures show an error dialog. A failed load-more just calls
            // adapter.hideStopLoading and leaves the rows as they were.
            if (orderType == null)
            {
                if (!handleServerError2(result))
                {
                    showServerErrorDialog2(result.getErrorMessage());
                }

                hideLoading();
                listLayout.hideRefreshing();
                adapter.hideLoading();
            }
            else
            {
                adapter.hideStopLoading();
            }
        });
    }
}
