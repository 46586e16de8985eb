/*
 * Binds ReviewWriteActivity's action bar and done button by id, and routes taps on the button to
 * clickDone through a DebouncingOnClickListener. unbind nulls both fields, detaches the listener
 * and rejects a second call.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class ReviewWriteActivity_ViewBinding implements Unbinder
{
  private ReviewWriteActivity target;

  private View btDoneView;

  public ReviewWriteActivity_ViewBinding(ReviewWriteActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  public ReviewWriteActivity_ViewBinding(final ReviewWriteActivity target, View source)
  {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", SubActionBar.class);
    // The lookup is required, so a layout without bt_done fails at bind time.
    view = Utils.findRequiredView(source, R.id.bt_done, "field 'btDone' and method 'clickDone'");
    target.btDone = Utils.castView(view, R.id.bt_done, "field 'btDone'", TextView.class);
    // The raw view is kept so that unbind can remove the listener after the btDone field has been
    // nulled.
    btDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.clickDone();
      }
    });
  }

  @Override
  public void unbind()
  {
    ReviewWriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.btDone = null;

    btDoneView.setOnClickListener(null);
    btDoneView = null;
  }
}
