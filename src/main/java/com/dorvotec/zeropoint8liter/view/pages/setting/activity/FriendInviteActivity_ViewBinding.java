/*
 * Connects a FriendInviteActivity to its layout. The constructor looks up each required view by id
 * under the source view and stores it in the activity's fields. It also routes footer-button
 * clicks to clickFindFriend through a debouncing listener. unbind reverses this by clearing the
 * fields and the button's listener, and it works only once per binding.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class FriendInviteActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private FriendInviteActivity target;

  /**
   * Kept here so unbind can still reach the button to detach its listener after the activity's
   * fields are cleared.
   */
  private View viewFooterButton;

  public FriendInviteActivity_ViewBinding(FriendInviteActivity target) {
    // Searches the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public FriendInviteActivity_ViewBinding(final FriendInviteActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.sa_action_bar, "field 'actionBar'", SubActionBar.class);
    target.vHeaderImage = Utils.findRequiredView(source, R.id.header_image, "field 'vHeaderImage'");
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvHeaderSubTitle = Utils.findRequiredViewAsType(source, R.id.header_sub_title, "field 'tvHeaderSubTitle'", TextView.class);
    target.tvFooterTitle = Utils.findRequiredViewAsType(source, R.id.footer_title, "field 'tvFooterTitle'", TextView.class);
    target.tvFooterSubTitle = Utils.findRequiredViewAsType(source, R.id.footer_sub_title, "field 'tvFooterSubTitle'", TextView.class);
    // One lookup serves both the field, via the cast below, and the click binding.
    view = Utils.findRequiredView(source, R.id.footer_button, "field 'tvFooterButton' and method 'clickFindFriend'");
    target.tvFooterButton = Utils.castView(view, R.id.footer_button, "field 'tvFooterButton'", TextView.class);
    viewFooterButton = view;
    // Debouncing drops a click that comes right after another, so a quick double tap calls
    // clickFindFriend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFindFriend();
      }
    });
    target.llItems = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'llItems'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FriendInviteActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing an activity whose views are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.vHeaderImage = null;
    target.tvHeaderTitle = null;
    target.tvHeaderSubTitle = null;
    target.tvFooterTitle = null;
    target.tvFooterSubTitle = null;
    target.tvFooterButton = null;
    target.llItems = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewFooterButton.setOnClickListener(null);
    viewFooterButton = null;
  }
}
