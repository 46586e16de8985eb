/*
 * Connects the holder's view fields to views in the inflated tile by id and routes thumbnail taps
 * to clickItem(). unbind() undoes all of it, and the holder must not use these fields afterwards.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ReviewWriteProductHolder_ViewBinding implements Unbinder {
  private ReviewWriteProductHolder target;

  private View thumbView;

  public ReviewWriteProductHolder_ViewBinding(final ReviewWriteProductHolder target, View source) {
    this.target = target;

    View view;
    target.rlArea = Utils.findRequiredViewAsType(source, R.id.rlArea, "field 'rlArea'", RelativeLayout.class);
    // The thumbnail is both a field and the click target, so it is looked up once and cast.
    view = Utils.findRequiredView(source, R.id.ivThumb, "field 'ivThumb' and method 'clickItem'");
    target.ivThumb = Utils.castView(view, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
    // The view is kept here so unbind() can detach its listener after the holder's fields are set
    // to null.
    thumbView = view;
    // The debouncing listener drops rapid repeated taps, so one quick double tap triggers
    // clickItem() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewWriteProductHolder target = this.target;
    // A second unbind() throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlArea = null;
    target.ivThumb = null;
    target.tvTitle = null;

    thumbView.setOnClickListener(null);
    thumbView = null;
  }
}
