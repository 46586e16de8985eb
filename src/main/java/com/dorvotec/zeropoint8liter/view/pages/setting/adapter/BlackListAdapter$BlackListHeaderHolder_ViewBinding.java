/*
 * Binds the four header views of BlackListAdapter.BlackListHeaderHolder from the inflated header
 * layout and releases them on unbind. Two fields are plain Views used only for their selected
 * state. The other two are TextViews that take the warning count and the blacklist label. Each
 * lookup must succeed or binding fails with the field name, and unbind nulls target first so a
 * second call throws.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class BlackListAdapter$BlackListHeaderHolder_ViewBinding implements Unbinder {
  private BlackListAdapter.BlackListHeaderHolder target;

  @UiThread
  public BlackListAdapter$BlackListHeaderHolder_ViewBinding(BlackListAdapter.BlackListHeaderHolder target, View source) {
    this.target = target;

    target.vWarningCont = Utils.findRequiredView(source, R.id.view_warning_cont, "field 'vWarningCont'");
    target.tvWarningCount = Utils.findRequiredViewAsType(source, R.id.tv_warning_count, "field 'tvWarningCount'", TextView.class);
    target.vBlackListCont = Utils.findRequiredView(source, R.id.view_blacklist_cont, "field 'vBlackListCont'");
    target.tvBlackList = Utils.findRequiredViewAsType(source, R.id.tv_blacklist, "field 'tvBlackList'", TextView.class);
  }

  @Override
  public void unbind() {
    BlackListAdapter.BlackListHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vWarningCont = null;
    target.tvWarningCount = null;
    target.vBlackListCont = null;
    target.tvBlackList = null;
  }
}
