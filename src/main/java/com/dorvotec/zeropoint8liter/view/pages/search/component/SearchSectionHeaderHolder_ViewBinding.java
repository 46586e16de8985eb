/*
 * Looks up the title and count text views in the header row and assigns them to the holder; this
 * binding has no click handlers. unbind nulls both fields and throws IllegalStateException if the
 * binding was already cleared.
 */
package com.dorvotec.zeropoint8liter.view.pages.search.component;

import com.dorvotec.zeropoint8liter.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchSectionHeaderHolder_ViewBinding implements Unbinder {
  private SearchSectionHeaderHolder target;

  public SearchSectionHeaderHolder_ViewBinding(SearchSectionHeaderHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view found is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.search_section_header_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchSectionHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCount = null;
  }
}
