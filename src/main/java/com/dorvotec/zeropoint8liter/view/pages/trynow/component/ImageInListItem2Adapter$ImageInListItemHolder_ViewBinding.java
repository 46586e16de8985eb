/*
 * ButterKnife binding for the adapter's image row holder. The constructor finds the image, cover,
 * close and add views inside the row and assigns them to the holder. unbind nulls all four and
 * marks the binding as used.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.component;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ImageInListItem2Adapter$ImageInListItemHolder_ViewBinding implements Unbinder {
  private ImageInListItem2Adapter.ImageInListItemHolder target;

  public ImageInListItem2Adapter$ImageInListItemHolder_ViewBinding(ImageInListItem2Adapter.ImageInListItemHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    // vCover is fetched as a plain View, so unlike the other three it gets no type check.
    target.vCover = Utils.findRequiredView(source, R.id.v_cover, "field 'vCover'");
    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ibtn_close, "field 'ibClose'", ImageButton.class);
    target.ibAdd = Utils.findRequiredViewAsType(source, R.id.ibtn_add, "field 'ibAdd'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ImageInListItem2Adapter.ImageInListItemHolder target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.vCover = null;
    target.ibClose = null;
    target.ibAdd = null;
  }
}
