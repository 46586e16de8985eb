/*
 * Runs a product detail screen whose concrete data loading and like request come from subclasses.
 * onCreate shows the layout and a loading state, binds the views, adds a review grid fragment,
 * runs setupComponents, registers on RxBus and starts watching the app bar. Subclasses then feed
 * results into showDetail for the images and like state, showProductInfo for the review fragment,
 * and updatePrices or updateBottomButtons for the bottom bar. The priceReady flag is shared by
 * these methods so that the buy button appears only after prices are filled in, and the buy button
 * and the button bar are never shown together. An option overlay opens through showSelections and
 * closes on a background touch or a back press.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.network.model.buy.BuyProductInfos;
import com.dorvotec.zeropoint8liter.network.model.item.ProductDetail;
import com.dorvotec.zeropoint8liter.network.requester.mypage.LikeRequester;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment.DetailReviewGridFragment;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.adapter.ItemDetailImagesViewPagerAdapter;
import com.dorvotec.zeropoint8liter.view.pages.item.component.ItemDetailImagePresenter;
import com.dorvotec.zeropoint8liter.view.pages.item.component.MultipleOptionPresenter;
import com.dorvotec.zeropoint8liter.view.pages.item.component.PurchaseQuantityPresenter;
import com.dorvotec.zeropoint8liter.view.pages.item.component.SubjectiveOptionPresenter;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.utils.FragmentHelper;
import com.dorvotec.zeropoint8liter.view.widget.CircleIndicator;

public abstract class ProductDetailActivity  extends BaseActivity {

	@BindView(R.id.ib_product_like)
	protected ImageButton ibLike;

	@BindView(R.id.icef_product)
	protected AppBarLayout appbar;

	@BindView(R.id.fab_slide_up)
	protected FloatingActionButton fab;

	/**
	 * Collapses the app bar with animation, which brings the content below the images into view.
	 */
	@OnClick(R.id.fab_slide_up)
	void clickSlideUp() {
		appbar.setExpanded(false, true);
	}

	@OnClick(R.id.ib_product_back)
	void clickBackButton() {
		finishWithAnim();
	}

	@OnClick(R.id.ib_product_like)
	void clickLikeButton() {
		toggleLike();
	}

	@BindView(R.id.v_selection_container)
	protected View vSelectionContainer;

	@BindView(R.id.fl_selection_bg)
	protected FrameLayout flSelectionsBg;

	@BindView(R.id.ll_selections)
	protected LinearLayout llSelections;

	/**
	 * Any touch on the dimmed background closes the overlay, and returning true consumes the event
	 * so it never reaches views underneath.
	 */
	@OnTouch(R.id.fl_selection_bg)
	boolean clickBg(View v) {
		hideSelections();
		return true;
	}

	@BindView(R.id.ll_button)
	protected LinearLayout llButton;

	@BindView(R.id.white_button)
	protected TextView bWhiteButton;

	@BindView(R.id.black_button)
	protected TextView bBlackButton;

	@BindView(R.id.tv_button_buy)
	protected LinearLayout bBuyButton;

	@BindView(R.id.tv_product_discount)
	protected TextView tvDiscountPercent;

	@BindView(R.id.tv_product_price)
	protected TextView tvSellingPrice;

	@BindView(R.id.tv_product_origin)
	protected TextView tvOriginPrice;

	@BindView(R.id.tv_product_type)
	protected TextView tvProductType;

	/**
	 * False while updateBottomButtons is switching to the white and black buttons, and true only
	 * once updatePrices has filled every price view.
	 */
	private boolean priceReady;

	protected ItemDetailImagesViewPagerAdapter imagesAdapter;

	protected MultipleOptionPresenter multipleOptionPresenter;
	protected SubjectiveOptionPresenter subjectiveOptionPresenter;
	protected PurchaseQuantityPresenter quantityPresenter;

	/**
	 * Filled only by validateSelections, and only when all three presenters accept the input.
	 */
	protected Integer selectedQuantity;

	protected DetailReviewGridFragment reviewFragment;

	/**
	 * Called from onCreate after views are bound and the review fragment is added, so
	 * implementations can rely on both.
	 */
	protected abstract void setupComponents();

	protected abstract void loadData();

	/**
	 * Returning null turns a like tap into a no-op.
	 */
	protected abstract LikeRequester createLikeRequester();

	/**
	 * Runs only after the server accepts the toggle, when ibLike has already been flipped.
	 */
	protected void onLikeToggled(){

	}

	private void addReviewFragment() {
		// The dimen id is passed to the fragment for its bottom padding, and the fragment is
		// placed in R.id.container.
		reviewFragment = DetailReviewGridFragment.newInstance(R.dimen.product_detail_bottom_padding);
		FragmentHelper.startFragment(getSupportFragmentManager(), R.id.container, reviewFragment);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_activity_item_detail);
		// Binding must follow setContentView because it looks views up in the inflated layout, and
		// the calls below use the bound fields.
		ButterKnife.bind(this);
		showLoading();
		addReviewFragment();
		setupComponents();
		RxBus.register(this);
		setupAppBarListener();
	}


	@Override
	public void onDestroy() {
		// Unregisters before the adapter and fragment are torn down so bus events stop arriving
		// first.
		RxBus.unregister(this);
		// imagesAdapter stays null until showDetail runs, which is why this and the resume and
		// pause hooks check it.
		if (imagesAdapter != null) {
			imagesAdapter.destroy();
		}

		// 기본적인 onDestroy
		super.onDestroy();

		if( reviewFragment != null) {
			FragmentHelper.removeFragment(getSupportFragmentManager(), reviewFragment);
			reviewFragment = null;
		}
	}


	@Override
	protected void onResume() {
		super.onResume();

		if (imagesAdapter != null) {
			imagesAdapter.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (imagesAdapter != null) {
			imagesAdapter.onPause();
		}
	}

	/**
	 * Each call builds a new adapter and presenter, and image taps are routed to onImageAction.
	 */
	protected void showDetail(ProductDetail data) {
		ibLike.setSelected(data.isHeart());

		imagesAdapter = new ItemDetailImagesViewPagerAdapter(data);
		imagesAdapter.setReactAction(v -> onImageAction());

		// The presenter is not stored and is only handed the pager, the adapter and the indicator.
		new ItemDetailImagePresenter(
				(ViewPager) ButterKnife.findById(this, R.id.vp_images),
				imagesAdapter,
				(CircleIndicator) ButterKnife.findById(this, R.id.ci_images)
		);

		if(reviewFragment != null) {
			reviewFragment.setDetailData(data);
		}
	}

	protected void showProductInfo(BuyProductInfos data) {
		if (reviewFragment != null) {
			reviewFragment.setProductInfoData(data);
		}
	}

	/**
	 * 옵션 선택창 열기
	 */
	protected void showSelections() {
		if (flSelectionsBg != null) {
			flSelectionsBg.setVisibility(View.VISIBLE);
		}
		if (llSelections != null) {
			llSelections.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 옵션 선택창 닫기
	 */
	protected void hideSelections() {
		if (flSelectionsBg != null) {
			flSelectionsBg.setVisibility(View.GONE);
		}
		if (llSelections != null) {
			llSelections.setVisibility(View.GONE);
		}
	}

	/*
	option 함수들
	 */

	/**
	 * 제품 Option 영역의 Text 설정
	 */
	protected void showTextWithTag(TextView option, String textRes, int tag) {
		option.setText(textRes);
		option.setTag(tag);
		option.setVisibility(View.VISIBLE);
	}

	/**
	 * 제품 Option 영역의 Text를 resource로 설정
	 */
	protected void showResourceTextWithTag(TextView option, int textRes, int tag) {
		option.setText(textRes);
		option.setTag(tag);
		option.setVisibility(View.VISIBLE);
	}

	/**
	 * A resource id above zero shows that button with the text, and a tag above zero enables it.
	 * For example, wRes set with wTag 0 gives a visible but disabled white button, while bRes 0
	 * hides the black one. Clearing priceReady and hiding the buy button leaves these buttons in
	 * charge.
	 */
	protected void updateBottomButtons(int wRes, int wTag, int bRes, int bTag) {
		priceReady = false;

		hideBuyButton();

		if (wRes > 0) {
			bWhiteButton.setEnabled(wTag > 0);
			showResourceTextWithTag(bWhiteButton, wRes, wTag);
		} else {
			hideView(bWhiteButton);
		}

		if (bRes > 0) {
			bBlackButton.setEnabled(bTag > 0);
			showResourceTextWithTag(bBlackButton, bRes, bTag);
		} else {
			hideView(bBlackButton);
		}
	}

	/**
	 * Takes the button setup from updateBottomButtons and fills the price row, then always ends
	 * with the buy button shown.
	 */
	protected void updatePrices(int wRes, int wTag, int bRes, int bTag, int percent, String sellingPrice, String originPrice, ProductDetail.ProductType productType) {
		updateBottomButtons(wRes, wTag, bRes, bTag);

		if (percent > 0) {
			// A percent of 15 is shown as "15%", where the doubled percent sign prints a literal
			// percent.
			tvDiscountPercent.setText(String.format("%1$d%%", percent));
			tvDiscountPercent.setVisibility(View.VISIBLE);
		} else {
			tvDiscountPercent.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(sellingPrice)) {
			tvSellingPrice.setText(sellingPrice);
			tvSellingPrice.setVisibility(View.VISIBLE);
		} else {
			tvSellingPrice.setVisibility(View.GONE);
		}

		// The original price is shown only next to a discount, so a percent of 0 hides it even
		// when the text is present.
		if (!TextUtils.isEmpty(originPrice) && percent > 0) {
			tvOriginPrice.setText(originPrice);
			tvOriginPrice.setVisibility(View.VISIBLE);
		} else {
			tvOriginPrice.setVisibility(View.GONE);
		}

		// Calling equals on the constant means a null productType simply falls through to
		// type_now.
		tvProductType.setText(ProductDetail.ProductType.BUY_NOW.equals(productType) ? R.string.type_buy_now : R.string.type_now);

		priceReady = true;
		showBuyButtonIfReady();
	}

	/**
	 * priceReady is left as it is, so a later showBuyButtonIfReady can switch back to the buy
	 * button.
	 */
	protected void showButtonBar() {
		hideBuyButton();
		llButton.setVisibility(View.VISIBLE);
	}

	protected void showBuyButtonIfReady() {
		if (priceReady) {
			hideButtonBar();
			bBuyButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The text is shown but the button stays disabled, and its tag is left unchanged.
	 */
	protected void showBlackButtonText(int resId) {
		bBlackButton.setText(resId);
		bBlackButton.setEnabled(false);
		bBlackButton.setVisibility(View.VISIBLE);
	}

	protected void hideView(TextView option) {
		if (option != null) {
			option.setVisibility(View.GONE);
		}
	}

	protected void resetButtons() {
		updateBottomButtons(0, 0, 0, 0);
	}

	protected void hideButtonBar() {
		if (llButton != null) {
			llButton.setVisibility(View.GONE);
		}
	}

	protected void hideBuyButton() {
		if (bBuyButton != null) {
			bBuyButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Checks run in order: multiple options, then subjective options, then quantity. A missing
	 * presenter counts as invalid and shows the same alert. A null quantity returns false without
	 * an alert from here.
	 */
	protected boolean validateSelections() {
		if (multipleOptionPresenter == null || !multipleOptionPresenter.isValid()) {
			AlertUtil.show(this, R.string.product_select_option);
		}
		else if (subjectiveOptionPresenter == null || !subjectiveOptionPresenter.isValid()) {
			AlertUtil.show(this, R.string.product_select_subjective_option);
		}
		else {
			selectedQuantity = quantityPresenter.getQuantity();
			if (selectedQuantity != null) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 사용자가 이미지 화면을 터치 했을 때
	 */
	protected void onImageAction() {

	}

	@Override
	public void onBackPressed() {
		// Back first closes an open option overlay and leaves the screen only when no overlay is
		// open.
		if (flSelectionsBg != null && flSelectionsBg.getVisibility() == View.VISIBLE) {
			hideSelections();
		} else {
			super.onBackPressed();
		}
	}

	/*
		좋아요 토글하기
	 */

	private void toggleLike(){
		LikeRequester req = createLikeRequester();

		if(req == null) {
			return;
		}

		// On success the selected state is flipped locally instead of being read from the
		// response.
		requestApi(req,
				r -> {
					ibLike.setSelected(!ibLike.isSelected());

					onLikeToggled();
				},
				f -> {
					// A dialog is shown only when handleServerError does not deal with the
					// failure.
					if (!handleServerError(f)) {
						showServerErrorDialog(this, f.getErrorMessage());
					}
				});
	}

	private void setupAppBarListener(){
		appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
			// Offset is 0 when fully expanded and grows more negative as the bar collapses, so -5
			// shows the button and -10 hides it. The isShown checks skip repeated show and hide
			// calls on every scroll step.
			if (verticalOffset <= -10 && fab.isShown()) {
				fab.hide();
			}
			else if (verticalOffset > -10 && !fab.isShown()) {
				fab.show();
			}

			if (imagesAdapter != null) {
				// At -1200 the badge is hidden and at -800 it is shown again, and this runs on
				// every offset change.
				if (verticalOffset <= -1000) {
					imagesAdapter.hideBadge();
				}
				else if (verticalOffset > -1000) {
					imagesAdapter.showBadge();
				}
			}
		});
	}
}
