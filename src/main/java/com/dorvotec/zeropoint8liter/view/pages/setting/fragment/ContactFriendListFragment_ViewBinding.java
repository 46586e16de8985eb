/*
 * Binds the fragment's listLayout field to the R.id.listLayout view in the inflated root, failing
 * if that view is missing or of another type. unbind nulls the field and the stored target, and a
 * second call throws IllegalStateException.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

public class ContactFriendListFragment_ViewBinding implements Unbinder {
  private ContactFriendListFragment target;

  public ContactFriendListFragment_ViewBinding(ContactFriendListFragment target, View source) {
    this.target = target;

    target.listLayout = Utils.findRequiredViewAsType(source, R.id.listLayout, "field 'listLayout'", CommonListLayout.class);
  }

  @Override
  public void unbind() {
    ContactFriendListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLayout = null;
  }
}
