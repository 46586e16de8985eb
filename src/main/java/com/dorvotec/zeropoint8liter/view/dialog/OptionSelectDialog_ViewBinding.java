/*
 * Binds OptionSelectDialog's recycler view field and routes clicks on the close button to its
 * close method; unbind removes that listener and clears the field and the target.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class OptionSelectDialog_ViewBinding implements Unbinder {
  private OptionSelectDialog target;

  private View closeView;

  @UiThread
  public OptionSelectDialog_ViewBinding(OptionSelectDialog target) {
    // Searches under the dialog window's decor view, so the dialog's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptionSelectDialog_ViewBinding(final OptionSelectDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'close'");
    closeView = view;
    // ButterKnife's debouncing listener drops further clicks until it re-enables itself after the
    // current one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    OptionSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing target before the field makes any later unbind call throw.
    target.recyclerView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
