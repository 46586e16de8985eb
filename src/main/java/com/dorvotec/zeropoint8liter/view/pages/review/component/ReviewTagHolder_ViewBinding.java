/*
 * Binds ReviewTagHolder's title view and sends its debounced clicks to clickItem; unbind clears
 * the field and the listener, and throws IllegalStateException if it is called a second time.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ReviewTagHolder_ViewBinding implements Unbinder {
  private ReviewTagHolder target;

  private View titleView;

  public ReviewTagHolder_ViewBinding(final ReviewTagHolder target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the layout has no tv_title view, and the cast fails if that view is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'clickItem'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem();
      }
    });
  }

  @Override
  public void unbind() {
    ReviewTagHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    titleView.setOnClickListener(null);
    titleView = null;
  }
}
