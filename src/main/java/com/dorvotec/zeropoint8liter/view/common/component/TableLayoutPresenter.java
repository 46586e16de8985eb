/*
 * Fills a TableLayout with one inflated row per DetailItem as soon as the presenter is
 * constructed. Each row shows the item's text, plus its title when the title is non-empty. Every
 * row after the first gets a top margin converted from dp.
 */
package com.dorvotec.zeropoint8liter.view.common.component;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.model.DetailItem;

import java.util.ArrayList;

public class TableLayoutPresenter {
    private Context context;
    private ArrayList<DetailItem> details;
    private TableLayout table;
    /**
     * -1 means unset: no title width cap, and the default 14dp gap between rows.
     */
    private int maxTitleWidth = -1;
    private int rowMargin = -1;

    public TableLayoutPresenter(TableLayout table,
                                ArrayList<DetailItem> details, int maxTitleWidth) {
        init(table, details, maxTitleWidth, -1);
    }

    public TableLayoutPresenter(TableLayout table,
                                ArrayList<DetailItem> details, int maxTitleWidth, int rowMargin) {
        init(table, details, maxTitleWidth, rowMargin);
    }

    private void init(TableLayout table, ArrayList<DetailItem> details, int maxTitleWidth, int rowMargin) {
        ButterKnife.bind(this, table);
        this.details = details;
        this.context = table.getContext();
        this.table = table;
        this.maxTitleWidth = maxTitleWidth;
        this.rowMargin = rowMargin;
        // The table is rebuilt during construction, so callers get a populated table without any
        // further call.
        populate();
    }


    private void populate() {
        // A null or empty list leaves whatever rows the table already has, because removeAllViews
        // runs only when there are items.
        if(details != null && details.size() > 0) {
            table.removeAllViews();

            for(int i=0; i<details.size(); i++) {
                DetailItem item = details.get(i);
                TableRow row = null;
                // The first row gets -1, which createRow ignores, so it has no top margin.
                if(i == 0) {
                    row = createRow(item, R.layout.row_table, -1);
                }else {
                    if(rowMargin > -1) {
                        // Converts rowMargin from dp to pixels, so rowMargin 8 on a density-2.0
                        // screen gives 16px. A rowMargin of 0 yields 0, which createRow also
                        // skips.
                        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rowMargin, context.getResources().getDisplayMetrics());
                        row = createRow(item, R.layout.row_table, margin);
                    }else {
                        // The default gap is 14dp, for example 28px at density 2.0.
                        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
                        row = createRow(item, R.layout.row_table, margin);
                    }
                }
                // A null item yields no row and is simply skipped.
                if(row != null)
                    table.addView(row);
            }
        }
    }

    private TableRow createRow(DetailItem item, int layout, int topMargin) {
        TableRow row = null;
        if(item != null) {
            row = (TableRow)View.inflate(context, layout, null);
            TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
            // Only positive margins are applied, so both -1 and 0 leave the params' default top
            // margin.
            if(topMargin > 0)
                params.topMargin = topMargin;
            row.setLayoutParams(params);

            // A null or empty title leaves the layout's own tvTitle text in place.
            if(item.getTitle() != null && !item.getTitle().isEmpty()) {
                TextView tvTitle = (TextView)row.findViewById(R.id.tvTitle);
                if(tvTitle != null) {
                    // setMaxWidth takes pixels, so maxTitleWidth is in pixels. A negative value
                    // leaves the width uncapped.
                    if(maxTitleWidth >= 0)
                        tvTitle.setMaxWidth(maxTitleWidth);
                    tvTitle.setText(item.getTitle());
                }
            }
            TextView tvValue = (TextView)row.findViewById(R.id.tvValue);
            // Assumes row_table contains tvValue. The text is set even when getText() is null.
            tvValue.setText(item.getText());
        }
        return row;
    }
}
