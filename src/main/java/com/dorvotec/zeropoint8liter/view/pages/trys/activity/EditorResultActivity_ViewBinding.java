/*
 * Attaches EditorResultActivity's list view and a debounced click handler on the btn_mid view that
 * calls clickToolbar, and detaches both in unbind.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListView;

public class EditorResultActivity_ViewBinding implements Unbinder {
  private EditorResultActivity target;

  private View toolbarButton;

  /**
   * Uses the window's decor view as the root that the views are searched under.
   */
  public EditorResultActivity_ViewBinding(EditorResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditorResultActivity_ViewBinding(final EditorResultActivity target, View source) {
    this.target = target;

    View view;
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.editor_list, "field 'commonListView'", CommonListView.class);
    view = Utils.findRequiredView(source, R.id.btn_mid, "method 'clickToolbar'");
    toolbarButton = view;
    // The debouncing listener drops extra taps that arrive right after one is handled, so
    // clickToolbar is not run twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickToolbar();
      }
    });
  }

  @Override
  public void unbind() {
    EditorResultActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonListView = null;

    // Clearing the listener stops the button from keeping a reference to the activity.
    toolbarButton.setOnClickListener(null);
    toolbarButton = null;
  }
}
