/*
 * Binds CustomGalleryActivity's action bar, gallery and done button to views found by id under a
 * root view, which defaults to the window's decor view. The done button's clicks are routed to
 * clickDone through a debouncing listener. The button is kept in doneView so unbind can remove
 * that listener after the activity's fields have been cleared.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.GalleryView;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class CustomGalleryActivity_ViewBinding implements Unbinder {
  private CustomGalleryActivity target;

  /**
   * Kept separately from target so the click listener can still be removed after target is set to
   * null.
   */
  private View doneView;

  public CustomGalleryActivity_ViewBinding(CustomGalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomGalleryActivity_ViewBinding(CustomGalleryActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.sub_action_bar, "field 'actionBar'", SubActionBar.class);
    target.galleryView = Utils.findRequiredViewAsType(source, R.id.gallery_view, "field 'galleryView'", GalleryView.class);
    // A single lookup serves both the field and the click binding, so a missing button fails with
    // a message naming both.
    view = Utils.findRequiredView(source, R.id.bt_done, "field 'btDone' and method 'clickDone'");
    target.btDone = Utils.castView(view, R.id.bt_done, "field 'btDone'", TextView.class);
    doneView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so one double tap does not call clickDone twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDone();
      }
    });
  }

  @Override
  public void unbind() {
    CustomGalleryActivity target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.galleryView = null;
    target.btDone = null;

    // Removing the listener means later clicks on the button no longer reach the activity.
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
