/*
 * Shows a two-column grid of the member's tried campaigns, bought items, or the items of one order
 * bundle, and lets the member pick one to review. The "type" extra picks the mode once in
 * setupViews; it sets the title and calls one loader, and the stored type is read again when an
 * item is tapped. Each loader shows the loading state, calls requestApi, then either appends items
 * and refreshes the adapter or shows the empty view, and hides loading in both callbacks. In TRY
 * and BUY mode a tap returns EXTRA_ID to the caller and closes. In order-bundle mode a tap opens
 * ReviewWriteActivity through startWriteIfAllowed.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.review.MyBuyItem;
import com.dorvotec.zeropoint8liter.network.model.review.MyBuyList;
import com.dorvotec.zeropoint8liter.network.model.review.MyTryItem;
import com.dorvotec.zeropoint8liter.network.model.review.MyTryList;
import com.dorvotec.zeropoint8liter.network.requester.mypage.OrderBundleListRequester;
import com.dorvotec.zeropoint8liter.network.requester.review.ReviewMyBuysRequester;
import com.dorvotec.zeropoint8liter.network.requester.review.ReviewMyTrysRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.adapter.ReviewWriteProductAdapter;
import com.dorvotec.zeropoint8liter.view.pages.review.component.ReviewWriteProductHolder;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

/**
 * 리뷰 작성용 상품 선택 화면
 */
public class ReviewWriteProductActivity extends BaseActivity {
    /**
     * Values of the "type" extra. Each value picks a title, a loader and what a tap does. TYPE_TRY
     * is also the fallback when the extra is absent.
     */
    public static final int TYPE_TRY = 1;
    public static final int TYPE_BUY = 2;
    public static final int TYPE_ORDER_BUNDLE = 3;
    /**
     * Result key holding the tapped item's campaign apply id in TRY mode, or its order detail id
     * in BUY mode.
     */
    public static final String EXTRA_ID = "ID";

    @BindView(R.id.et_title)
    TextView tvTitle;

    /**
     * Empty-state view, made visible with the grid hidden when a loader receives no items.
     */
    @BindView(R.id.rv_none)
    View vNoneItems;

    @BindView(R.id.rv_items)
    RecyclerView rvItems;


    /**
     * Set once in setupViews; the tap action reads it later to decide how to cast and handle the
     * item.
     */
    private int type;
    private ReviewWriteProductAdapter adapter;

    /**
     * Intent for the modes that return an id. Order-bundle mode uses the other overload, which
     * also carries the order detail code.
     */
    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, ReviewWriteProductActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enters with fade_in_up; onBackPressed plays the matching fade_out_down on exit.
        overridePendingTransition(R.anim.fade_in_up, 0);
        setContentView(R.layout.activity_review_write_product);
        // Must run before setupViews, which uses tvTitle and rvItems.
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * The order detail code is read back in setupViews and handed to OrderBundleListRequester by
     * loadOrderBundle.
     */
    public static Intent newIntent (Context context, String orderDetailCode) {
        Intent intent = new Intent(context, ReviewWriteProductActivity.class);
        intent.putExtra("type", TYPE_ORDER_BUNDLE);
        intent.putExtra("orderDetailCode", orderDetailCode);

        return intent;
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called right after finish so the exit uses fade_out_down instead of the default window
        // transition.
        overridePendingTransition(0, R.anim.fade_out_down);
    }

    @OnClick(R.id.bt_close)
    public void clickClose() {
        onBackPressed();
    }

    private void setupViews() {
        // A missing extra falls back to TRY mode.
        type = getIntent().getIntExtra("type", TYPE_TRY);

        // The tapped item's class depends on the mode and matches what the loader added: MyTryItem
        // in TRY, MyBuyItem in BUY and ORDER_BUNDLE.
        adapter = new ReviewWriteProductAdapter() {
            @Override
            public ReviewWriteProductHolder getViewHolder(ViewGroup parent) {
                ReviewWriteProductHolder holder = new ReviewWriteProductHolder(parent);
                holder.setItemAction(item -> {
                    // Only TRY and BUY put this intent in the result; in order-bundle mode it is
                    // left unused.
                    Intent intent = new Intent();

                    if (type == TYPE_TRY) {
                        intent.putExtra(EXTRA_ID, ((MyTryItem) item).getCampaignApplyId());
                        // The result is set before onBackPressed finishes the activity, so the
                        // caller receives EXTRA_ID.
                        setResult(RESULT_OK, intent);
                    } else if (type == TYPE_BUY) {
                        intent.putExtra(EXTRA_ID, ((MyBuyItem) item).getZeOrderDetailId());
                        setResult(RESULT_OK, intent);
                    } else if (type == TYPE_ORDER_BUNDLE) {
                        MyBuyItem myBuyItem = (MyBuyItem) item;

                        // A review id above 0 opens the existing review. Otherwise a new
                        // BUY_APPLY review starts for this order detail.
                        if (myBuyItem.getReviewId() != null && myBuyItem.getReviewId() > 0L) {
                            startWriteIfAllowed(
                                    ReviewWriteActivity.newIntent(
                                            ReviewWriteProductActivity.this,
                                            myBuyItem.getReviewId()
                                    )
                            );
                        } else {
                            startWriteIfAllowed(
                                    ReviewWriteActivity.newIntent(
                                            ReviewWriteProductActivity.this,
                                            ApiEnums.ReviewWriteType.BUY_APPLY,
                                            myBuyItem.getZeOrderDetailId()
                                    )
                            );
                        }
                    }

                    // The picker closes after every tap, except when a banned member taps in
                    // order-bundle mode, so the banned dialog stays visible.
                    if (type != TYPE_ORDER_BUNDLE
                            || !MemberManager.getInstance(ReviewWriteProductActivity.this).isBanned()) {
                        onBackPressed();
                    }
                });

                return holder;
            }
        };

        // Two items per row.
        rvItems.setLayoutManager(new GridLayoutManager(this, 2));
        rvItems.setAdapter(adapter);

        // A type outside the three constants leaves the title unset and loads nothing.
        if (type == TYPE_TRY) {
            tvTitle.setText(R.string.public_my_campaign);
            loadMyTries();
        } else if (type == TYPE_BUY) {
            tvTitle.setText(R.string.review_my_buy);
            loadMyBuys();
        } else if (type == TYPE_ORDER_BUNDLE) {
            tvTitle.setText(R.string.review_my_buy);
            loadOrderBundle(getIntent().getStringExtra("orderDetailCode"));
        }
    }

    /**
     * The adapter is appended to, not cleared, because this runs only once from setupViews.
     */
    private void loadMyTries() {
        showLoading();

        requestApi(new ReviewMyTrysRequester(this), result -> {
            MyTryList itemList = (MyTryList) result;

            // When ListUtil reports no items, the empty view replaces the grid and the adapter
            // stays empty.
            if (!ListUtil.isEmpty(itemList.getItems())) {
                for (MyTryItem item : itemList.getItems()) {
                    adapter.addItem(item);
                }

                adapter.notifyDataSetChanged();
            } else {
                vNoneItems.setVisibility(View.VISIBLE);
                rvItems.setVisibility(View.GONE);
            }

            hideLoading();
        }, result -> {
            // The generic dialog appears only when handleServerError returns false; loading is
            // hidden either way.
            if (!handleServerError(result)) {
                showServerErrorDialog(ReviewWriteProductActivity.this, result.getErrorMessage());
            }

            hideLoading();
        });
    }

    /**
     * Same flow as loadMyTries, using ReviewMyBuysRequester and MyBuyItem entries.
     */
    private void loadMyBuys() {
        showLoading();

        requestApi(new ReviewMyBuysRequester(this), result -> {
            MyBuyList itemList = (MyBuyList) result;

            if (!ListUtil.isEmpty(itemList.getItems())) {
                for (MyBuyItem item : itemList.getItems()) {
                    adapter.addItem(item);
                }

                adapter.notifyDataSetChanged();
            } else {
                vNoneItems.setVisibility(View.VISIBLE);
                rvItems.setVisibility(View.GONE);
            }

            hideLoading();
        }, result -> {
            if (!handleServerError(result)) {
                showServerErrorDialog(ReviewWriteProductActivity.this, result.getErrorMessage());
            }

            hideLoading();
        });
    }

    /**
     * Same flow as loadMyBuys, but scoped to one order detail code, and each product name gets a
     * status line.
     */
    private void loadOrderBundle(String orderDetailCode) {
        showLoading();

        OrderBundleListRequester requester = new OrderBundleListRequester(this);
        requester.setOrderDetailCode(orderDetailCode);

        requestApi(requester, result -> {
            MyBuyList itemList = (MyBuyList) result;

            if (!ListUtil.isEmpty(itemList.getItems())) {
                for (MyBuyItem item : itemList.getItems()) {
                    // The item's own name is changed before it is added. Example: "Soap" with
                    // reviewId 5 becomes "Soap", two newlines, then public_written_review; with a
                    // null or 0 reviewId it gets mypage_buy_info instead.
                    item.setProductName(
                            (item.getReviewId() != null && item.getReviewId() > 0L) ?
                                    (item.getProductName() + "\n\n" + getString(R.string.public_written_review)) :
                                    (item.getProductName() + "\n\n" + getString(R.string.mypage_buy_info))
                    );

                    adapter.addItem(item);
                }

                adapter.notifyDataSetChanged();
            } else {
                vNoneItems.setVisibility(View.VISIBLE);
                rvItems.setVisibility(View.GONE);
            }

            hideLoading();
        }, result -> {
            if (!handleServerError(result)) {
                showServerErrorDialog(ReviewWriteProductActivity.this, result.getErrorMessage());
            }

            hideLoading();
        });
    }

    /**
     * Banned members see the banned dialog instead. The tap action also keeps the picker open for
     * them in this mode, so the dialog stays visible.
     */
    private void startWriteIfAllowed(Intent intent) {
        if (MemberManager.getInstance(this).isBanned()) {
            showBannedDialog(null);
        } else {
            startActivityWithAnim(intent);
        }
    }
}
