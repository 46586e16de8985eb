/*
 * Shows a paged list of reactions for one object, which is named by an object code and id passed
 * through the launching intent. onCreate binds the views and runs setupViews, which reads the
 * extras, builds an adapter whose item holders open member profiles and toggle follows, and starts
 * the first load. loadItems asks the server for pages of 20 items: a null order type reloads from
 * scratch, and a paging type continues from an anchor key. Follow changes are broadcast on RxBus,
 * and this activity listens for them between onCreate and onDestroy, so a follow made here or
 * elsewhere is mirrored in the list.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.react.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.MemberFollowChangedEvent;
import com.dorvotec.zeropoint8liter.model.bus.event.ReactChangedEvent;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.member.Follow;
import com.dorvotec.zeropoint8liter.network.requester.mypage.FollowMemberRequester;
import com.dorvotec.zeropoint8liter.v2.model.react.ReactItem;
import com.dorvotec.zeropoint8liter.v2.model.react.ReactList;
import com.dorvotec.zeropoint8liter.v2.network.requester.react.ReactListRequester;
import com.dorvotec.zeropoint8liter.v2.view.pages.react.adapter.ReactListAdapter;
import com.dorvotec.zeropoint8liter.v2.view.pages.react.component.ReactItemHolder;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.MemberDetailActivity;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.utils.LongUtil;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.google.firebase.perf.metrics.AppStartTrace;

public class ReactActivity extends BaseActivity {

    @BindView(R.id.action_bar)
    SubActionBar actionBar;

    @BindView(R.id.list_layout)
    CommonListLayout listLayout;

    /**
     * Sent with every request and also passed to adapter.hideLoading together with each response's
     * items.
     */
    private final int pageSize = 20;

    private ReactListAdapter adapter;

    /**
     * Together with objectId, identifies whose reactions are listed; both go into every request
     * and into ReactChangedEvent.
     */
    private ApiEnums.ObjectCode objectCode;
    private Long objectId;

    public static Intent newIntent(Context context, ApiEnums.ObjectCode objectCode, Long objectId) {
        Intent intent = new Intent(context, ReactActivity.class);
        // The enum travels as its string, or null when absent, and setupViews turns it back with
        // ApiEnums.ObjectCode.getEnum.
        intent.putExtra("object_code", objectCode != null ? objectCode.toString() : null);
        intent.putExtra("object_id", objectId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.v2.view.pages.react.activity.ReactActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_react);
        ButterKnife.bind(this);
        setupViews();
        // Registration comes after setupViews, so the adapter already exists when events arrive;
        // the handler still null-checks it.
        RxBus.register(this);
    }

    @Override
    public void onDestroy() {
        RxBus.unregister(this);
        super.onDestroy();
    }

    @Event(MemberFollowChangedEvent.class)
    public void onMemberFollowChangedEvent(MemberFollowChangedEvent event) {
        // This also receives the events this activity sends from its own follow action, so their
        // final state is applied here.
        if (adapter != null) adapter.followChanged(event.getMemberId(), event.isFollow(), true);
    }

    private void setupViews() {
        objectCode = ApiEnums.ObjectCode.getEnum(getIntent().getStringExtra("object_code"));
        // A missing extra reaches LongUtil.valueOf as -1.
        objectId = LongUtil.valueOf(getIntent().getLongExtra("object_id", -1L));

        actionBar.setSubActionBarInteraction((itemCode) -> {
            // Only item code 1 is handled, and it closes the screen with an animation; other codes
            // are ignored.
            switch (itemCode) {
                case 1:
                    finishWithAnim();
            }
        });

        adapter = new ReactListAdapter(this, listLayout.getRecyclerView()) {
            @Override
            public CommonRecyclerViewHolder getItemViewHolder(ViewGroup parent) {
                ReactItemHolder itemHolder = new ReactItemHolder(parent);
                itemHolder.setItemAction(item -> {
                    Long memberId = item.getMemberId();
                    // Opens the member's detail page unless the id is null or belongs to the
                    // signed-in user.
                    if (memberId != null && !CommonUtil.checkMyMemberId(ReactActivity.this, memberId)) {
                        ReactActivity.this.startActivityWithAnim(MemberDetailActivity.newIntent(ReactActivity.this, item.getMemberId()));
                    }
                });
                itemHolder.setFollowAction((memberId, isFollow) -> {
                    // The list is updated at once, before the request; the event sent afterwards
                    // carries the settled state.
                    ReactActivity.this.adapter.followChanged(memberId, isFollow, false);

                    FollowMemberRequester requester = new FollowMemberRequester(ReactActivity.this);
                    requester.setMemberId(memberId);
                    requester.setFollow(isFollow);
                    ReactActivity.this.requestApi(requester, (result) -> {
                        final Follow follow = (Follow) result;
                        RxBus.send(new MemberFollowChangedEvent(memberId, isFollow, follow.getFollowerCount()));
                    }, (result) -> {
                        // On failure revert the follow state, unless the server reports it as already applied
                        boolean afterFollow = !isFollow;
                        // If handleServerError returns true, no dialog is shown and afterFollow
                        // stays the reverted value.
                        if (!ReactActivity.this.handleServerError(result)) {
                            ReactActivity.this.showServerErrorDialog(ReactActivity.this, result.getErrorMessage());
                            // Example: a follow tap (isFollow true) that fails with a SERVER error
                            // and code DUPLICATIOM keeps afterFollow true, so the list stays
                            // followed.
                            if (result.getErrorType().equals(ErrorType.SERVER) && result.getErrorCode().equals(ServerResultCode.DUPLICATIOM.toString()))
                                afterFollow = true;
                        }
                        // This event carries no follower count, unlike the one sent on success.
                        RxBus.send(new MemberFollowChangedEvent(memberId, afterFollow));
                    });
                });
                return itemHolder;
            }
        };

        // Reaching the end of the list loads the following chunk with PREV; pull-to-refresh
        // reloads from scratch with null.
        adapter.setLoadMoreAction((totalItemCount, lastVisibleItem) -> loadItems(ApiEnums.OrderType.PREV));
        listLayout.setRefreshAction(view -> loadItems(null));

        showLoading();
        loadItems(null);
    }

    private void loadItems(ApiEnums.OrderType requestType) {
        ReactListRequester requester = new ReactListRequester(this);
        requester.setUnitPerPage(pageSize);
        requester.setObjectCode(objectCode);
        requester.setObjectId(objectId);

        if (requestType == null) {
            // For a full reload, the adapter's own loader is shown only when neither the
            // pull-to-refresh indicator nor the screen loader is active, so two spinners never
            // show at once.
            if (listLayout.isRefreshing() || isLoading()) {
                adapter.hideLoading();
            } else {
                adapter.showLoading();
            }
        } else {
            // A paging request carries its type and an anchor key: the adapter's first key for
            // NEXT and its last key for PREV.
            if (requestType == ApiEnums.OrderType.NEXT) {
                requester.setPagingType(requestType);
                requester.setIndexObjectId(adapter.getFirstKey());
            } else if (requestType == ApiEnums.OrderType.PREV) {
                requester.setPagingType(requestType);
                requester.setIndexObjectId(adapter.getLastKey());
            }
        }

        requestApi(requester, (result) -> {
            ReactList response = (ReactList) result;

            // Only a full reload sets the title from the total count, broadcasts that count, and
            // clears the adapter, so a refresh replaces the items while paging appends to them.
            if (requestType == null) {
                int totalCount = response.getTotalCount();
                actionBar.setTitle(String.format(getString(R.string.total_format), ServiceUtil.parsePrice(totalCount)));
                RxBus.send(new ReactChangedEvent(objectCode, objectId, totalCount));
                adapter.clear();
            }

            if (!ListUtil.isEmpty(response.getItems())) {
                for (int i = 0; i < response.getItems().size(); i++) {
                    ReactItem item = response.getItems().get(i);
                    // Items are keyed by their id.
                    adapter.addItem(item.getId(), item, false);
                }
            }

            hideLoading();
            listLayout.hideRefreshing();
            adapter.hideLoading(response.getItems(), pageSize);
        }, (result) -> {
            // A failed full reload shows an error dialog that leaves the screen when dismissed,
            // unless handleServerError dealt with the error, and then clears every loading
            // indicator. A failed page load only stops the adapter's loader and keeps the items
            // already shown.
            if (requestType == null) {
                if (!handleServerError(result))
                    showServerErrorDialog(this, result.getErrorMessage(), view -> onBackPressed());
                hideLoading();
                listLayout.hideRefreshing();
                adapter.hideLoading();
            } else {
                adapter.hideStopLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.v2.view.pages.react.activity.ReactActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.v2.view.pages.react.activity.ReactActivity");
        super.onStart();
    }
}
