/*
 * Ties a MemberActivityHolder to its activity row. The constructor resolves the profile image,
 * date, message and follow toggle by id into the holder's fields and sends debounced toggle clicks
 * to clickFollow. unbind nulls the fields, detaches the toggle listener and refuses a second call.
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

public class MemberActivityHolder_ViewBinding implements Unbinder {
  private MemberActivityHolder target;

  private View viewTbFollow;

  /**
   * The required lookups throw when a view id is absent from the inflated layout, so removing any
   * of these ids from the layout breaks construction.
   */
  public MemberActivityHolder_ViewBinding(final MemberActivityHolder target, View source) {
    this.target = target;

    View view;
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.activity_iv_profile, "field 'ivProfile'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_tb_follow, "field 'tbFollow' and method 'clickFollow'");
    target.tbFollow = Utils.castView(view, R.id.activity_tb_follow, "field 'tbFollow'", ToggleButton.class);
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
    MemberActivityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfile = null;
    target.tvDate = null;
    target.tvMessage = null;
    target.tbFollow = null;

    // The listener holds the holder, so removing it lets the holder be released even while the
    // toggle view lives on.
    viewTbFollow.setOnClickListener(null);
    viewTbFollow = null;
  }
}
