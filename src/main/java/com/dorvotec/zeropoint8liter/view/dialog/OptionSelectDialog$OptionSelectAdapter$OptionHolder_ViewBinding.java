/*
 * Connects an option row's holder to its views: the constructor looks up four views by id in the
 * row's root view and stores them, typed, in the holder's fields, and unbind clears them again.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class OptionSelectDialog$OptionSelectAdapter$OptionHolder_ViewBinding implements Unbinder {
  private OptionSelectDialog.OptionSelectAdapter.OptionHolder target;

  @UiThread
  public OptionSelectDialog$OptionSelectAdapter$OptionHolder_ViewBinding(OptionSelectDialog.OptionSelectAdapter.OptionHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks the id or the view there has another type.
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.tvBold = Utils.findRequiredViewAsType(source, R.id.tv_bold, "field 'tvBold'", TextView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    target.ivDivider = Utils.findRequiredViewAsType(source, R.id.iv_divider, "field 'ivDivider'", ImageView.class);
  }

  @Override
  public void unbind() {
    OptionSelectDialog.OptionSelectAdapter.OptionHolder target = this.target;
    // Reading and nulling target first makes a second unbind call throw instead of clearing an
    // already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBase = null;
    target.tvBold = null;
    target.tvNormal = null;
    target.ivDivider = null;
  }
}
