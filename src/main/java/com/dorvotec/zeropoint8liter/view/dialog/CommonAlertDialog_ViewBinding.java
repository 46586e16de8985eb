/*
 * Assigns the four view fields of CommonAlertDialog by looking up their ids in a view tree. Each
 * lookup throws when the id is absent or the view is not a TextView. unbind releases the fields.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class CommonAlertDialog_ViewBinding implements Unbinder {
  private CommonAlertDialog target;

  public CommonAlertDialog_ViewBinding(CommonAlertDialog target) {
    // Uses the window's decor view, so the dialog's content view must already be set for the
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public CommonAlertDialog_ViewBinding(CommonAlertDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'btCancel'", TextView.class);
    target.btDone = Utils.findRequiredViewAsType(source, R.id.bt_done, "field 'btDone'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonAlertDialog target = this.target;
    // unbind works once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.btCancel = null;
    target.btDone = null;
  }
}
