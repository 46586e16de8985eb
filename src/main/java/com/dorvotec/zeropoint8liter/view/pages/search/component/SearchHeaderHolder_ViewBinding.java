/*
 * Sets the result text view and no-results view of a SearchHeaderHolder from the source layout by
 * id, throwing if either is missing. unbind nulls both fields and throws IllegalStateException if
 * called again.
 */
package com.dorvotec.zeropoint8liter.view.pages.search.component;

import com.dorvotec.zeropoint8liter.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchHeaderHolder_ViewBinding implements Unbinder {
    private SearchHeaderHolder target;

    public SearchHeaderHolder_ViewBinding(SearchHeaderHolder target, View source) {
        this.target = target;

        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
        target.vNoResult = Utils.findRequiredView(source, R.id.vNoResult, "field 'vNoResult'");
    }

    @Override
    public void unbind() {
        SearchHeaderHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.tvResult = null;
        target.vNoResult = null;
    }
}
