/*
 * Shows one promotion as a header image above a two-column grid of its products, filled from a
 * server request. The launching Intent supplies the promotion name, used as the first title, and
 * the promotion id, which goes into a PromotionDetailRequester. onCreate binds the views, then
 * setupViews builds the adapter and grid and starts the request, whose success callback writes the
 * server title, header and items into that adapter. Tapping a product opens ItemDetailActivity for
 * its sales id, and tapping the logo closes the screen.
 */
package com.dorvotec.zeropoint8liter.view.pages.promotion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.model.promotion.PromotionDetail;
import com.dorvotec.zeropoint8liter.network.requester.promotion.PromotionDetailRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.promotion.adapter.PromotionItemAdapter;
import com.dorvotec.zeropoint8liter.view.pages.trys.component.HeaderSpanSizeLookup;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.google.firebase.perf.metrics.AppStartTrace;

import rx.Observable;

public class PromotionActivity extends BaseActivity {

    public static final String EXTRA_PROMOTION_NAME = "EXTRA_PROMOTION_NAME";
    public static final String EXTRA_PROMOTION_ID = "EXTRA_PROMOTION_ID";

    private int loadOffset;               // 불러오는 오프셋 (다만 무한스크롤 없음)
    /**
     * Read from the Intent in setupViews and sent as the request's promotion id; it stays -1 when
     * the extra is absent, and that value is still requested.
     */
    private int promotionId;

    private PromotionItemAdapter itemAdapter;
    @BindView(R.id.subActionBar) SubActionBar subActionBar;
    @BindView(R.id.rv_item) RecyclerView rvItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes this activity's class name to Firebase Performance's app start trace before the
        // base class runs; onStart and onResume do the same for their steps.
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.promotion.activity.PromotionActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        // Binding must come before setupViews, because setupViews writes to subActionBar and
        // rvItem, which stay null until this call fills them.
        ButterKnife.bind(this);
        setupViews();
    }

    @OnClick(R.id.textView_food_logo) void clickToolbar() {
        // Closes with the same exit animation that the error dialog's button uses.
        finishWithAnim();
    }

    private void setupViews() {
        showLoading();
        // 전달받은 값으로 서브액션바의 타이틀명을 지정해줌
        Intent intent = getIntent();
        if (intent != null) {
            // This title only lasts until the detail arrives, when the server's promotion title
            // replaces it.
            subActionBar.setTitle(intent.getStringExtra(EXTRA_PROMOTION_NAME));
            promotionId = intent.getIntExtra(EXTRA_PROMOTION_ID, -1);
        }
        loadOffset = 0;

        // 아이템 어댑터와 리사이클러뷰 세팅
        itemAdapter = new PromotionItemAdapter(getApplicationContext(), item -> startActivityWithAnim(ItemDetailActivity.newIntent(this, null, Long.valueOf(item.getSalesId()))));
        // Two spans per row; the lookup receives the adapter so it can tell which position is the
        // header and size it differently from the items.
        GridLayoutManager gm = new GridLayoutManager(this, 2);
        gm.setSpanSizeLookup(new HeaderSpanSizeLookup(itemAdapter, gm));    // 헤더 때문에 GridLayout의 스펜 사이즈를 조정해야 함
        rvItem.setLayoutManager(gm);
        rvItem.setAdapter(itemAdapter);
        // Called last because the success callback writes into itemAdapter, which must already
        // exist.
        loadPromotionDetail(); // 프로모션 상세 불러오기
    }

    private void loadPromotionDetail() {
        PromotionDetailRequester requester = new PromotionDetailRequester(this);
        requester.setPromotionId(promotionId);
        requestApi(requester,
                result -> {
                    PromotionDetail model = (PromotionDetail) result;
                    // 1. 결과값으로 서브액션바의 타이틀명을 지정해줌
                    if (model.getPromotion() != null) {
                        subActionBar.setTitle(model.getPromotion().getTitle());
                        itemAdapter.setHeader(model.getPromotion());
                    }
                    // 2. 상품들을 추가해줌
                    Observable.from(model.getPromotionItems()).subscribe(item -> itemAdapter.addItem(item));
                    hideLoading();
                },
                errorResult -> {
                    // A true result means handleServerError dealt with the error itself; only a
                    // false result hides the loading view here and shows a dialog whose button
                    // closes the screen.
                    if (!handleServerError(errorResult)) {
                        hideLoading();
                        showServerErrorDialog(this, errorResult.getErrorMessage(), v ->
                                finishWithAnim()
                        );
                    }
                });
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.promotion.activity.PromotionActivity");
        super.onStart();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.promotion.activity.PromotionActivity");
        super.onResume();
    }
}
