/*
 * Binds MessageListFragment's list field to the required commonListView view and nulls it on
 * unbind, throwing if unbind is called a second time.
 */
package com.dorvotec.zeropoint8liter.view.pages.message.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListView;

public class MessageListFragment_ViewBinding implements Unbinder {
  private MessageListFragment target;

  public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
    this.target = target;

    // A missing or differently typed commonListView makes binding fail at once instead of leaving
    // the field null.
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.commonListView, "field 'commonListView'", CommonListView.class);
  }

  @Override
  public void unbind() {
    MessageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonListView = null;
  }
}
