/*
 * Connects a campaign card holder to the views in its layout and routes taps on the follow toggle
 * to the holder's clickFollow(). The constructor fills the holder's view fields by id and keeps
 * the toggle view so unbind() can detach its listener. unbind() clears every field and the
 * listener, and throws if called again.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.NumberTextView;
import com.dorvotec.zeropoint8liter.view.widget.TimeView;

public class ApplicableCampaignHolder_ViewBinding implements Unbinder {
  private ApplicableCampaignHolder target;

  /**
   * Kept separately from target.tbFollow because unbind() nulls the holder's fields first and
   * still needs the view to remove the listener.
   */
  private View followView;

  public ApplicableCampaignHolder_ViewBinding(ApplicableCampaignHolder target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TimeView.class);
    target.ntvCount = Utils.findRequiredViewAsType(source, R.id.ntv_count, "field 'ntvCount'", NumberTextView.class);
    target.ivBrandThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_brand_thumbnail, "field 'ivBrandThumbnail'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    // Looked up as a plain View first because it serves both the tbFollow field and the click
    // method. The description string names both, so a missing id reports both uses in the
    // exception.
    view = Utils.findRequiredView(source, R.id.tb_follow, "field 'tbFollow' and method 'clickFollow'");
    target.tbFollow = Utils.castView(view, R.id.tb_follow, "field 'tbFollow'", ToggleButton.class);
    followView = view;
    // ButterKnife's debouncing listener lets one click through and drops any further clicks that
    // arrive before it is re-enabled. Rapid double taps therefore do not send two follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFollow();
      }
    });
  }

  @Override
  public void unbind() {
    ApplicableCampaignHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTime = null;
    target.ntvCount = null;
    target.ivBrandThumbnail = null;
    target.tvBrandName = null;
    target.tbFollow = null;

    // Removing the listener drops the anonymous class's link back to the holder, so a view that
    // outlives this binding no longer keeps it reachable.
    followView.setOnClickListener(null);
    followView = null;
  }
}
