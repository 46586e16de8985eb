/*
 * Links a LikeHolder to its tile layout. The constructor finds the container, image and title
 * views by id and attaches a debouncing click listener to the image that calls clickItem. unbind
 * clears those fields and the listener, and it throws if the binding was already cleared.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class LikeHolder_ViewBinding implements Unbinder {
  private LikeHolder target;

  private View viewIvImage;

  public LikeHolder_ViewBinding(final LikeHolder target, View source) {
    this.target = target;

    View view;
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_Image, "field 'rlImage'", RelativeLayout.class);
    // The image is both a field and the click target, so it is found once and kept in viewIvImage
    // for unbind.
    view = Utils.findRequiredView(source, R.id.product_square_iv_image, "field 'ivImage' and method 'clickItem'");
    target.ivImage = Utils.castView(view, R.id.product_square_iv_image, "field 'ivImage'", ImageView.class);
    viewIvImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.product_square_tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LikeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlImage = null;
    target.ivImage = null;
    target.tvTitle = null;

    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
  }
}
