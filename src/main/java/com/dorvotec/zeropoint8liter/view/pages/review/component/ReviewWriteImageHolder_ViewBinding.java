/*
 * Connects a ReviewWriteImageHolder to its item layout. The constructor looks up the thumbnail,
 * delete and add views inside source, stores them in the holder's fields, and routes their clicks
 * to clickItem, clickDelete and clickAdd. unbind undoes all of this and may run only once. The
 * private View fields exist only so that unbind can remove the listeners afterwards.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.component;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ReviewWriteImageHolder_ViewBinding implements Unbinder {
  private ReviewWriteImageHolder target;

  private View ivThumbView;

  private View ivDeleteView;

  private View tvAddView;

  public ReviewWriteImageHolder_ViewBinding(final ReviewWriteImageHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the description string names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.iv_item, "field 'ivThumb' and method 'clickItem'");
    target.ivThumb = Utils.castView(view, R.id.iv_item, "field 'ivThumb'", ImageView.class);
    ivThumbView = view;
    // A DebouncingOnClickListener ignores further clicks on any debounced view until the main
    // thread has run the reset it posted after the first click, so a quick double tap calls
    // clickItem only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'clickDelete'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
    target.tvRepresent = Utils.findRequiredView(source, R.id.tv_represent, "field 'tvRepresent'");
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'clickAdd'");
    target.tvAdd = view;
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd();
      }
    });
  }

  @Override
  public void unbind() {
    ReviewWriteImageHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumb = null;
    target.ivDelete = null;
    target.tvRepresent = null;
    target.tvAdd = null;

    // Each anonymous listener holds target, so the listeners are detached as well as the fields
    // nulled; otherwise the views would keep the holder reachable.
    ivThumbView.setOnClickListener(null);
    ivThumbView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
