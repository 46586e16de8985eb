/*
 * Assigns the background view, progress bar and message text view of LoadingDialog from a view
 * tree, throwing when an id is absent or a view has the wrong type. unbind sets all three fields
 * to null.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.support.design.R;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoadingDialog_ViewBinding implements Unbinder {
  private LoadingDialog target;

  public LoadingDialog_ViewBinding(LoadingDialog target) {
    // The decor view is searched, so the dialog's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    this.target = target;

    target.vBackground = Utils.findRequiredView(source, com.dorvotec.zeropoint8liter.R.id.background, "field 'vBackground'");
    target.pbProgress = Utils.findRequiredViewAsType(source, com.dorvotec.zeropoint8liter.R.id.progressBar, "field 'pbProgress'", ProgressBar.class);
    // This id comes from the imported R class of the support design library, while the two above
    // use the app's R.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the first unbind succeeds; a second one throws.
    this.target = null;

    target.vBackground = null;
    target.pbProgress = null;
    target.tvMessage = null;
  }
}
