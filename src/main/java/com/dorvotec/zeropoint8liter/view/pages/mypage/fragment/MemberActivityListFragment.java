/*
 * Shows a paged feed of member activity fetched with MemberActivityRequester. Tapping a row opens
 * the screen that matches its object code, and a follow control on a row follows or unfollows a
 * member. setUpList, called from onCreateView, builds the adapter, wires the refresh, load-more
 * and scroll callbacks, and runs the first load through loadPage, which either replaces the list
 * (null order type) or pages from the adapter's last key (PREV). Follow state is shared through
 * RxBus: a follow tap updates the row at once, sends a request, and then broadcasts
 * MemberFollowChangedEvent, which this fragment also receives while registered from onCreate to
 * onDestroy, settling the row.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.MemberFollowChangedEvent;
import com.dorvotec.zeropoint8liter.model.bus.event.ProfileDomainChangedEvent;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.member.Follow;
import com.dorvotec.zeropoint8liter.network.model.member.MemberActivityItem;
import com.dorvotec.zeropoint8liter.network.model.member.MemberActivityList;
import com.dorvotec.zeropoint8liter.network.requester.member.MemberActivityRequester;
import com.dorvotec.zeropoint8liter.network.requester.mypage.FollowMemberRequester;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.BrandActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.MemberDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.adapter.MemberActivityListAdapter;
import com.dorvotec.zeropoint8liter.view.pages.mypage.component.MemberActivityHolder;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewCommentActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryDetailActivity;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

public class MemberActivityListFragment extends CommonFragment {

    @BindView(R.id.listLayout)
    CommonListLayout listLayout;

    /**
     * Created in setUpList, so it is null until onCreateView runs; both event handlers check for
     * this.
     */
    private MemberActivityListAdapter adapter;
    private final int pageSize = 20;

    /**
     * Takes no arguments, and the activity request carries no member id.
     */
    public static MemberActivityListFragment newInstance() {
        return new MemberActivityListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_member_list, container, false);
        ButterKnife.bind(this, v);

        setUpList();

        return v;
    }

    @Override
    public void onDestroy() {
        RxBus.unregister(this);
        super.onDestroy();
    }

    @Event(MemberFollowChangedEvent.class)
    public void onMemberFollowChangedEvent(MemberFollowChangedEvent event) {

        if(adapter != null) {
            // Applies follow changes broadcast by any sender, including this fragment's own follow
            // requests; the third argument is true here and false for the immediate update made on
            // tap.
            adapter.followChanged(event.getMemberId(), event.isFollow(), true);
        }

    }

    @Event(ProfileDomainChangedEvent.class)
    public void onProfileCountryChangedEvent(ProfileDomainChangedEvent event) {
        // Reloads from the top; skipped before the view and adapter exist.
        if(adapter != null) {
            this.loadPage((ApiEnums.OrderType)null);
        }
    }

    private void setUpList() {
        adapter = new MemberActivityListAdapter(getActivity(), listLayout.getRecyclerView()) {
            @Override
            public MemberActivityHolder getItemViewHolder(ViewGroup parent) {
                MemberActivityHolder holder = new MemberActivityHolder(parent);

                holder.setItemAction(data -> {
                    // getObjectCode must not be null, because switching on a null enum throws
                    // NullPointerException. Codes not listed here do nothing.
                    switch (data.getObjectCode()) {
                        case MEMBER:
                            // Opens the member's detail only when checkMyMemberId returns false
                            // for this id.
                            if(!CommonUtil.checkMyMemberId(MemberActivityListFragment.this.getContext(), data.getObjectId())) {
                                MemberActivityListFragment.this.startActivityWithAnim2(MemberDetailActivity.newIntent(MemberActivityListFragment.this.getActivity(), data.getObjectId()));
                            }
                            break;
                        case BRAND:
                            Intent intent = new Intent(MemberActivityListFragment.this.getActivity(), BrandActivity.class);
                            // The brand id is passed as a String extra.
                            intent.putExtra("EXTRA_BRAND_ID", String.valueOf(data.getObjectId()));
                            MemberActivityListFragment.this.startActivityWithAnim2(intent);
                            break;
                        case PRODUCT:
                            MemberActivityListFragment.this.startActivityWithAnim2(ItemDetailActivity.newIntent(MemberActivityListFragment.this.getActivity(), data.getObjectId(), null));
                            break;
                        case SALES:
                            MemberActivityListFragment.this.startActivityWithAnim2(ItemDetailActivity.newIntent(MemberActivityListFragment.this.getActivity(), data.getObjectId()));
                            break;
                        case CAMPAIGN:
                            MemberActivityListFragment.this.startActivityWithAnim2(TryDetailActivity.newIntent(MemberActivityListFragment.this.getActivity(), data.getObjectId()));
                            break;
                        case REVIEW:
                            MemberActivityListFragment.this.startActivityWithAnim2(ReviewDetailActivity.newIntent(MemberActivityListFragment.this.getActivity(), data.getObjectId()));
                            break;
                        // COMMENT and REPLY both open ReviewCommentActivity for the object id.
                        case COMMENT:
                        case REPLY:
                            MemberActivityListFragment.this.startActivityWithAnim2(ReviewCommentActivity.newIntent(MemberActivityListFragment.this.getActivity(), data.getObjectId(), null));
                            break;
                    }
                });
                // Updates the row before the server answers, so the tap shows at once; the outcome
                // is then broadcast so that every registered list, this one included, ends in the
                // same state.
                holder.setFollowAction((memberId, follow) -> {
                    MemberActivityListFragment.this.adapter.followChanged(memberId, follow, false);

                    FollowMemberRequester requester = new FollowMemberRequester(MemberActivityListFragment.this.getContext());
                    requester.setMemberId(memberId);
                    requester.setFollow(follow);

                    MemberActivityListFragment.this.requestWithCallbacks(requester, result -> {
                        Follow r = (Follow) result;
                        // A successful request also carries the member's new follower count.
                        RxBus.send(new MemberFollowChangedEvent(memberId, follow, r.getFollowerCount()));
                    }, result -> {
                        // Failure reverts to the opposite of the requested state. Example: tapping
                        // follow (follow true) with a network error gives f false, which undoes
                        // the row. The exception is an unhandled SERVER error with the DUPLICATIOM
                        // code: f becomes true, so the member shows as followed whichever way was
                        // tapped. If handleServerError2 handles the error, f stays reverted and no
                        // dialog appears.
                        boolean f = !follow;
                        if(!MemberActivityListFragment.this.handleServerError2(result)) {
                            MemberActivityListFragment.this.showServerErrorDialog2((result).getErrorMessage());
                            if(result.getErrorType().equals(ErrorType.SERVER)
                                    && result.getErrorCode().equals(ServerResultCode.DUPLICATIOM.toString())) {
                                f = true;
                            }
                        }

                        RxBus.send(new MemberFollowChangedEvent(memberId, f));
                    });
                });

                return holder;
            }
        };

        // Load-more always uses PREV; the page index and count are not used.
        adapter.setLoadMoreAction((pageIndex, pageCount) -> {
            loadPage(ApiEnums.OrderType.PREV);
        });

        listLayout.setRefreshAction(v -> {
            loadPage((ApiEnums.OrderType) null);
        });

        // Unlike the likes list, the empty state here is plain text with no action.
        listLayout.setEmptyText(getString(R.string.member_activity_empty));

        // Expands the app bar only when the host is HomeActivity; any other host is ignored.
        listLayout.setScrollAction(state -> {
            if(state) {
                FragmentActivity activity = getActivity();
                if(activity != null) {
                    if(activity instanceof HomeActivity) {
                        ((HomeActivity) activity).getAppBar().setExpanded(true, true);
                    }
                }
            }
        });

        loadPage((ApiEnums.OrderType)null);
    }

    /**
     * A null orderType is a fresh load; NEXT anchors the request at the adapter's first key and
     * PREV at its last key through setIndexObjectId.
     */
    private void loadPage(ApiEnums.OrderType orderType) {
        MemberActivityRequester requester = new MemberActivityRequester(getContext());
        requester.setUnitPerPage(pageSize);

        if (orderType == null) {
            // Shows the adapter's indicator only if pull-to-refresh and any other load are idle.
            if (!listLayout.isRefreshing() && !isLoading())
                adapter.showLoading();
            else
                adapter.hideLoading();
        } else if (orderType == ApiEnums.OrderType.NEXT) {
            requester.setIndexObjectId(adapter.getFirstKey());
        } else if (orderType == ApiEnums.OrderType.PREV) {
            requester.setIndexObjectId(adapter.getLastKey());
        }

        requestWithCallbacks(requester, result -> {
            MemberActivityList list = (MemberActivityList) result;

            // Old rows are cleared only once a fresh load returns items, so the current list stays
            // up in the meantime. Each activity is copied into a new ItemData with clone and added
            // under its id, with the addItem flag true only for NEXT.
            if (!ListUtil.isEmpty(list.getActivitys())) {
                if (orderType == null) {
                    adapter.clear();
                    listLayout.setEmptyVisibled(false);
                }
                for (int i = 0; i < list.getActivitys().size(); i++) {
                    MemberActivityItem item = list.getActivitys().get(i);
                    MemberActivityHolder.ItemData data = new MemberActivityHolder.ItemData();
                    item.clone(data);
                    adapter.addItem(item.getId(), data, (orderType == ApiEnums.OrderType.NEXT));
                }
            } else if (orderType == null) {
                // An empty fresh load shows the empty text; an empty follow-up page leaves the
                // rows as they are.
                adapter.clear();
                listLayout.setEmptyVisibled(true);
            }

            // Runs on every success, empty or not, so no spinner is left showing.
            listLayout.hideRefreshing();
            adapter.hideLoading(list.getActivitys(), pageSize);

        }, result -> {
            // Errors are shown only for a fresh load, and only when handleServerError2 returns
            // false; paging failures call hideStopLoading and keep the existing rows.
            if (orderType == null) {
                if (!handleServerError2(result)) {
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
