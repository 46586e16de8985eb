/*
 * Connects ItemImageActivity's pager, action bar and close view to views found by id, and clears
 * them again on unbind.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class ItemImageActivity_ViewBinding implements Unbinder {
  private ItemImageActivity target;

  public ItemImageActivity_ViewBinding(ItemImageActivity target) {
    // With only the activity given, lookups start from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ItemImageActivity_ViewBinding(ItemImageActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.layout_actionbar, "field 'actionBar'", SubActionBar.class);
    // The close view is bound as a plain View because the activity only needs its click listener.
    target.close = Utils.findRequiredView(source, R.id.close, "field 'close'");
  }

  @Override
  public void unbind() {
    ItemImageActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.actionBar = null;
    target.close = null;
  }
}
