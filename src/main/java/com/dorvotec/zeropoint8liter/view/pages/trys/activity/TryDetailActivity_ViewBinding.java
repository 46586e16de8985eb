/*
 * Connects the share, white and black buttons to TryDetailActivity's click methods through
 * ButterKnife's debouncing listeners, after super binds the ProductDetailActivity views. unbind
 * reverses this.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ProductDetailActivity_ViewBinding;

public class TryDetailActivity_ViewBinding extends ProductDetailActivity_ViewBinding {
  private TryDetailActivity target;

  private View shareButtonView;

  private View whiteButtonView;

  private View blackButtonView;

  public TryDetailActivity_ViewBinding(TryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TryDetailActivity_ViewBinding(final TryDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the ID, naming the method in its message.
    view = Utils.findRequiredView(source, R.id.share_button, "method 'clickShareButton'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickShareButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.white_button, "method 'clickWhiteButton'");
    whiteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so that clickWhiteButton can read its tag; the black
        // button does the same.
        target.clickWhiteButton(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.black_button, "method 'clickBlackButton'");
    blackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBlackButton(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TryDetailActivity target = this.target;
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    whiteButtonView.setOnClickListener(null);
    whiteButtonView = null;
    blackButtonView.setOnClickListener(null);
    blackButtonView = null;

    // Listeners on this class's views are removed before the superclass releases its own bindings.
    super.unbind();
  }
}
