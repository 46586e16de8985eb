/*
 * Connects ImageInListItemHolder's five view fields to the views found by id under source. A
 * lookup throws if a view is missing or has the wrong type. No click handlers are bound here; the
 * holder sets its listeners in bind. unbind clears the fields and may run only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.component;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ImageInListItemHolder_ViewBinding implements Unbinder {
  private ImageInListItemHolder target;

  @UiThread
  public ImageInListItemHolder_ViewBinding(ImageInListItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and checks its class, naming the field in the
    // error it raises.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.bSelected = Utils.findRequiredViewAsType(source, R.id.delete_b, "field 'bSelected'", TextView.class);
    target.ibClose = Utils.findRequiredViewAsType(source, R.id.b_close, "field 'ibClose'", ImageButton.class);
    target.tvRepresent = Utils.findRequiredViewAsType(source, R.id.tv_represent, "field 'tvRepresent'", TextView.class);
    target.ibAdd = Utils.findRequiredViewAsType(source, R.id.b_add, "field 'ibAdd'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ImageInListItemHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.bSelected = null;
    target.ibClose = null;
    target.tvRepresent = null;
    target.ibAdd = null;
  }
}
