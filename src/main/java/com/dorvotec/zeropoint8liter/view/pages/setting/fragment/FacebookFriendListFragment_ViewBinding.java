/*
 * Binds the list_layout view into the fragment's listLayout field, and unbind clears both that
 * field and its own reference to the fragment.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

public class FacebookFriendListFragment_ViewBinding implements Unbinder {
  private FacebookFriendListFragment target;

  public FacebookFriendListFragment_ViewBinding(FacebookFriendListFragment target, View source) {
    this.target = target;

    target.listLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'listLayout'", CommonListLayout.class);
  }

  @Override
  public void unbind() {
    FacebookFriendListFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLayout = null;
  }
}
