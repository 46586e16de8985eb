/*
 * Finds the four SearchBrandHolder views by id and stores them in its fields, and unbind releases
 * them. findRequiredViewAsType throws if a view is missing or has the wrong type, and the
 * exception message names the field.
 */
package com.dorvotec.zeropoint8liter.view.pages.search.component;

import com.dorvotec.zeropoint8liter.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchBrandHolder_ViewBinding implements Unbinder {
    private SearchBrandHolder target;

    public SearchBrandHolder_ViewBinding(SearchBrandHolder target, View source) {
        this.target = target;

        target.ivImage = Utils.findRequiredViewAsType(source, R.id.search_brand_ivImage, "field 'ivImage'", ImageView.class);
        target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.search_brand_tvBrandName, "field 'tvBrandName'", TextView.class);
        target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.search_brand_tvLikeCount, "field 'tvLikeCount'", TextView.class);
        target.tbFollow = Utils.findRequiredViewAsType(source, R.id.search_brand_tbFollow, "field 'tbFollow'", ToggleButton.class);
    }

    @Override
    public void unbind() {
        SearchBrandHolder target = this.target;
        // A second unbind call fails here, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.tvBrandName = null;
        target.tvLikeCount = null;
        target.tbFollow = null;
    }
}
