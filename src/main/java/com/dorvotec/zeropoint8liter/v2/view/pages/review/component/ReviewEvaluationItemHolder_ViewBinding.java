/*
 * Links ReviewEvaluationItemHolder's three view fields to the views with matching ids under a
 * source view. Each lookup fails with a message naming the field if the view is missing or of the
 * wrong type. unbind nulls the fields and drops the holder reference.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ReviewEvaluationItemHolder_ViewBinding implements Unbinder {
  private ReviewEvaluationItemHolder target;

  @UiThread
  public ReviewEvaluationItemHolder_ViewBinding(ReviewEvaluationItemHolder target, View source) {
    this.target = target;

    target.vDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'vDivider'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvEvaluation = Utils.findRequiredViewAsType(source, R.id.tvEvaluation, "field 'tvEvaluation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewEvaluationItemHolder target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDivider = null;
    target.tvTitle = null;
    target.tvEvaluation = null;
  }
}
