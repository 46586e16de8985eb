/*
 * Looks up the footer holder's two title texts and its contact-connect view in the inflated footer
 * row, and clears all three on unbind. The stored holder is nulled before the fields, so a
 * repeated unbind throws instead of running twice.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class SnsLinkageAdapter$ReviewSnsFooterHolder_ViewBinding implements Unbinder {
  private SnsLinkageAdapter.ReviewSnsFooterHolder target;

  public SnsLinkageAdapter$ReviewSnsFooterHolder_ViewBinding(
      SnsLinkageAdapter.ReviewSnsFooterHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCheckTitle = Utils.findRequiredViewAsType(source, R.id.tv_check_title, "field 'tvCheckTitle'", TextView.class);
    // Bound as a plain View without a cast, since the adapter only sets its click listener and its
    // selected and enabled states.
    target.vContactConnect = Utils.findRequiredView(source, R.id.v_contact_connect, "field 'vContactConnect'");
  }

  @Override
  public void unbind() {
    SnsLinkageAdapter.ReviewSnsFooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCheckTitle = null;
    target.vContactConnect = null;
  }
}
