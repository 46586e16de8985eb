/*
 * Connects PushSettingPresenter's fields to the views found by id under source. A lookup throws if
 * a view is missing or has the wrong type. A v_enabled click reaches clickEnabled, with the
 * clicked view, through a debouncing listener. unbind clears the fields and detaches that
 * listener, and it may run only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.component;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class PushSettingPresenter_ViewBinding implements Unbinder {
  private PushSettingPresenter target;

  /**
   * Kept so that unbind can remove the click listener after the presenter's field has been
   * cleared.
   */
  private View vEnabledView;

  @UiThread
  public PushSettingPresenter_ViewBinding(final PushSettingPresenter target, View source) {
    this.target = target;

    View view;
    // vEnabled is bound as a plain View, so no type check is done. The same view serves both the
    // field and the click handler.
    view = Utils.findRequiredView(source, R.id.v_enabled, "field 'vEnabled' and method 'clickEnabled'");
    target.vEnabled = view;
    vEnabledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on because clickEnabled reads the switch's current selection
        // from it.
        target.clickEnabled(v);
      }
    });
    target.llBasicInfo = Utils.findRequiredViewAsType(source, R.id.ll_basic_info, "field 'llBasicInfo'", LinearLayout.class);
    target.llReviewInfo = Utils.findRequiredViewAsType(source, R.id.ll_review_info, "field 'llReviewInfo'", LinearLayout.class);
    target.llFriendInfo = Utils.findRequiredViewAsType(source, R.id.ll_friend_info, "field 'llFriendInfo'", LinearLayout.class);
    target.llFollowingInfo = Utils.findRequiredViewAsType(source, R.id.ll_following_info, "field 'llFollowingInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PushSettingPresenter target = this.target;
    // A second call throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEnabled = null;
    target.llBasicInfo = null;
    target.llReviewInfo = null;
    target.llFriendInfo = null;
    target.llFollowingInfo = null;

    // Detaching the listener stops later clicks from calling into the released presenter.
    vEnabledView.setOnClickListener(null);
    vEnabledView = null;
  }
}
