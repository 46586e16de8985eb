/*
 * Connects CampaignApplicationActivity to its layout. The constructor finds the list and the sub
 * action bar and stores them in the activity's fields. It also routes debounced clicks on the
 * toolbar button to clickToolbar, and unbind undoes all of this.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class CampaignApplicationActivity_ViewBinding implements Unbinder {
  private CampaignApplicationActivity target;

  private View toolbarView;

  public CampaignApplicationActivity_ViewBinding(CampaignApplicationActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CampaignApplicationActivity_ViewBinding(final CampaignApplicationActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.subActionBar = Utils.findRequiredViewAsType(source, R.id.sub_action_bar, "field 'subActionBar'", SubActionBar.class);
    view = Utils.findRequiredView(source, R.id.btn_toolbar, "method 'clickToolbar'");
    toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickToolbar();
      }
    });
  }

  @Override
  public void unbind() {
    CampaignApplicationActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItem = null;
    target.subActionBar = null;

    // Removing the listener drops its reference to the activity.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
  }
}
