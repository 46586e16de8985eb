/*
 * Connects FollowerBrandListActivity's annotated view fields to its layout and routes clicks on
 * the container view to hideContainer, debouncing repeated taps. The clickable container is kept
 * in a field so unbind can remove its listener after clearing the four view fields. unbind throws
 * if the binding was already released, so it may run only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListView;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class FollowerBrandListActivity_ViewBinding implements Unbinder
{
  private FollowerBrandListActivity target;

  private View viewContainer;

  @UiThread
  public FollowerBrandListActivity_ViewBinding(FollowerBrandListActivity target)
  {
    // Binds against the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowerBrandListActivity_ViewBinding(final FollowerBrandListActivity target,
      View source)
  {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view has another type; vCountCont
    // is kept as a plain View.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SubActionBar.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", CommonListView.class);
    target.vCountCont = Utils.findRequiredView(source, R.id.v_count_cont, "field 'vCountCont'");
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    View view;
    // The container has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.container, "method 'hideContainer'");
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.hideContainer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    FollowerBrandListActivity target = this.target;
    // A second unbind throws rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.commonListView = null;
    target.vCountCont = null;
    target.tvCount = null;

    // The listener is detached before the reference is dropped, so the container no longer calls
    // into the activity.
    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
