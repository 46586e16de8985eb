/*
 * Connects a MemberReviewHolder to its row views: each required view is looked up by id and cast
 * into the holder's fields. The image view, which is both a field and the click target, gets a
 * debouncing listener that calls clickItem(). unbind() nulls those fields and removes the
 * listener, and throws if called a second time.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class MemberReviewHolder_ViewBinding implements Unbinder {
  private MemberReviewHolder target;

  /**
   * Same view as ivImage, held here so unbind() can detach its listener after the holder's field
   * is cleared.
   */
  private View clickableView;

  @UiThread
  public MemberReviewHolder_ViewBinding(final MemberReviewHolder target, View source) {
    this.target = target;

    View view;
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'clickItem'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberReviewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlImage = null;
    target.ivImage = null;
    target.tvTitle = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
