/*
 * Wires a PromotionItemHolder to its inflated row layout. It stores the card, image, name and two
 * price views in the holder's fields, and puts a click listener on the card, the name and the info
 * area; each of the three calls clickItem. unbind clears the fields and detaches the three
 * listeners, and it may run only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.promotion.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class PromotionItemAdapter$PromotionItemHolder_ViewBinding implements Unbinder {
  private PromotionItemAdapter.PromotionItemHolder target;

  private View cvImageView;

  private View tvNameView;

  private View infoView;

  public PromotionItemAdapter$PromotionItemHolder_ViewBinding(
      final PromotionItemAdapter.PromotionItemHolder target, View source) {
    this.target = target;

    View view;
    // The card is both a field and a click target, so it is looked up once and then cast, and the
    // same view receives the listener.
    view = Utils.findRequiredView(source, R.id.cv_img, "field 'cvImage' and method 'clickItem'");
    target.cvImage = Utils.castView(view, R.id.cv_img, "field 'cvImage'", CardView.class);
    cvImageView = view;
    // Debounced, so rapid repeated taps on the card do not start the item screen several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem();
      }
    });
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImage'", ImageView.class);
    // The name follows the same lookup-then-cast pattern as the card, because it also carries the
    // click.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'clickItem'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem();
      }
    });
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The info area has no field in the holder; the lookup only exists to attach the listener, and
    // the view is kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'clickItem'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem();
      }
    });
  }

  @Override
  public void unbind() {
    PromotionItemAdapter.PromotionItemHolder target = this.target;
    // Clearing target marks the binding as done, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvImage = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvOriginalPrice = null;
    target.tvPrice = null;

    // The listeners hold the holder as their target, so they are detached as well as having their
    // references dropped.
    cvImageView.setOnClickListener(null);
    cvImageView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    infoView.setOnClickListener(null);
    infoView = null;
  }
}
