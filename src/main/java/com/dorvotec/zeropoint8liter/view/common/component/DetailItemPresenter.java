/*
 * Builds a detail section with an optional title, a table of DetailItem rows made by
 * TableLayoutPresenter, and an optional footer view added after the rows. It hides the whole
 * section when there is nothing to show. Everything runs in the constructor through setUp and then
 * render, so each instance renders once.
 */
package com.dorvotec.zeropoint8liter.view.common.component;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.model.DetailItem;

import java.util.ArrayList;

public class DetailItemPresenter {

    private View rootView;
    private ArrayList<DetailItem> items;
    private String title;
    private int tableStyle;
    private View footerView;

    @BindView(R.id.tlDetailItems)
    TableLayout tlDetailItems;

    private TextView titleView;

    /**
     * Uses tableStyle -2 and no footer.
     */
    public DetailItemPresenter(View rootView, ArrayList<DetailItem> items, String title) {
        setUp(rootView, items, title, -2, null);
    }

    public DetailItemPresenter(View rootView, ArrayList<DetailItem> items, String title, int tableStyle, View footerView) {
        setUp(rootView, items, title, tableStyle, footerView);
    }

    private void setUp(View rootView, ArrayList<DetailItem> items, String title, int tableStyle, View footerView) {
        // Must come before render, which uses tlDetailItems.
        ButterKnife.bind(this, rootView);
        this.rootView = rootView;
        this.items = items;
        this.title = title;
        this.tableStyle = tableStyle;
        this.footerView = footerView;
        titleView = (TextView) rootView.findViewById(R.id.tvDetailItemsTitle);
        render();
    }

    private void render() {
        // The section is hidden only when there are no items and also no title and no footer.
        // Empty items with the title "Info" still show the title above an empty table.
        if (items == null || items.isEmpty()) {
            if (title == null && footerView == null) {
                rootView.setVisibility(View.GONE);
                return;
            }
        }

        if (title != null) {
            titleView.setText(title);
        }

        // Built only for its effect and not kept; items may be null or empty here when a title or
        // footer is present.
        new TableLayoutPresenter(tlDetailItems, items, tableStyle);

        if (footerView != null) {
            // Added after the rows, so it appears last; a footer view that already has a parent
            // makes addView throw IllegalStateException.
            tlDetailItems.addView(footerView);
        }

        // Set visible on purpose, as the counterpart of the GONE branch above.
        rootView.setVisibility(View.VISIBLE);
    }
}
