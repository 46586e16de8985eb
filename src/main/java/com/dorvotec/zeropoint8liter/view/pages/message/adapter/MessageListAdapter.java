/*
 * Holds the message rows of a RecyclerView in one list, which addItem grows at either end. The
 * first and last items are exposed so callers can page newer or older messages from them, and each
 * row is bound by a MessageListHolder.
 */
package com.dorvotec.zeropoint8liter.view.pages.message.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.model.mypage.Message;
import com.dorvotec.zeropoint8liter.view.pages.message.component.MessageListHolder;

import java.util.ArrayList;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListHolder> {

    private ArrayList<Message> items = new ArrayList<>();

    /**
     * With isFirst the message goes to index 0, otherwise to the end; each call redraws the whole
     * list.
     */
    public void addItem(Message message, boolean isFirst) {
        if (isFirst)
            items.add(0, message);
        else
            items.add(message);
        notifyDataSetChanged();
    }

    public Message getItem(int position) {
        return items.get(position);
    }

    public Message getFirst() {
        // Returns null for an empty list instead of throwing, and MessageListFragment treats that
        // null as having no anchor message.
        return items.size() > 0 ? items.get(0) : null;
    }

    public Message getLast() {
        return items.size() > 0 ? items.get(items.size() - 1) : null;
    }

    @Override
    public MessageListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.layout_message_item, null);
        return new MessageListHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageListHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder created for one row is not reused for
        // another.
        return position;
    }

}
