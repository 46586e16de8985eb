/*
 * Looks up the action bar by id into ReviewDetailActivity.actionBar and nulls it on unbind, which
 * throws if it is called twice.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class ReviewDetailActivity_ViewBinding implements Unbinder
{
  private ReviewDetailActivity target;

  public ReviewDetailActivity_ViewBinding(ReviewDetailActivity target)
  {
    // Views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReviewDetailActivity_ViewBinding(ReviewDetailActivity target, View source)
  {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", SubActionBar.class);
  }

  @Override
  public void unbind()
  {
    ReviewDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
  }
}
