/*
 * Looks up MemberBannerHolder's title, description and nested list by id, and forwards debounced
 * clicks on rlBackground to clickItem. unbind clears those fields and the click listener, so the
 * holder keeps no reference to the views after recycling.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.banner.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class MemberBannerHolder_ViewBinding implements Unbinder {
  private MemberBannerHolder target;

  private View backgroundView;

  public MemberBannerHolder_ViewBinding(final MemberBannerHolder target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
    // The clickable view is stored so unbind can detach its listener. findRequiredView throws when
    // the layout has no rlBackground.
    view = Utils.findRequiredView(source, R.id.rlBackground, "method 'clickItem'");
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem();
      }
    });
  }

  @Override
  public void unbind() {
    MemberBannerHolder target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.rvItems = null;

    backgroundView.setOnClickListener(null);
    backgroundView = null;
  }
}
