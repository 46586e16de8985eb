/*
 * Ties bt_write to QnAWriteActivity's btWrite field and to its clickDone method. unbind clears
 * both and may run only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class QnAWriteActivity_ViewBinding implements Unbinder {
  private QnAWriteActivity target;

  private View clickDoneView;

  public QnAWriteActivity_ViewBinding(QnAWriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QnAWriteActivity_ViewBinding(final QnAWriteActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click target; castView then requires the view to be
    // a TextView.
    view = Utils.findRequiredView(source, R.id.bt_write, "field 'btWrite' and method 'clickDone'");
    target.btWrite = Utils.castView(view, R.id.bt_write, "field 'btWrite'", TextView.class);
    clickDoneView = view;
    // The debouncing listener drops rapid repeat taps, which would otherwise start more than one
    // submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDone();
      }
    });
  }

  @Override
  public void unbind() {
    QnAWriteActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btWrite = null;

    clickDoneView.setOnClickListener(null);
    clickDoneView = null;
  }
}
