/*
 * Connects a TryFragment to its layout by finding the list layout and coming-soon panel by id and
 * assigning them. unbind nulls both fields and throws if called a second time.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.trys.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

public class TryFragment_ViewBinding implements Unbinder {
  private TryFragment target;

  public TryFragment_ViewBinding(TryFragment target, View source) {
    this.target = target;

    target.listLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'listLayout'", CommonListLayout.class);
    target.rlComingSoon = Utils.findRequiredViewAsType(source, R.id.rl_coming_soon, "field 'rlComingSoon'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TryFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLayout = null;
    target.rlComingSoon = null;
  }
}
