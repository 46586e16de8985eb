/*
 * Fills the two bound fields of WarningBlacklistActivity from its view tree and clears them again
 * on unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * fails when an id is missing or has the wrong view type, and names the field in its message.
 * unbind works once: a second call throws because target is already null.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListView;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class WarningBlacklistActivity_ViewBinding implements Unbinder {
  private WarningBlacklistActivity target;

  @UiThread
  public WarningBlacklistActivity_ViewBinding(WarningBlacklistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarningBlacklistActivity_ViewBinding(WarningBlacklistActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.sub_action_bar, "field 'actionBar'", SubActionBar.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", CommonListView.class);
  }

  @Override
  public void unbind() {
    WarningBlacklistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.commonListView = null;
  }
}
