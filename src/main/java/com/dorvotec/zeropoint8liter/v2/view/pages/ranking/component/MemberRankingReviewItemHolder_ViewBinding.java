/*
 * Connects the holder's two annotated view fields to the views found by id in the item view, and
 * can disconnect them once.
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

public class MemberRankingReviewItemHolder_ViewBinding implements Unbinder {
  private MemberRankingReviewItemHolder target;

  @UiThread
  public MemberRankingReviewItemHolder_ViewBinding(MemberRankingReviewItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view found has another type.
    target.tvStarCount = Utils.findRequiredViewAsType(source, R.id.savedReviewStarCount, "field 'tvStarCount'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.savedImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberRankingReviewItemHolder target = this.target;
    // A second unbind throws; the first call drops the target and nulls the fields, so the holder
    // no longer references the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStarCount = null;
    target.ivImage = null;
  }
}
