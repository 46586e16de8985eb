/*
 * Binds the footer holder's vMore and vDivider views from its row and sends debounced taps on
 * vMore to clickItem. unbind clears both fields and the listener, and it throws if called a second
 * time.
 */
package com.dorvotec.zeropoint8liter.view.pages.search.component;

import com.dorvotec.zeropoint8liter.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchSectionFooterHolder_ViewBinding implements Unbinder {
  private SearchSectionFooterHolder target;

  /**
   * Kept so unbind can detach the vMore click listener.
   */
  private View viewVMore;

  public SearchSectionFooterHolder_ViewBinding(final SearchSectionFooterHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vMore, "field 'vMore' and method 'clickItem'");
    target.vMore = view;
    viewVMore = view;
    // Repeat taps are ignored until the main thread re-enables clicks, so one quick double tap
    // reports the collection type once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem();
      }
    });
    // vDivider gets no listener; bind only shows or hides it.
    target.vDivider = Utils.findRequiredView(source, R.id.search_section_footer_vDivider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    SearchSectionFooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMore = null;
    target.vDivider = null;

    viewVMore.setOnClickListener(null);
    viewVMore = null;
  }
}
