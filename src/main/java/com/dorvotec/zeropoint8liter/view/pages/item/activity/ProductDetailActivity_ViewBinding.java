/*
 * Connects ProductDetailActivity's annotated fields and handlers to real views. The constructor
 * finds each view by id under a root, casts it to the field's type, assigns it, and attaches
 * listeners that forward clicks and touches to the activity's methods. The views that carry
 * listeners are kept so that unbind can detach them. unbind nulls every bound field on the
 * activity and may run only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.activity;

import android.annotation.SuppressLint;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  private View likeButtonView;

  private View fabView;

  private View selectionsBgView;

  private View backButtonView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set, as
   * onCreate does before binding.
   */
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The suppression covers the background touch listener, which does not call performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails with an error when the id is absent, and the string names the field and method
    // for that message.
    view = Utils.findRequiredView(source, R.id.ib_product_like, "field 'ibLike' and method 'clickLikeButton'");
    target.ibLike = Utils.castView(view, R.id.ib_product_like, "field 'ibLike'", ImageButton.class);
    likeButtonView = view;
    // The debouncing listener drops taps that arrive in quick succession, so one burst does not
    // toggle the like twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLikeButton();
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.icef_product, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_slide_up, "field 'fab' and method 'clickSlideUp'");
    target.fab = Utils.castView(view, R.id.fab_slide_up, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSlideUp();
      }
    });
    target.vSelectionContainer = Utils.findRequiredView(source, R.id.v_selection_container, "field 'vSelectionContainer'");
    view = Utils.findRequiredView(source, R.id.fl_selection_bg, "field 'flSelectionsBg' and method 'clickBg'");
    target.flSelectionsBg = Utils.castView(view, R.id.fl_selection_bg, "field 'flSelectionsBg'", FrameLayout.class);
    selectionsBgView = view;
    // This touch handler has no debouncing, and the value returned by clickBg decides whether the
    // touch is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.clickBg(p0);
      }
    });
    target.llSelections = Utils.findRequiredViewAsType(source, R.id.ll_selections, "field 'llSelections'", LinearLayout.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    target.bWhiteButton = Utils.findRequiredViewAsType(source, R.id.white_button, "field 'bWhiteButton'", TextView.class);
    target.bBlackButton = Utils.findRequiredViewAsType(source, R.id.black_button, "field 'bBlackButton'", TextView.class);
    target.bBuyButton = Utils.findRequiredViewAsType(source, R.id.tv_button_buy, "field 'bBuyButton'", LinearLayout.class);
    target.tvDiscountPercent = Utils.findRequiredViewAsType(source, R.id.tv_product_discount, "field 'tvDiscountPercent'", TextView.class);
    target.tvSellingPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvSellingPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_origin, "field 'tvOriginPrice'", TextView.class);
    target.tvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'tvProductType'", TextView.class);
    // The back button has no field, only a listener, and is kept here just so unbind can remove
    // that listener.
    view = Utils.findRequiredView(source, R.id.ib_product_back, "method 'clickBackButton'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackButton();
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second unbind fails here because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibLike = null;
    target.appbar = null;
    target.fab = null;
    target.vSelectionContainer = null;
    target.flSelectionsBg = null;
    target.llSelections = null;
    target.llButton = null;
    target.bWhiteButton = null;
    target.bBlackButton = null;
    target.bBuyButton = null;
    target.tvDiscountPercent = null;
    target.tvSellingPrice = null;
    target.tvOriginPrice = null;
    target.tvProductType = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    likeButtonView.setOnClickListener(null);
    likeButtonView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    selectionsBgView.setOnTouchListener(null);
    selectionsBgView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
