/*
 * ButterKnife binding for SeperateTablePresenter that sets tvTitle from the source view and nulls
 * it on unbind. The lookup throws if the view is missing or not a TextView, and a second unbind
 * throws too.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class SeperateTablePresenter_ViewBinding implements Unbinder {
  private SeperateTablePresenter target;

  public SeperateTablePresenter_ViewBinding(SeperateTablePresenter target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SeperateTablePresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
