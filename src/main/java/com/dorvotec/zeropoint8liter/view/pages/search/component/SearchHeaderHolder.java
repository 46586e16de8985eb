/*
 * Top row of the search list, showing the result count, a no-results view, or nothing.
 */
package com.dorvotec.zeropoint8liter.view.pages.search.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;

public class SearchHeaderHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvResult)
    TextView tvResult;

    @BindView(R.id.vNoResult)
    View vNoResult;

    private Context context;

    public SearchHeaderHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_search_header, parent, false));
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    public void bind(Integer count) {
        // There are three states. Null hides both views, a positive count shows the formatted
        // number inside search_result_count_format, and zero or a negative count shows the
        // no-results view.
        if (count != null) {
            if (count > 0) {
                vNoResult.setVisibility(View.GONE);
                tvResult.setVisibility(View.VISIBLE);
                tvResult.setText(String.format(context.getString(R.string.search_result_count_format), ServiceUtil.parsePrice(count)));
            } else {
                tvResult.setVisibility(View.GONE);
                vNoResult.setVisibility(View.VISIBLE);
                // Clears stale text so a later positive count starts fresh.
                tvResult.setText("");
            }
        } else {
            tvResult.setVisibility(View.GONE);
            vNoResult.setVisibility(View.GONE);
        }
    }

    public void unbind() {

    }
}
