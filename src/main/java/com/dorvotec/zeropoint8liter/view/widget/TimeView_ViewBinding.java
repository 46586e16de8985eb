/*
 * Binds TimeView's eleven ImageView fields to views found by id under a source view, and unbind
 * reverses this by clearing the same fields.
 */
package com.dorvotec.zeropoint8liter.view.widget;

import android.view.View;
import android.widget.ImageView;

import com.dorvotec.zeropoint8liter.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TimeView_ViewBinding implements Unbinder {
  private TimeView target;

  public TimeView_ViewBinding(TimeView target) {
    // Uses the TimeView itself as the search root, matching TimeView's ButterKnife.bind(this)
    // after it inflates its layout into itself.
    this(target, target);
  }

  /**
   * The target is kept only so that unbind can clear its fields.
   */
  public TimeView_ViewBinding(TimeView target, View source) {
    this.target = target;

    // Each lookup is required: an id missing from the inflated layout, or a view that is not an
    // ImageView, fails the binding instead of leaving the field null.
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.ivPlus, "field 'ivPlus'", ImageView.class);
    target.ivHH00 = Utils.findRequiredViewAsType(source, R.id.ivHH00, "field 'ivHH00'", ImageView.class);
    target.ivHH01 = Utils.findRequiredViewAsType(source, R.id.ivHH01, "field 'ivHH01'", ImageView.class);
    target.ivHH02 = Utils.findRequiredViewAsType(source, R.id.ivHH02, "field 'ivHH02'", ImageView.class);
    target.ivHH03 = Utils.findRequiredViewAsType(source, R.id.ivHH03, "field 'ivHH03'", ImageView.class);
    target.ivMM01 = Utils.findRequiredViewAsType(source, R.id.ivMM01, "field 'ivMM01'", ImageView.class);
    target.ivMM02 = Utils.findRequiredViewAsType(source, R.id.ivMM02, "field 'ivMM02'", ImageView.class);
    target.ivSS01 = Utils.findRequiredViewAsType(source, R.id.ivSS01, "field 'ivSS01'", ImageView.class);
    target.ivSS02 = Utils.findRequiredViewAsType(source, R.id.ivSS02, "field 'ivSS02'", ImageView.class);
    target.ivColon1 = Utils.findRequiredViewAsType(source, R.id.ivColon1, "field 'ivColon1'", ImageView.class);
    target.ivColon2 = Utils.findRequiredViewAsType(source, R.id.ivColon2, "field 'ivColon2'", ImageView.class);
  }

  @Override
  public void unbind() {
    TimeView target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlus = null;
    target.ivHH00 = null;
    target.ivHH01 = null;
    target.ivHH02 = null;
    target.ivHH03 = null;
    target.ivMM01 = null;
    target.ivMM02 = null;
    target.ivSS01 = null;
    target.ivSS02 = null;
    target.ivColon1 = null;
    target.ivColon2 = null;
  }
}
