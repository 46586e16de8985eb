/*
 * Connects ReviewWriteGuideDialog's cancel and OK buttons to clickCancel and clickOk through
 * debouncing listeners; the dialog has no bound fields, so unbind only removes the two listeners
 * and clears the target.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ReviewWriteGuideDialog_ViewBinding implements Unbinder {
  private ReviewWriteGuideDialog target;

  private View cancelView;

  private View okView;

  @UiThread
  public ReviewWriteGuideDialog_ViewBinding(ReviewWriteGuideDialog target) {
    // Searches the dialog's decor view, which needs the content view set beforehand, as the
    // dialog's constructor does before calling bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewWriteGuideDialog_ViewBinding(final ReviewWriteGuideDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'clickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'clickOk'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOk();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
