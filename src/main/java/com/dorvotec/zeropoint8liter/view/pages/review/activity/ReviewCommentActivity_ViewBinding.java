/*
 * Binds ReviewCommentActivity's six view fields by resource id and routes taps on the register
 * button to clickRegister through a DebouncingOnClickListener. unbind nulls the same fields and
 * detaches the listener, and it throws if it is called a second time.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class ReviewCommentActivity_ViewBinding implements Unbinder
{
  private ReviewCommentActivity target;

  private View tvRegisterView;

  public ReviewCommentActivity_ViewBinding(ReviewCommentActivity target)
  {
    // With no source view given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReviewCommentActivity_ViewBinding(final ReviewCommentActivity target, View source)
  {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", SubActionBar.class);
    target.vRefresh = Utils.findRequiredViewAsType(source, R.id.v_refresh, "field 'vRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.tvNoneItems = Utils.findRequiredViewAsType(source, R.id.tv_none_items, "field 'tvNoneItems'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // Each lookup is required, so a layout without one of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'clickRegister'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    // The raw view is kept so that unbind can still remove the listener after the tvRegister field
    // has been nulled.
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.clickRegister();
      }
    });
  }

  @Override
  public void unbind()
  {
    ReviewCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.vRefresh = null;
    target.recyclerView = null;
    target.tvNoneItems = null;
    target.etInput = null;
    target.tvRegister = null;

    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
