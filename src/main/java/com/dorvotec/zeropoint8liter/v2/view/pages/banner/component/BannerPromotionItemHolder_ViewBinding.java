/*
 * Binds the promotion item holder's ImageView from the inflated item view and releases it on
 * unbind. findRequiredViewAsType fails when the id is missing or has another view type, and a
 * second unbind throws because target is already null.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.banner.component;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class BannerPromotionItemHolder_ViewBinding implements Unbinder {
  private BannerPromotionItemHolder target;

  public BannerPromotionItemHolder_ViewBinding(BannerPromotionItemHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    BannerPromotionItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
