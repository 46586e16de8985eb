/*
 * Binds ItemOptionActivity's pager and action bar by id, and sends clicks on the toolbar layout to
 * clickToolbar through ButterKnife's debouncing listener. unbind nulls the fields and detaches
 * that listener.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class ItemOptionActivity_ViewBinding implements Unbinder {
  private ItemOptionActivity target;

  /**
   * Kept as a field so unbind can remove the listener it carries.
   */
  private View toolbarView;

  public ItemOptionActivity_ViewBinding(ItemOptionActivity target) {
    // Lookups start from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ItemOptionActivity_ViewBinding(final ItemOptionActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.layout_actionbar, "field 'actionBar'", SubActionBar.class);
    // The description names the target method and appears in the error if the view is missing.
    toolbarView = Utils.findRequiredView(source, R.id.layout_toolbar, "method 'clickToolbar'");
    // The debouncing listener drops rapid repeat taps, so one burst of taps calls clickToolbar
    // only once.
    toolbarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToolbar();
      }
    });
  }

  @Override
  public void unbind() {
    ItemOptionActivity target = this.target;
    // Calling unbind twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.actionBar = null;

    // Detaching the listener stops it from calling into an activity whose fields are cleared.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
  }
}
