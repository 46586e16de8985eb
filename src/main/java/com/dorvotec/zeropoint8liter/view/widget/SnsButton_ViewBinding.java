/*
 * Finds the five child views of an inflated SnsButton by id, assigns them to its package-visible
 * fields, and clears those fields on unbind. Each lookup throws if the id is missing or the view
 * has another type, so the layout must contain all five.
 */
package com.dorvotec.zeropoint8liter.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class SnsButton_ViewBinding implements Unbinder {
  private SnsButton target;

  /**
   * Searches the button's own view tree.
   */
  public SnsButton_ViewBinding(SnsButton target) {
    this(target, target);
  }

  public SnsButton_ViewBinding(SnsButton target, View source) {
    this.target = target;

    target.llBase = Utils.findRequiredViewAsType(source, R.id.lnr_sns_base, "field 'llBase'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_sns_icon, "field 'ivIcon'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_sns_label, "field 'tvLabel'", TextView.class);
    target.vSeperator = Utils.findRequiredView(source, R.id.view_sns_seperator, "field 'vSeperator'");
    target.ivCaution = Utils.findRequiredViewAsType(source, R.id.iv_sns_caution, "field 'ivCaution'", ImageView.class);
  }

  @Override
  public void unbind() {
    SnsButton target = this.target;
    // Unbinding is allowed once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBase = null;
    target.ivIcon = null;
    target.tvLabel = null;
    target.vSeperator = null;
    target.ivCaution = null;
  }
}
