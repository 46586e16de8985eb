/*
 * Wires the views of a search result row into a SearchItemHolder and routes taps on the image,
 * name, price and ask views to the holder's clickItem method. The constructor looks up each
 * required view in the inflated row and casts it to the field's type. It also keeps a private
 * reference to each clickable view so that unbind can later detach its listener. unbind nulls the
 * holder's view fields and the listeners, and a second call throws IllegalStateException.
 */
package com.dorvotec.zeropoint8liter.view.pages.search.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.NumberTextView;

public class SearchItemHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private SearchItemHolder target;

  /**
   * Held only so unbind can remove this view's click listener, like the three view fields below.
   */
  private View viewIvImage;

  private View viewTvName;

  private View viewTvPrice;

  private View viewTvAsk;

  public SearchItemHolder_ViewBinding(final SearchItemHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent from
    // source, so a layout missing a bound view fails at bind time rather than later through a null
    // field.
    target.rlImageArea = Utils.findRequiredView(source, R.id.rlImageArea, "field 'rlImageArea'");
    view = Utils.findRequiredView(source, R.id.search_item_ivImage, "field 'ivImage' and method 'clickItem'");
    target.ivImage = Utils.castView(view, R.id.search_item_ivImage, "field 'ivImage'", ImageView.class);
    viewIvImage = view;
    // The debouncing listener ignores repeat taps until the main thread re-enables clicks, so a
    // quick double tap calls clickItem once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem();
      }
    });
    target.ntTextView = Utils.findRequiredViewAsType(source, R.id.ntTextView, "field 'ntTextView'", NumberTextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.search_item_tvRanking, "field 'tvRanking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'clickItem'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    viewTvName = view;
    // A tap on the name, and likewise on the price and ask views below, runs the same clickItem
    // handler as a tap on the image.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrice, "field 'tvPrice' and method 'clickItem'");
    target.tvPrice = Utils.castView(view, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    viewTvPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAsk, "field 'tvAsk' and method 'clickItem'");
    target.tvAsk = Utils.castView(view, R.id.tvAsk, "field 'tvAsk'", TextView.class);
    viewTvAsk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem();
      }
    });
  }

  @Override
  public void unbind() {
    SearchItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlImageArea = null;
    target.ivImage = null;
    target.ntTextView = null;
    target.tvRanking = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvAsk = null;

    // The anonymous listeners capture target, so they are removed before the references are
    // dropped; otherwise views that outlive this binding would still reach the holder.
    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvPrice.setOnClickListener(null);
    viewTvPrice = null;
    viewTvAsk.setOnClickListener(null);
    viewTvAsk = null;
  }
}
