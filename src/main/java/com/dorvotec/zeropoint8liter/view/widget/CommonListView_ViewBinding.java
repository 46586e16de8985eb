/*
 * Looks up CommonListView's four child views by id under a source view and stores them in its
 * fields; unbind nulls them again and may be called only once.
 */
package com.dorvotec.zeropoint8liter.view.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class CommonListView_ViewBinding implements Unbinder {
  private CommonListView target;

  public CommonListView_ViewBinding(CommonListView target) {
    this(target, target);
  }

  /**
   * Each lookup throws when the id is missing or the view has the wrong type, so CommonListView's
   * initView inflates its layout before binding.
   */
  public CommonListView_ViewBinding(CommonListView target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlCommonList, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvCommonList, "field 'recyclerView'", RecyclerView.class);
    target.vTop = Utils.findRequiredView(source, R.id.vTop, "field 'vTop'");
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonListView target = this.target;
    // Clearing the stored target makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.vTop = null;
    target.tvIndex = null;
  }
}
