/*
 * Shows the member's purchases as a paged list of ten rows per page, fetched with
 * MyPayListRequester into a MemberBuyListAdapter. onCreateView binds the views and runs initViews,
 * which builds the adapter and its row actions, wires load-more, pull-to-refresh, the empty-state
 * button and the scroll callback, then loads page 1. loadPage turns the 1-based page number into
 * the requester's 0-based index. It replaces the rows on page 1 and appends them on later pages.
 * From onCreate to onDestroy the fragment listens on RxBus: it patches a row when a purchase state
 * changes and reloads from page 1 when the profile domain changes. Each row's menu offers delivery
 * tracking and review writing, chosen by order status, shipping data, review id, purchase type and
 * extra product count.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.dorvotec.zeropoint8liter.model.bus.event.ProfileDomainChangedEvent;
import com.dorvotec.zeropoint8liter.model.bus.event.PurchaseStateChangedEvent;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.mypage.MyCampaign;
import com.dorvotec.zeropoint8liter.network.model.mypage.MyCampaignList;
import com.dorvotec.zeropoint8liter.network.requester.trynow.MyPayListRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.common.fragment.GNBFragment;
import com.dorvotec.zeropoint8liter.view.dialog.MenuListDialog;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.DeliveryDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.adapter.MemberBuyListAdapter;
import com.dorvotec.zeropoint8liter.view.pages.mypage.component.MemberBuyHolder;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewWriteActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewWriteProductActivity;
import com.dorvotec.zeropoint8liter.view.pages.trynow.activity.PurchaseDetailActivity;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

import java.util.ArrayList;

/**
 * <pre>
 * 하고있는 구매 목록 ex)구매/ 등록/ 당첨/ 심사결과등등
 * </pre>
 */
public class MemberBuyListFragment extends CommonFragment {
    /**
     * Rows requested per page, also handed to adapter.hideLoading along with each page's items.
     */
    private final int pageSize = 10;
    /**
     * Null until initViews runs, and both event handlers check it before use.
     */
    private MemberBuyListAdapter adapter;
    @BindView(R.id.listLayout)
    CommonListLayout listLayout;


    public static MemberBuyListFragment newInstance(){
        return new MemberBuyListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Events can arrive before the view exists, which
        // is why the handlers test adapter first.
        RxBus.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_list, container, false);
        // Must run before initViews, which reads listLayout.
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
     * The adapter finds the row by its order detail code, the same key addItem uses in loadPage,
     * and receives the new status code, that status's localized label and the change time.
     */
    @Event(PurchaseStateChangedEvent.class)
    public void onPurchaseStateChangedEvent(PurchaseStateChangedEvent event){
        if(adapter != null)
            adapter.purchaseStateChanged(event.getOrderDetailCode(), event.getStatusCode(), getString(event.getStatusCode().getStringResId()), event.getStatusChangedAt());
    }

    @Event(ProfileDomainChangedEvent.class)
    public void onProfileCountryChangedEvent(ProfileDomainChangedEvent event){
        // A domain change reloads the whole list from the first page. Before initViews there is
        // no list to reload, and initViews loads the first page itself.
        if(adapter != null)
            loadPage(1);
    }

    /**
     * Called once per created view. Everything is wired before the final loadPage(1), so the first
     * response already finds the adapter and the empty view in place.
     */
    private void initViews() {
        adapter = new MemberBuyListAdapter(getActivity(), listLayout.getRecyclerView()){
            @Override
            public MemberBuyHolder getItemViewHolder(ViewGroup parent) {
                MemberBuyHolder holder = new MemberBuyHolder(parent);
                // A tap on the row body opens the purchase detail. The menu button opens the
                // action dialog below.
                holder.setItemAction(data -> openPurchaseDetail(data));
                holder.setMenuAction(data -> {
                    MenuListDialog menuDialog = new MenuListDialog(getActivity());


                    // Menu order is fixed, because the switch below relies on the indexes: 0 is
                    // delivery check, 1 is write or edit review (edit when the row has a review
                    // id), 2 is cancel. Index 2 matches no case, so choosing it does nothing.
                    String [] list = {getString(R.string.mypage_check_delivery),
                            TextUtils.isEmpty(data.getReviewId()) ? getString(R.string.write_review):getString(R.string.edit_review)
                            ,getString(R.string.common_cancel)};

                    // Orders with extra products always show the write label. For example,
                    // extraProductCount 2 with a review id set still reads write review, while the
                    // switch still checks the review id first.
                    if(data.getExtraProductCount() != null &&
                            data.getExtraProductCount() > 0)
                        list[1] = getString(R.string.write_review);


                    menuDialog.setItems(list,which->{


                        switch (which) {
                            case 0:// 배송조회
                                // A cancelled order gets the cancel message instead of tracking.
                                // Any other status needs both ship code and ship company id to be
                                // non-null and non-empty before DeliveryDetailActivity opens.
                                if(data.getOrderStatus().equals(ApiEnums.OrderStatus.CANCEL_ORDER)){
                                    //취소 확인 상태일떄.
                                    AlertUtil.show(getActivity(), R.string.common_status_cancel_order_msg);
                                }else {
                                    //그외에 상태일반.

                                    if(data.getShipCode() != null && !data.getShipCode().isEmpty() &&
                                            data.getShipCompanyId() != null && !data.getShipCompanyId().isEmpty()
                                            )
                                        openDeliveryDetail(data);
                                    else
                                        AlertUtil.show(getActivity(), R.string.validation_nologin_shipCode_shipCompanyId);
                                }
                                break;
                            case 1:// 리뷰 쓰기

                                // Checks run in this order: cancelled order shows a message; an
                                // existing review id edits that review; a TRYNOW purchase writes a
                                // trial review keyed by campaign apply id; any other purchase
                                // needs shipping data and then branches on extra products.
                                if(data.getOrderStatus().equals(ApiEnums.OrderStatus.CANCEL_ORDER)){
                                    //취소 확인 상태일떄.
                                    AlertUtil.show(getActivity(), R.string.common_status_cancel_order_msg);
                                }else {

                                    if (!TextUtils.isEmpty(data.getReviewId())) {

                                        // The review id is a String parsed with Long.valueOf, so a
                                        // non-numeric id throws NumberFormatException.
                                        startIntentWithBanCheck(ReviewWriteActivity.newIntent(getActivity(), Long.valueOf(data.getReviewId())));

                                    } else if (data.getPurchaseType() == ApiEnums.PurchaseType2.TRYNOW) {
                                            //체험.
                                        startIntentWithBanCheck(ReviewWriteActivity.newIntent(getActivity(), ApiEnums.ReviewWriteType.TRY_APPLY, Long.valueOf(data.getCampaignApplyId())));

                                    } else {
                                        if(data.getShipCode() == null || data.getShipCode().isEmpty() ||
                                                data.getShipCompanyId() == null || data.getShipCompanyId().isEmpty()){

                                            // A purchase with no ship code or ship company id gets
                                            // an alert instead of a review screen.
                                            AlertUtil.show(getActivity(), R.string.mypage_buy_review_no_ship);

                                        }else {
                                            // 구매
                                            if(data.getExtraProductCount() != null &&
                                                    data.getExtraProductCount() > 0){

                                                // Uses plain startActivity, so it gets neither the
                                                // ban check nor the startActivityWithAnim2
                                                // transition. startIntentWithBanCheck would skip the
                                                // ban check for this activity anyway.
                                                startActivity(ReviewWriteProductActivity.newIntent(getActivity(), data.getOrderDetailCode()));
                                            }else {
                                                // A single-product purchase review is keyed by the
                                                // order's zeOrderDetailId, not by the order detail
                                                // code.
                                                startIntentWithBanCheck(ReviewWriteActivity.newIntent(getActivity(), ApiEnums.ReviewWriteType.BUY_APPLY, data.getZeOrderDetailId()));
                                            }

                                        }
                                    }
                                }


                                break;
                        }

                    });
                    menuDialog.show();
                });
                return holder;
            }
        };
        // The adapter supplies the 1-based page to fetch. totalCount is not used here.
        adapter.setLoadMoreAction((page, totalCount) -> {
            loadPage(page);
        });


        // Pull-to-refresh restarts at page 1, whose response clears the existing rows.
        listLayout.setRefreshAction(v -> {
            loadPage(1);
        });

        // The empty-state button opens HomeActivity on the TRY menu and the buy-list tab.
        // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity in the task and drops the
        // activities above it rather than stacking a new one.
        listLayout.setvEmptyHeaderText(getString(R.string.mypage_buy_list_no_content_title), getString(R.string.mypage_buy_list_no_content_desc), v -> {
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            intent.putExtra("EXTRA_MOVE_TO_MENU", GNBFragment.Menu.TRY);
            intent.putExtra("EXTRA_MOVE_TO_TAB", HomeActivity.TAB_BUY_LIST);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);

        });


        // Reaching the top expands HomeActivity's app bar with animation. Under any other host
        // activity nothing happens.
        listLayout.setScrollAction(isToTop -> {
            if(isToTop) {
                FragmentActivity activity = getActivity();
                if(activity != null && activity instanceof HomeActivity) {
                    ((HomeActivity) activity).getAppBar().setExpanded(true, true);
                }
            }
        });

        loadPage(1);
    }

    private void loadPage(int pageIndex) {
        MyPayListRequester requester = new MyPayListRequester(getContext());
        requester.setPagePerUnit(pageSize);
        // Page numbers are 1-based and the requester index is 0-based. For example, page 1 sends
        // index 0 and page 3 sends index 2.
        requester.setPageIndex(pageIndex - 1);

        // Only first-page loads touch the full loading indicator. It is shown unless a refresh
        // spinner or a fragment-level load is already running, in which case it is hidden instead.
        if(pageIndex == 1) {
            if(!listLayout.isRefreshing() && !isLoading())
                adapter.showLoading();
            else
                adapter.hideLoading();
        }

        requestWithCallbacks(requester,
                result -> {
                    ArrayList<MyCampaign> items = null;
                    // A null result or one of another type is treated like an empty page: page 1
                    // clears the rows and shows the empty view, and a later page leaves the list
                    // as it is.
                    if(result == null || !(result instanceof MyCampaignList)) {
                        if(pageIndex == 1) {
                            adapter.clear();
                            listLayout.setEmptyVisibled(true);
                        }
                    } else {
                        items = ((MyCampaignList) result).getCampaigns();
                        if(ListUtil.isEmpty(items)) {
                            if(pageIndex == 1) {
                                adapter.clear();
                                listLayout.setEmptyVisibled(true);
                            }
                        }else{
                            // The first page replaces the rows and the empty view is hidden. Later
                            // pages append to what is already loaded.
                            if(pageIndex == 1){
                                adapter.clear();
                                listLayout.setEmptyVisibled(false);
                            }
                            for(int i = 0; i < items.size(); i++) {
                                MyCampaign item = items.get(i);
                                MemberBuyHolder.ItemData itemData = new MemberBuyHolder.ItemData();
                                // Copies the response item's fields into the row's ItemData. The
                                // row is keyed by order detail code so that purchase state events
                                // can find it.
                                item.clone(itemData);

                                adapter.addItem(item.getOrderDetailCode(),itemData, false);
                            }

                        }
                    }
                    // Runs on every successful response. items is null when the result was null or
                    // of another type, and is passed to hideLoading as it is.
                    listLayout.hideRefreshing();
                    adapter.hideLoading(items, pageSize);

                },
                result -> {
                    // 구매 목록
                    if(pageIndex == 1) {
                        // On page 1 the error goes to handleServerError2 first, and the dialog
                        // appears only if that returns false. Later-page errors only stop the
                        // load-more indicator and keep the loaded rows.
                        if(!handleServerError2(result))
                            showServerErrorDialog2(result.getErrorMessage());
                        listLayout.hideRefreshing();
                        adapter.hideLoading();
                    } else {
                        adapter.hideStopLoading();
                    }
                });

    }

    /**
     * Only the order detail code is passed, under EXTRA_ORDER_DETAIL_ID.
     */
    private void openPurchaseDetail(MyCampaign data) {
        Intent intent = new Intent(getActivity(), PurchaseDetailActivity.class);
        intent.putExtra("EXTRA_ORDER_DETAIL_ID", data.getOrderDetailCode());
        startActivityWithAnim2(intent);
    }

    /**
     * Callers check that ship code and ship company id are both non-empty before calling this.
     */
    private void openDeliveryDetail(MyCampaign data){
        Intent intent = new Intent(getActivity(), DeliveryDetailActivity.class);
        intent.putExtra("EXTRA_COMPANY_ID", data.getShipCompanyId());
        intent.putExtra("EXTRA_SHIP_CODE", data.getShipCode());
        startActivityWithAnim2(intent);
    }

    /**
     * A banned member gets the host's banned dialog instead of the review screen. Other intents,
     * or a member who is not banned, start with the startActivityWithAnim2 transition. The intent
     * needs an explicit component, and the cast requires the host to be a BaseActivity.
     */
    private void startIntentWithBanCheck(Intent intent){
        // 후기 작성 페이지인 경우에만
        if(intent.getComponent().getClassName().equals(ReviewWriteActivity.class.getName()) && MemberManager.getInstance(getContext()).isBanned())
            ((BaseActivity)getActivity()).showBannedDialog(null);
        else
            startActivityWithAnim2(intent);
    }
}
