/*
 * Fills the six view fields of an SNS row holder by resource ID when the holder is built, and
 * nulls them on unbind. The constructor must be given the row's own itemView as the source. Unbind
 * works once: it clears the stored holder first, so a later call throws IllegalStateException.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.SnsButton;

public class SnsLinkageAdapter$ReviewSnsHolder_ViewBinding implements Unbinder {
  private SnsLinkageAdapter.ReviewSnsHolder target;

  public SnsLinkageAdapter$ReviewSnsHolder_ViewBinding(SnsLinkageAdapter.ReviewSnsHolder target,
      View source) {
    this.target = target;

    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    target.tvSNSName = Utils.findRequiredViewAsType(source, R.id.tv_sns_name, "field 'tvSNSName'", TextView.class);
    // Cast to the app's SnsButton widget, so the bt_link view in the row layout must be of that
    // class for the lookup to succeed.
    target.btLink = Utils.findRequiredViewAsType(source, R.id.bt_link, "field 'btLink'", SnsButton.class);
    target.tvPassed = Utils.findRequiredViewAsType(source, R.id.tv_passed, "field 'tvPassed'", TextView.class);
    target.tvFollowerConditionMyCount = Utils.findRequiredViewAsType(source, R.id.tv_follower_condition_my_count, "field 'tvFollowerConditionMyCount'", TextView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    SnsLinkageAdapter.ReviewSnsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfile = null;
    target.tvSNSName = null;
    target.btLink = null;
    target.tvPassed = null;
    target.tvFollowerConditionMyCount = null;
    target.vDivider = null;
  }
}
