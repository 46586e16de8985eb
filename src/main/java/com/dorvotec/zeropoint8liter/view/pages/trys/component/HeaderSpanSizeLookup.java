/*
 * Makes header and footer cells of a grid RecyclerView span the whole row, while every other cell
 * takes one span.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.component;

import android.support.v7.widget.GridLayoutManager;

import com.dorvotec.zeropoint8liter.view.pages.trys.adapter.HeaderRecyclerViewAdapter;

/**
 * 그리드 헤더 사이즈.
 */

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final HeaderRecyclerViewAdapter adapter;
    private final GridLayoutManager layoutManager;

    public HeaderSpanSizeLookup(HeaderRecyclerViewAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int i) {
        boolean isSpan = adapter.isHeaderPosition(i) || adapter.isFooterPosition(i);

        // Example: with a span count of 3, header and footer return 3 and items return 1.
        return isSpan ? layoutManager.getSpanCount() : 1;
    }
}
