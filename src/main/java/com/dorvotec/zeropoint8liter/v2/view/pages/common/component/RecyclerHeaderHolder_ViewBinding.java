/*
 * Links RecyclerHeaderHolder's @BindView field to its view. The constructor finds the headline
 * TextView by id under the given root and assigns it, and unbind clears the field; only one unbind
 * is allowed.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.common.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class RecyclerHeaderHolder_ViewBinding implements Unbinder {
  private RecyclerHeaderHolder target;

  public RecyclerHeaderHolder_ViewBinding(RecyclerHeaderHolder target, View source) {
    this.target = target;

    // Throws if the root has no view with this id or the view is not a TextView, and the message
    // names the field.
    target.tvHeadline = Utils.findRequiredViewAsType(source, R.id.recycler_header_holder_tv_headline, "field 'tvHeadline'", TextView.class);
  }

  @Override
  public void unbind() {
    RecyclerHeaderHolder target = this.target;
    // target is nulled before the field, so a second call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadline = null;
  }
}
