/*
 * Fills RecyclerLoadingHolder's vLoading from the source view and nulls it on unbind, throwing if
 * the view id is absent.
 */
package com.dorvotec.zeropoint8liter.view.common.component;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class RecyclerLoadingHolder_ViewBinding implements Unbinder {
    private RecyclerLoadingHolder target;

    public RecyclerLoadingHolder_ViewBinding(RecyclerLoadingHolder target, View source) {
        this.target = target;

        target.vLoading = Utils.findRequiredView(source, R.id.vLoading, "field 'vLoading'");
    }

    @Override
    public void unbind() {
        RecyclerLoadingHolder target = this.target;
        // Guards against a second unbind, since target is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.vLoading = null;
    }

}
