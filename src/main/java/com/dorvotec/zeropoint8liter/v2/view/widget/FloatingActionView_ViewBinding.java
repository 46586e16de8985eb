/*
 * Fills FloatingActionView's bound view fields by looking up each id under a source view, and
 * unbind() nulls them again. The one-argument constructor uses the target itself as the source,
 * matching FloatingActionView inflating its layout into itself.
 */
package com.dorvotec.zeropoint8liter.v2.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class FloatingActionView_ViewBinding implements Unbinder {
  private FloatingActionView target;

  public FloatingActionView_ViewBinding(FloatingActionView target) {
    this(target, target);
  }

  public FloatingActionView_ViewBinding(FloatingActionView target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing. The typed lookups
    // also require a TextView.
    target.vContainer = Utils.findRequiredView(source, R.id.v_flip_container, "field 'vContainer'");
    target.vFront = Utils.findRequiredView(source, R.id.v_flip_front, "field 'vFront'");
    target.tvFrontMessage = Utils.findRequiredViewAsType(source, R.id.v_flip_front_message, "field 'tvFrontMessage'", TextView.class);
    target.tvFrontSubMessage = Utils.findRequiredViewAsType(source, R.id.v_flip_front_submessage, "field 'tvFrontSubMessage'", TextView.class);
    target.vBack = Utils.findRequiredView(source, R.id.v_flip_back, "field 'vBack'");
    target.tvBackMessage = Utils.findRequiredViewAsType(source, R.id.v_flip_back_message, "field 'tvBackMessage'", TextView.class);
    target.tvBackSubMessage = Utils.findRequiredViewAsType(source, R.id.v_flip_back_submessage, "field 'tvBackSubMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    FloatingActionView target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vContainer = null;
    target.vFront = null;
    target.tvFrontMessage = null;
    target.tvFrontSubMessage = null;
    target.vBack = null;
    target.tvBackMessage = null;
    target.tvBackSubMessage = null;
  }
}
