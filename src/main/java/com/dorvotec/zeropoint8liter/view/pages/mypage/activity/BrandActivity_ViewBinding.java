/*
 * Binds BrandActivity's action bar and list fields to views found by id under a root view, which
 * is the window's decor view when none is given, and clears those fields on unbind. A missing view
 * or one of the wrong type makes the lookup fail with a message naming the field.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListView;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class BrandActivity_ViewBinding implements Unbinder {
  private BrandActivity target;

  public BrandActivity_ViewBinding(BrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrandActivity_ViewBinding(BrandActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.sub_action_bar, "field 'actionBar'", SubActionBar.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", CommonListView.class);
  }

  @Override
  public void unbind() {
    BrandActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.commonListView = null;
  }
}
