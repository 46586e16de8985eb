/*
 * Wires a brand presenter to its layout. The constructor looks up the logo, name, info and follow
 * views by id and stores them in the presenter's fields. It also routes clicks on the logo and on
 * the follow toggle to clickBrand and clickFollow. unbind reverses all of this and may run only
 * once.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ItemDetailBrandPresenter_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ItemDetailBrandPresenter target;

  /**
   * Kept so unbind can detach the click listener, which refers to the presenter.
   */
  private View viewIvLogo;

  private View viewTbFollow;

  public ItemDetailBrandPresenter_ViewBinding(final ItemDetailBrandPresenter target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without this id fails here with an exception naming the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.ivLogo, "field 'ivLogo' and method 'clickBrand'");
    target.ivLogo = Utils.castView(view, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    viewIvLogo = view;
    // The debouncing listener collapses rapid repeated taps into one clickBrand call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBrand();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tbFollow, "field 'tbFollow' and method 'clickFollow'");
    target.tbFollow = Utils.castView(view, R.id.tbFollow, "field 'tbFollow'", ToggleButton.class);
    viewTbFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFollow();
      }
    });
  }

  @Override
  public void unbind() {
    ItemDetailBrandPresenter target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tbFollow = null;

    // Removing the listeners stops the views from keeping the presenter reachable after unbind.
    viewIvLogo.setOnClickListener(null);
    viewIvLogo = null;
    viewTbFollow.setOnClickListener(null);
    viewTbFollow = null;
  }
}
