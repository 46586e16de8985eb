/*
 * Connects a CartItemHolder to the views of one cart product row: labels, the selection checkbox,
 * the delete button, the thumbnail, promotion boxes, separators and the price and shipping texts.
 * The constructor looks up every field in source by id and assigns it, and any missing or mistyped
 * view stops the whole binding with an exception. The binding attaches no listeners, because the
 * adapter sets all listeners itself each time a row is bound. unbind nulls the same fields and can
 * be called only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.cart.adapter;

import com.dorvotec.zeropoint8liter.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CartListItemAdapter$CartItemHolder_ViewBinding implements Unbinder {
  private CartListItemAdapter.CartItemHolder target;

  public CartListItemAdapter$CartItemHolder_ViewBinding(CartListItemAdapter.CartItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and casts it to the given class, and the quoted
    // text names the field in the error if either step fails.
    target.tvPartnerName = Utils.findRequiredViewAsType(source, R.id.tvPartnerName, "field 'tvPartnerName'", TextView.class);
    target.cbSelectProduct = Utils.findRequiredViewAsType(source, R.id.cbSelectProduct, "field 'cbSelectProduct'", CheckBox.class);
    target.tvAddDate = Utils.findRequiredViewAsType(source, R.id.tvAddDate, "field 'tvAddDate'", TextView.class);
    target.ibDeleteProduct = Utils.findRequiredViewAsType(source, R.id.ibDeleteProduct, "field 'ibDeleteProduct'", ImageButton.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.llBase, "field 'llBase'", LinearLayout.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    // The item row uses ids with a cart_item_ prefix for its product name and both price texts;
    // the footer's fields of the same name use cart_footer_ ids, so the two layouts never share an
    // id.
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.cart_item_tvProductName, "field 'tvProductName'", TextView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tvOption, "field 'tvOption'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    // The separator and price-container fields are plain Views, so they are only found and need no
    // cast.
    target.vCategorySeperator = Utils.findRequiredView(source, R.id.vCategorySeperator, "field 'vCategorySeperator'");
    target.tvShippingBundled = Utils.findRequiredViewAsType(source, R.id.tvShippingBundled, "field 'tvShippingBundled'", TextView.class);
    target.tvUnableState = Utils.findRequiredViewAsType(source, R.id.tvUnableState, "field 'tvUnableState'", TextView.class);
    target.llPromotions = Utils.findRequiredViewAsType(source, R.id.llPromotions, "field 'llPromotions'", LinearLayout.class);
    target.flDiscountPromotion = Utils.findRequiredViewAsType(source, R.id.flDiscountPromotion, "field 'flDiscountPromotion'", FrameLayout.class);
    target.tvDiscountPromotion = Utils.findRequiredViewAsType(source, R.id.tvDiscountPromotion, "field 'tvDiscountPromotion'", TextView.class);
    target.flFreeShippingPromotion = Utils.findRequiredViewAsType(source, R.id.flFreeShippingPromotion, "field 'flFreeShippingPromotion'", FrameLayout.class);
    target.tvFreeShippingPromotion = Utils.findRequiredViewAsType(source, R.id.tvFreeShippingPromotion, "field 'tvFreeShippingPromotion'", TextView.class);
    target.vSeperator = Utils.findRequiredView(source, R.id.vSeperator, "field 'vSeperator'");
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvUnitPrice, "field 'tvUnitPrice'", TextView.class);
    target.tvSoldout = Utils.findRequiredViewAsType(source, R.id.tvSoldout, "field 'tvSoldout'", TextView.class);
    target.vPriceCont = Utils.findRequiredView(source, R.id.vPriceCont, "field 'vPriceCont'");
    target.tvPurchasePrice = Utils.findRequiredViewAsType(source, R.id.cart_item_tvPurchasePrice, "field 'tvPurchasePrice'", TextView.class);
    target.tvShippingPrice = Utils.findRequiredViewAsType(source, R.id.cart_item_tvShippingPrice, "field 'tvShippingPrice'", TextView.class);
    target.tvBuyNowMsg = Utils.findRequiredViewAsType(source, R.id.tvBuyNowMsg, "field 'tvBuyNowMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    CartListItemAdapter.CartItemHolder target = this.target;
    // A second unbind finds target already null and throws, and this guards against clearing a
    // holder that has since been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fields set in the constructor are nulled here, so the holder keeps no views from this
    // binding.
    target.tvPartnerName = null;
    target.cbSelectProduct = null;
    target.tvAddDate = null;
    target.ibDeleteProduct = null;
    target.llBase = null;
    target.ivThumbnail = null;
    target.tvProductName = null;
    target.tvOption = null;
    target.tvCountry = null;
    target.vCategorySeperator = null;
    target.tvShippingBundled = null;
    target.tvUnableState = null;
    target.llPromotions = null;
    target.flDiscountPromotion = null;
    target.tvDiscountPromotion = null;
    target.flFreeShippingPromotion = null;
    target.tvFreeShippingPromotion = null;
    target.vSeperator = null;
    target.tvQuantity = null;
    target.tvUnitPrice = null;
    target.tvSoldout = null;
    target.vPriceCont = null;
    target.tvPurchasePrice = null;
    target.tvShippingPrice = null;
    target.tvBuyNowMsg = null;
  }
}
