/*
 * Wires a FollowMemberHolder to its layout. Each bound field is filled from a required view found
 * by id, and the follow toggle's clicks are routed to clickFollow through a debouncing listener.
 * unbind nulls the fields and removes that listener, and it may run only once per binding.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class FollowMemberHolder_ViewBinding implements Unbinder {
  private FollowMemberHolder target;

  private View viewTbFollow;

  public FollowMemberHolder_ViewBinding(final FollowMemberHolder target, View source) {
    this.target = target;

    View view;
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.follow_member_iv_profile, "field 'ivProfile'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.follow_member_tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // The toggle is looked up once and reused for both the field cast and the listener, then kept
    // in viewTbFollow so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.follow_member_tb_follow, "field 'tbFollow' and method 'clickFollow'");
    target.tbFollow = Utils.castView(view, R.id.follow_member_tb_follow, "field 'tbFollow'", ToggleButton.class);
    viewTbFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFollow();
      }
    });
  }

  @Override
  public void unbind() {
    FollowMemberHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfile = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tbFollow = null;

    // Removing the listener breaks the view's reference back to the holder through the anonymous
    // listener.
    viewTbFollow.setOnClickListener(null);
    viewTbFollow = null;
  }
}
