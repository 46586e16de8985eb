/*
 * Linear layout manager that answers every focus search with the view that already has focus, so
 * directional navigation never moves focus to another child.
 */
package com.dorvotec.zeropoint8liter.view.common.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

public class KeepFocusLinearLayoutManager extends LinearLayoutManager {

    public KeepFocusLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        return focused;
    }
}
