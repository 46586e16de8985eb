/*
 * Fills the background and message fields of WebLayerNotiDialog from its layout. No click
 * listeners are set here, because the dialog subscribes to background clicks itself.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class WebLayerNotiDialog_ViewBinding implements Unbinder {
  private WebLayerNotiDialog target;

  public WebLayerNotiDialog_ViewBinding(WebLayerNotiDialog target) {
    // Searches from the window's decor view, so lookups cover the whole dialog content.
    this(target, target.getWindow().getDecorView());
  }

  public WebLayerNotiDialog_ViewBinding(WebLayerNotiDialog target, View source) {
    this.target = target;

    target.background = Utils.findRequiredView(source, R.id.bg, "field 'background'");
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    WebLayerNotiDialog target = this.target;
    // A second unbind() throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.tvMsg = null;
  }
}
