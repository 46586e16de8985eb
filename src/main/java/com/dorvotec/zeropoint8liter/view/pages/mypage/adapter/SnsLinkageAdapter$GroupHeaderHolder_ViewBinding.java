/*
 * Binds the group header holder's title TextView from its inflated row, and clears it again on
 * unbind. Unbind nulls the stored holder before clearing the field, so a second call throws
 * IllegalStateException.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class SnsLinkageAdapter$GroupHeaderHolder_ViewBinding implements Unbinder {
  private SnsLinkageAdapter.GroupHeaderHolder target;

  public SnsLinkageAdapter$GroupHeaderHolder_ViewBinding(SnsLinkageAdapter.GroupHeaderHolder target,
      View source) {
    this.target = target;

    // Fails right away if the row has no tv_title view, rather than leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SnsLinkageAdapter.GroupHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
