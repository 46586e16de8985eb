/*
 * Connects a LeaveMemberActivity to its layout. It finds five required views by id and stores them
 * in the activity's fields. Clicks on the reason selector and the done button go to showReasons
 * and leaveMember through debouncing listeners. Both clickable views are also kept here, so unbind
 * can remove their listeners after clearing the activity's fields. A second unbind throws.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.FontEditText;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class LeaveMemberActivity_ViewBinding implements Unbinder {
  private LeaveMemberActivity target;

  private View viewReasonSelector;

  private View viewDone;

  public LeaveMemberActivity_ViewBinding(LeaveMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveMemberActivity_ViewBinding(final LeaveMemberActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.sa_action_bar, "field 'actionBar'", SubActionBar.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_reason_selector, "field 'btReasonSelector' and method 'showReasons'");
    target.btReasonSelector = Utils.castView(view, R.id.bt_reason_selector, "field 'btReasonSelector'", TextView.class);
    viewReasonSelector = view;
    // Debouncing drops a click that follows another too closely, so a double tap opens the reason
    // dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showReasons();
      }
    });
    target.etInputReason = Utils.findRequiredViewAsType(source, R.id.et_input_reason, "field 'etInputReason'", FontEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_done, "field 'btDone' and method 'leaveMember'");
    target.btDone = Utils.castView(view, R.id.bt_done, "field 'btDone'", TextView.class);
    viewDone = view;
    // The same guard on leaveMember means a quick double tap shows a single confirmation alert.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leaveMember();
      }
    });
  }

  @Override
  public void unbind() {
    LeaveMemberActivity target = this.target;
    // Checked before nulling, so a repeated unbind fails fast instead of clearing an already
    // released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.tvNickname = null;
    target.btReasonSelector = null;
    target.etInputReason = null;
    target.btDone = null;

    viewReasonSelector.setOnClickListener(null);
    viewReasonSelector = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
