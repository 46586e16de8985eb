/*
 * Assigns the item container of MenuListDialog and wires the cancel view to clickCancel, throwing
 * when either id is absent from the view tree. unbind removes the click listener and clears both
 * references.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class MenuListDialog_ViewBinding implements Unbinder {
  private MenuListDialog target;

  private View viewCancel;

  public MenuListDialog_ViewBinding(MenuListDialog target) {
    // The window's decor view is searched, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MenuListDialog_ViewBinding(final MenuListDialog target, View source) {
    this.target = target;

    View view;
    target.llItems = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'llItems'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    viewCancel = view;
    // The debouncing listener collapses quick repeat taps on cancel into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    MenuListDialog target = this.target;
    // Only the first unbind succeeds; a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItems = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
