/*
 * Connects three buttons in SharingReviewActivity's layout to its clickShareSns, clickDone and
 * clickBack methods, and removes those links in unbind. Utils.findRequiredView fails if one of the
 * ids is absent from the view tree. Each DebouncingOnClickListener passes the tap on to the
 * activity method.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class SharingReviewActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, which marks this binding as used up.
   */
  private SharingReviewActivity target;

  private View shareSnsView;

  private View doneView;

  private View backView;

  public SharingReviewActivity_ViewBinding(SharingReviewActivity target) {
    // When given only the activity, the views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SharingReviewActivity_ViewBinding(final SharingReviewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_btn_share_sns, "method 'clickShareSns'");
    shareSnsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShareSns();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_btn_done, "method 'clickDone'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_btn_back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws. Clearing each listener and view reference lets go of the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    shareSnsView.setOnClickListener(null);
    shareSnsView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
