/*
 * Shows one member's reviews as a paged list of twenty per page, fetched with
 * MemberReviewRequester into a CommonRecyclerViewAdapter keyed by review id. Paging is by key, not
 * by page number: a fresh load sends no paging type, and load-more sends PREV with the last loaded
 * key as the index object id. initViews reads the member id from the arguments and decides whether
 * the list is the viewer's own, which changes the empty state. It then builds the adapter and
 * callbacks and loads. The fragment listens on RxBus from onCreate to onDestroy and reloads from
 * scratch when the profile domain changes.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.ProfileDomainChangedEvent;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.member.MemberReviewItem;
import com.dorvotec.zeropoint8liter.network.model.member.MemberReviewList;
import com.dorvotec.zeropoint8liter.network.requester.member.MemberReviewRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.MemberDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.component.MemberReviewHolder;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewWriteActivity;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.utils.LongUtil;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

/**
 * <pre>
 * 체험 후기 리스트.
 </pre>
 */

public class MemberReviewListFragment extends CommonFragment {
    private final int pageSize = 20;
    /**
     * Keyed by review id. getFirstKey and getLastKey supply the anchors for keyed paging.
     */
    private CommonRecyclerViewAdapter<MemberReviewHolder, Object, Long, MemberReviewHolder.ItemData, Object> adapter;
    @BindView(R.id.listLayout)
    CommonListLayout listLayout;

    /**
     * Both are set in initViews from the fragment arguments before the first request.
     */
    private Long memberId;
    private boolean isMyMember;

    /**
     * memberId is stored as a primitive long through putLong, so passing null throws
     * NullPointerException on unboxing.
     */
    public static MemberReviewListFragment newInstance(Long memberId){
        MemberReviewListFragment fragment = new MemberReviewListFragment();
        Bundle args = new Bundle();
        args.putLong("member_id", memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_list, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        RxBus.unregister(this);
        super.onDestroy();
    }

    /**
     * Reloads from the start once the adapter exists. Before that, initViews performs the first
     * load itself.
     */
    @Event(ProfileDomainChangedEvent.class)
    public void onProfileCountryChangedEvent(ProfileDomainChangedEvent event){
        if(adapter != null)
            loadPage(null);
    }

    private void initViews() {
        // Reads back the value stored by newInstance, so the fragment must be created with its
        // arguments.
        memberId = LongUtil.valueOf(getArguments().getLong("member_id"));
        // For the viewer's own list, the empty state becomes a header with a write button after an
        // empty fresh load. For other members it stays plain text.
        isMyMember = CommonUtil.checkMyMemberId(getContext(), memberId);

        adapter = new CommonRecyclerViewAdapter<MemberReviewHolder, Object, Long, MemberReviewHolder.ItemData, Object>(getActivity(), listLayout.getRecyclerView(), 2) {
            @Override
            public MemberReviewHolder getItemViewHolder(ViewGroup parent) {
                MemberReviewHolder holder = new MemberReviewHolder(parent);
                // A tap opens the review detail for that row's review id.
                holder.setItemAction(data -> startActivityWithAnim2(ReviewDetailActivity.newIntent(getActivity(), data.getId())));
                return holder;
            }
        };
        // Load-more always requests PREV, anchored at the last row's key.
        adapter.setLoadMoreAction((page, totalCount) -> {
            loadPage(ApiEnums.OrderType.PREV);
        });
        listLayout.setRefreshAction(v -> {
            loadPage(null);
        });

        if(!isMyMember)
            listLayout.setEmptyText(getString(R.string.mypage_review_no_content_title));

        // Reaching the top expands the app bar of a HomeActivity or a MemberDetailActivity host.
        // Under any other host nothing happens.
        listLayout.setScrollAction(isToTop -> {
            if(isToTop) {
                FragmentActivity activity = getActivity();
                if(activity != null) {
                    if (activity instanceof HomeActivity)
                        ((HomeActivity) activity).getAppBar().setExpanded(true, true);
                    else if(activity instanceof MemberDetailActivity) {
                        ((MemberDetailActivity) activity).getAppBar().setExpanded(true, true);
                    }
                }
            }
        });

        loadPage(null);
    }

    /**
     * A null orderType means a fresh load that replaces all rows. NEXT anchors at the first key
     * and PREV at the last key. Only a fresh load changes the full loading indicator.
     */
    private void loadPage(ApiEnums.OrderType orderType) {
        MemberReviewRequester requester = new MemberReviewRequester(getContext());
        requester.setUnitPerPage(pageSize);
        requester.setMemberId(memberId);
        if(orderType == null) {
            if (listLayout.isRefreshing() || isLoading())
                adapter.hideLoading();
            else
                adapter.showLoading();
            requester.setPagingType(null);
        }else if(orderType == ApiEnums.OrderType.NEXT){
            requester.setPagingType(orderType);
            requester.setIndexObjectId(adapter.getFirstKey());
        }else if(orderType == ApiEnums.OrderType.PREV){
            requester.setPagingType(orderType);
            requester.setIndexObjectId(adapter.getLastKey());
        }

        requestWithCallbacks(requester,
                result -> {
                    // The cast relies on the requester returning a MemberReviewList for success.
                    MemberReviewList items = (MemberReviewList) result;
                    if(ListUtil.isEmpty(items.getReviews())) {
                        if(orderType == null) {
                            adapter.clear();
                            if(isMyMember) {
                                // The title depends on whether the member has orders. For example,
                                // orderCount 3 uses title2 and orderCount 0 uses the plain title.
                                // A banned member pressing the button gets the banned dialog
                                // instead of ReviewWriteActivity.
                                boolean existOrder = items.getOrderCount() > 0;
                                listLayout.setvEmptyHeaderText(
                                        getString(existOrder ? R.string.mypage_review_list_no_content_title2 : R.string.mypage_review_list_no_content_title),
                                        getString(R.string.mypage_review_list_no_content_desc),
                                        v -> {
                                            if (MemberManager.getInstance(getContext()).isBanned())
                                                ((BaseActivity) getActivity()).showBannedDialog(null);
                                            else
                                                startActivityWithAnim2(ReviewWriteActivity.newIntent(getActivity()));
                                        });
                            }
                            listLayout.setEmptyVisibled(true);
                        }
                    } else {
                        if(orderType == null){
                            adapter.clear();
                            listLayout.setEmptyVisibled(false);
                        }
                        for(int i = 0; i < items.getReviews().size(); i++) {
                            MemberReviewItem item = items.getReviews().get(i);
                            MemberReviewHolder.ItemData itemData = new MemberReviewHolder.ItemData();
                            item.clone(itemData);

                            // The third argument is true only for NEXT loads, and false for fresh
                            // and PREV loads.
                            adapter.addItem(item.getId(), itemData, orderType == ApiEnums.OrderType.NEXT);
                        }
                    }
                    listLayout.hideRefreshing();
                    // Runs after every successful response, with the page's reviews and the page
                    // size.
                    adapter.hideLoading(items.getReviews(), pageSize);
                },
                result -> {
                    // 마이 체험후기
                    if(orderType == null) {
                        // A fresh-load error goes to handleServerError2 first, and the dialog
                        // appears only if that returns false. A paging error only stops the
                        // load-more indicator and keeps the loaded rows.
                        if(!handleServerError2(result))
                            showServerErrorDialog2(result.getErrorMessage());
                        listLayout.hideRefreshing();
                        adapter.hideLoading();
                    } else {
                        adapter.hideStopLoading();
                    }
                });
    }
}
