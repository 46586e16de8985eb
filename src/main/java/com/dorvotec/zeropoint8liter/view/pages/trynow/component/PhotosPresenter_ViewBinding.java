/*
 * ButterKnife binding for PhotosPresenter. It assigns the list, add-photo button and hint fields
 * and wires the add button's clicks to onClickAddButton. unbind nulls the fields and detaches that
 * listener, using the view kept in addPhotoView.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class PhotosPresenter_ViewBinding implements Unbinder {
  private PhotosPresenter target;

  /**
   * Kept so that unbind can remove the click listener after the target's fields are cleared.
   */
  private View addPhotoView;

  public PhotosPresenter_ViewBinding(final PhotosPresenter target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // One lookup serves both the field and the click method, which is why the message names both.
    view = Utils.findRequiredView(source, R.id.ibtn_add_photo, "field 'ibAddPhoto' and method 'onClickAddButton'");
    target.ibAddPhoto = Utils.castView(view, R.id.ibtn_add_photo, "field 'ibAddPhoto'", ImageButton.class);
    addPhotoView = view;
    // DebouncingOnClickListener drops further clicks until the next frame, so a double tap starts
    // only one permission check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddButton();
      }
    });
    target.tvApplyPhotoMsg = Utils.findRequiredViewAsType(source, R.id.tv_apply_photo_msg, "field 'tvApplyPhotoMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotosPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.ibAddPhoto = null;
    target.tvApplyPhotoMsg = null;

    // Without this line the button would keep a listener that calls into the released presenter.
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
  }
}
