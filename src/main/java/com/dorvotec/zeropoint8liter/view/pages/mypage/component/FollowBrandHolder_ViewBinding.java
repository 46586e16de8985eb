/*
 * Connects a FollowBrandHolder to its row layout. The constructor looks up each required view by
 * id, casts it into the holder's fields and routes toggle clicks to clickFollow through a
 * debouncing listener, while unbind reverses all of it. The toggle view is also kept in its own
 * field so unbind can remove that listener.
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

public class FollowBrandHolder_ViewBinding implements Unbinder {
  private FollowBrandHolder target;

  private View viewTbFollow;

  public FollowBrandHolder_ViewBinding(final FollowBrandHolder target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    // Looked up once as a plain View so the same reference serves both the field cast and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tb_follow, "field 'tbFollow' and method 'clickFollow'");
    target.tbFollow = Utils.castView(view, R.id.tb_follow, "field 'tbFollow'", ToggleButton.class);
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
    FollowBrandHolder target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvBrandName = null;
    target.tvLikeCount = null;
    target.tbFollow = null;

    viewTbFollow.setOnClickListener(null);
    viewTbFollow = null;
  }
}
