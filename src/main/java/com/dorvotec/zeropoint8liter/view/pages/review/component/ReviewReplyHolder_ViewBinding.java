/*
 * Connects a ReviewReplyHolder to its layout: the picture and nickname views get debounced
 * listeners that both call clickProfile, and the content and time views are only assigned. unbind
 * nulls the fields and detaches both listeners; calling it twice throws IllegalStateException.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ReviewReplyHolder_ViewBinding implements Unbinder {
  private ReviewReplyHolder target;

  private View profileView;

  private View nicknameView;

  public ReviewReplyHolder_ViewBinding(final ReviewReplyHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_pcc_profile, "field 'ivProfile' and method 'clickProfile'");
    target.ivProfile = Utils.castView(view, R.id.iv_pcc_profile, "field 'ivProfile'", ImageView.class);
    // Kept so unbind can remove this listener later; nicknameView serves the same purpose.
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pcc_nickname, "field 'tvNickname' and method 'clickProfile'");
    target.tvNickname = Utils.castView(view, R.id.tv_pcc_nickname, "field 'tvNickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProfile();
      }
    });
    // These two views take no clicks, so no reference is stored for unbind.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pcc_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_pcc_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewReplyHolder target = this.target;
    // Nulling target before clearing the fields marks this binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfile = null;
    target.tvNickname = null;
    target.tvContent = null;
    target.tvTime = null;

    // Only the two clickable views have listeners to remove.
    profileView.setOnClickListener(null);
    profileView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
  }
}
