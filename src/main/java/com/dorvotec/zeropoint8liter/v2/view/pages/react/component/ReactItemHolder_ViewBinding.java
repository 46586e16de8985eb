/*
 * Connects the holder's four view fields to views looked up by id in the row, and routes debounced
 * clicks on the follow toggle to clickFollow. The constructor throws if a required view is missing
 * or has the wrong type. unbind nulls the fields and detaches the listener, and it works only
 * once; a second call throws.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.react.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ReactItemHolder_ViewBinding implements Unbinder {
  private ReactItemHolder target;

  /**
   * Kept so that unbind can still remove the click listener after the holder's fields are cleared.
   */
  private View tbFollowView;

  public ReactItemHolder_ViewBinding(ReactItemHolder target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_follow, "field 'tbFollow' and method 'clickFollow'");
    target.tbFollow = Utils.castView(view, R.id.tb_follow, "field 'tbFollow'", ToggleButton.class);
    tbFollowView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before clickFollow is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFollow();
      }
    });
  }

  @Override
  public void unbind() {
    ReactItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any further unbind call fails the null check above.
    this.target = null;

    target.ivImage = null;
    target.tvMessage = null;
    target.tvTime = null;
    target.tbFollow = null;

    tbFollowView.setOnClickListener(null);
    tbFollowView = null;
  }
}
