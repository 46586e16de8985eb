/*
 * Looks up the loading view of a SearchFooterHolder by id and sets its field, throwing if the
 * layout lacks that view. unbind clears the field and fails on a second call.
 */
package com.dorvotec.zeropoint8liter.view.pages.search.component;

import com.dorvotec.zeropoint8liter.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchFooterHolder_ViewBinding implements Unbinder {
    private SearchFooterHolder target;

    public SearchFooterHolder_ViewBinding(SearchFooterHolder target, View source) {
        this.target = target;

        target.vLoading = Utils.findRequiredView(source, R.id.vLoading, "field 'vLoading'");
    }

    @Override
    public void unbind() {
        SearchFooterHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vLoading = null;
    }
}
