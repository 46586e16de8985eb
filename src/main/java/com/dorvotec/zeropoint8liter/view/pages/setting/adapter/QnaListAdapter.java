/*
 * Shows question-and-answer entries as an accordion in which at most one entry is expanded.
 * expandedPosition remembers the open index, or -1 for none. A tap collapses any other open entry,
 * toggles the tapped one and redraws the list. Each holder also gets a callback for taps on an
 * HTML answer and a flag that marks the last row.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.pages.setting.component.QnaListHolder;
import com.dorvotec.zeropoint8liter.view.pages.setting.data.AskEx;

import java.util.ArrayList;

import rx.functions.Action1;

public class QnaListAdapter extends RecyclerView.Adapter<QnaListHolder> {


    private ArrayList<AskEx> items = new ArrayList<>();

    private Action1<String> htmlAnswerClickAction;

    /**
     * -1 means no entry is expanded; clear resets it to -1.
     */
    private int expandedPosition = -1;

    public void setHtmlAnswerClickAction(@NonNull Action1<String> action) {
        this.htmlAnswerClickAction = action;
    }

    public void clear() {
        items.clear();
        expandedPosition = -1;
    }

    public AskEx getFirst() {
        return items.size() > 0 ? items.get(0) : null;
    }

    public AskEx getLast() {
        return items.size() > 0 ? items.get(items.size() - 1) : null;
    }

    public void addItem(AskEx item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addItem(AskEx item, int position) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    @Override
    public QnaListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qna_list_item_holder, parent, false);
        return new QnaListHolder(view);
    }

    @Override
    public void onBindViewHolder(QnaListHolder holder, int position) {
        AskEx item = items.get(position);
        holder.bind(item, data -> {

            // For example, with entry 2 open, a tap on entry 5 collapses entry 2, sets
            // expandedPosition to 5 and expands entry 5. Tapping entry 5 again sets
            // expandedPosition to -1 and collapses it.
            if (expandedPosition != -1 && expandedPosition != position) {
                items.get(expandedPosition).setExpand(false);
            }

            // isExpand is read before the toggle below, so it is the state from before the tap.
            if (data.isExpand()) {
                expandedPosition = -1;
            } else {
                expandedPosition = position;
            }


            item.setExpand(!data.isExpand());
            notifyDataSetChanged();
        }, data -> {
            if (htmlAnswerClickAction != null) htmlAnswerClickAction.call(data);
        }, position == items.size() - 1);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

}
