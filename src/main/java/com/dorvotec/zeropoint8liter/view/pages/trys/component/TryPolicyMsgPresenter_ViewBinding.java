/*
 * Looks up the title TextView under source and assigns it to the presenter, throwing at once if
 * the id is missing or has another type. unbind clears that field and can run only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class TryPolicyMsgPresenter_ViewBinding implements Unbinder {
  private TryPolicyMsgPresenter target;

  public TryPolicyMsgPresenter_ViewBinding(TryPolicyMsgPresenter target, View source) {
    this.target = target;

    target.tvCampaignPolicyGuideTitle = Utils.findRequiredViewAsType(source, R.id.tv_campaign_policy_guide_title, "field 'tvCampaignPolicyGuideTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TryPolicyMsgPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCampaignPolicyGuideTitle = null;
  }
}
