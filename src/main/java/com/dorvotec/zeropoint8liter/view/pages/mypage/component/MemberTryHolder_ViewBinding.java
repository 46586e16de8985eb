/*
 * Connects a MemberTryHolder to its row views: each required view, including the custom TimeView,
 * is looked up by id, cast and stored in the holder. The delivery button also gets a debouncing
 * listener that calls clickDelivery(). unbind() can run once; it nulls the six view fields and
 * removes that listener, and a second call throws IllegalStateException.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.TimeView;

public class MemberTryHolder_ViewBinding implements Unbinder {
  private MemberTryHolder target;

  /**
   * Same view as ibDelivery, held so unbind() can detach its listener after the holder's field has
   * been nulled.
   */
  private View deliveryView;

  @UiThread
  public MemberTryHolder_ViewBinding(final MemberTryHolder target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TimeView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_delivery, "field 'ibDelivery' and method 'clickDelivery'");
    target.ibDelivery = Utils.castView(view, R.id.ib_delivery, "field 'ibDelivery'", ImageButton.class);
    deliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelivery();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberTryHolder target = this.target;
    // Throws on a second unbind instead of working on a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTime = null;
    target.tvState = null;
    target.tvTitle = null;
    target.tvType = null;
    target.ibDelivery = null;

    deliveryView.setOnClickListener(null);
    deliveryView = null;
  }
}
