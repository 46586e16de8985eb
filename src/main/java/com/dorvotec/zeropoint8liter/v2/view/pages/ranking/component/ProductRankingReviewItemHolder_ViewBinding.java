/*
 * Binds the review thumbnail holder's star count and image fields to their views by id, and
 * unbinds them once.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.ranking.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ProductRankingReviewItemHolder_ViewBinding implements Unbinder {
  private ProductRankingReviewItemHolder target;

  @UiThread
  public ProductRankingReviewItemHolder_ViewBinding(ProductRankingReviewItemHolder target,
      View source) {
    this.target = target;

    // Throws when either id is missing from the layout or the view found is not of the field's
    // type.
    target.tvStarCount = Utils.findRequiredViewAsType(source, R.id.productRankingReviewStarCount, "field 'tvStarCount'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.productRankingReviewImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductRankingReviewItemHolder target = this.target;
    // Calling unbind again throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStarCount = null;
    target.ivImage = null;
  }
}
