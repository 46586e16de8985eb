/*
 * Fills a titled section with two tables, one of price rows and one of address rows. The
 * constructor binds tvTitle, then populate sets the title, hands each list to a new
 * TableLayoutPresenter for its table, and shows the view.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.component;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.model.DetailItem;
import com.dorvotec.zeropoint8liter.view.common.component.TableLayoutPresenter;

import java.util.ArrayList;

public class SeperateTablePresenter {
    private View view;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    public SeperateTablePresenter(View view, String title, ArrayList<DetailItem> priceItems, ArrayList<DetailItem> addressItems) {
        ButterKnife.bind(this, view);

        this.view = view;

        populate(title, priceItems, addressItems);
    }

    private void populate(String title, ArrayList<DetailItem> priceItems, ArrayList<DetailItem> addressItems) {
        tvTitle.setText(title);

        // The tables are found directly with ButterKnife.findById. Neither TableLayoutPresenter is
        // kept in a field, so this class does not redraw them if the lists change later.
        new TableLayoutPresenter((TableLayout) ButterKnife.findById(view, R.id.table_layout_price), priceItems, -1, 10);
        new TableLayoutPresenter((TableLayout) ButterKnife.findById(view, R.id.table_layout_address), addressItems, -1, 10);

        view.setVisibility(View.VISIBLE);
    }
}
