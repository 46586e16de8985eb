/*
 * Shows a product's review collection. It reads a title and a product id from the launching
 * intent, hosts a DetailReviewGridFragment in the container, and fetches the collection from the
 * server. On success it packs the collection's recommend info and review-list info into a
 * ProductDetail for the fragment, and labels the bottom button according to the link object code.
 * That same code later decides which detail screen the button opens. Without a non-negative
 * product id no fragment is added and nothing is loaded. When a failed request is not handled by
 * the base class, an error dialog is shown that closes the screen.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.buy.RecommendInfo;
import com.dorvotec.zeropoint8liter.network.model.item.ProductDetail;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewCollection;
import com.dorvotec.zeropoint8liter.v2.network.requester.review.ReviewCollectionRequester;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment.DetailReviewGridFragment;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryDetailActivity;
import com.dorvotec.zeropoint8liter.view.utils.FragmentHelper;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class ReviewCollectionActivity extends BaseActivity {

    @BindView(R.id.actionBar)
    SubActionBar actionBar;
    @BindView(R.id.bottomButton)
    TextView bottomButton;

    private DetailReviewGridFragment detailFragment;
    private Long productId;
    /**
     * Stays null until the request succeeds, and while it is null the bottom button does nothing.
     */
    private ReviewCollection collection;

    /**
     * initViews reads these two extras back under the same "title" and "product_id" keys.
     */
    public static Intent newIntent(Context context, String title, Long productId) {
        Intent intent = new Intent(context, ReviewCollectionActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("product_id", productId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_collection);
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the fragment and drops the reference. A request callback that arrives later
        // checks detailFragment and then skips the fragment update.
        if (detailFragment != null) {
            FragmentHelper.removeFragment(getSupportFragmentManager(), detailFragment);
            detailFragment = null;
        }
    }

    @OnClick(R.id.bottomButton)
    public void clickBottomButton() {
        if (collection != null) {
            ApiEnums.ObjectCode objectCode = collection.getLinkObjectCode();
            // PRODUCT opens item detail with both the product id and the sales id, and SALES opens
            // it with the sales id alone. When the needed id is missing, the tap does nothing.
            switch (objectCode) {  // objectCode 에 따라 다른 화면으로 이동
                case PRODUCT:
                    if (collection.getProductId() != null) {  // 제품상세 화면으로 이동
                        startActivityWithAnim(ItemDetailActivity.newIntent(this, collection.getProductId(), collection.getSalesId()));
                    }
                    break;
                case CAMPAIGN:
                    if (collection.getCampaignId() != null) {  // 체험단상세 화면으로 이동
                        startActivityWithAnim(TryDetailActivity.newIntent(this, collection.getCampaignId()));
                    }
                    break;
                case SALES:  // 제품상세 화면으로 이동
                    if (collection.getSalesId() != null) {
                        startActivityWithAnim(ItemDetailActivity.newIntent(this, collection.getSalesId()));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void initViews() {
        String title = getIntent().getStringExtra("title");
        // A null, empty or whitespace-only title falls back to the default title string.
        if (title != null && title.trim().length() > 0) {
            actionBar.setTitle(title);
        } else {
            actionBar.setTitle(getString(R.string.v2_review_collection_title));
        }
        // Only interaction type 1 is handled, and it acts as back. Other types are ignored.
        actionBar.setSubActionBarInteraction(type -> {
            switch (type) {
                case 1:
                    onBackPressed();
                    break;
            }
        });
        // A missing extra yields -1, which skips both the fragment and the request.
        productId = getIntent().getLongExtra("product_id", -1);
        if (productId >= 0) {
            detailFragment = DetailReviewGridFragment.newInstance(R.dimen.review_collection_bottom_padding);
            FragmentHelper.startFragment(getSupportFragmentManager(), R.id.container, detailFragment);
            loadCollection();
        }
    }

    private void loadCollection() {
        showLoading();
        ReviewCollectionRequester requester = new ReviewCollectionRequester(getApplicationContext());
        requester.setProductId(productId);
        requestApi(requester, result -> {
            // If onDestroy has already removed the fragment, the collection is not stored.
            // objectCode below is then null, so the button stays hidden.
            if (detailFragment != null) {
                collection = (ReviewCollection) result;
                // This anonymous subclass, with an empty setProductType, only carries the product
                // id, the recommend info and the review list that the fragment reads.
                ProductDetail productDetail = new ProductDetail() {
                    @Override
                    protected void setProductType() {

                    }
                };
                productDetail.setProductId(productId);
                RecommendInfo recommendInfo = collection.getRecommendInfo();
                // The top margin is set to 0 on the collection's RecommendInfo before the fragment
                // receives it.
                recommendInfo.setTopMargin(0);
                productDetail.setRecommendInfo(recommendInfo);
                productDetail.setReviewListInfo(collection.getReviewListInfo());
                detailFragment.setDetailData(productDetail);
            }
            // PRODUCT and SALES both get the "go to use it" label, and CAMPAIGN gets the apply
            // label. Any other code, or null, hides the button.
            ApiEnums.ObjectCode objectCode = collection != null ? collection.getLinkObjectCode() : null;
            if (objectCode != null) {
                switch (objectCode) {  // link type에 따라 하단 버튼 문구 설정
                    case PRODUCT:
                    case SALES:
                        bottomButton.setText(R.string.v2_review_collection_go_to_use_it);
                        bottomButton.setVisibility(View.VISIBLE);
                        break;
                    case CAMPAIGN:
                        bottomButton.setText(R.string.v2_review_collection_apply_try);
                        bottomButton.setVisibility(View.VISIBLE);
                        break;
                    default:
                        bottomButton.setVisibility(View.GONE);
                        break;
                }
            } else {
                bottomButton.setVisibility(View.GONE);
            }
            // Loading is hidden only after the fragment and the button have been updated.
            hideLoading();
        }, result -> {
            hideLoading();
            // The dialog appears only when the base class did not handle the error, and its button
            // closes this screen with an animation.
            if (!handleServerError(result)) {
                showServerErrorDialog(ReviewCollectionActivity.this, result.getErrorMessage(), v -> finishWithAnim());
            }
        });
    }

}
