/*
 * Connects FindFriendHolder's fields to the views found by id under source. A lookup throws if a
 * view is missing or has the wrong type. A tb_follow click reaches clickFollow through a
 * debouncing listener. unbind clears the fields and detaches that listener, and it may run only
 * once.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.component;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class FindFriendHolder_ViewBinding implements Unbinder {
  private FindFriendHolder target;

  /**
   * Kept so that unbind can remove the click listener after the holder's field has been cleared.
   */
  private View tbFollowView;

  @UiThread
  public FindFriendHolder_ViewBinding(final FindFriendHolder target, View source) {
    this.target = target;

    View view;
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // One lookup serves both the tbFollow field and the clickFollow handler.
    view = Utils.findRequiredView(source, R.id.tb_follow, "field 'tbFollow' and method 'clickFollow'");
    target.tbFollow = Utils.castView(view, R.id.tb_follow, "field 'tbFollow'", ToggleButton.class);
    tbFollowView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before they reach clickFollow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFollow();
      }
    });
  }

  @Override
  public void unbind() {
    FindFriendHolder target = this.target;
    // A second call throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfile = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tbFollow = null;

    // Detaching the listener stops later clicks from calling into the released holder.
    tbFollowView.setOnClickListener(null);
    tbFollowView = null;
  }
}
