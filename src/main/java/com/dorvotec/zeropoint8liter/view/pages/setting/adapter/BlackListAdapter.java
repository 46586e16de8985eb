/*
 * Renders the warning screen as one header row followed by warning messages.
 * HeaderRecyclerViewAdapter sends each position to the header, item or footer create and bind
 * methods. The header data is a string map set by the activity, and items are Message objects
 * shown through MessageListHolder. The header binder parses the map back into an int and a boolean
 * that drive the selected state of two containers, so the map must hold "warningCount",
 * "blackList" and "balckListLabel" before the header is bound.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.adapter;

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
import com.dorvotec.zeropoint8liter.network.model.mypage.Message;
import com.dorvotec.zeropoint8liter.view.pages.message.component.MessageListHolder;
import com.dorvotec.zeropoint8liter.view.pages.trys.adapter.HeaderRecyclerViewAdapter;

import java.util.HashMap;

public class BlackListAdapter extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder, HashMap<String,String>, Message, Void> {


    public class BlackListHeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_warning_cont)
        View vWarningCont;

        @BindView(R.id.tv_warning_count)
        TextView tvWarningCount;

        @BindView(R.id.view_blacklist_cont)
        View vBlackListCont;

        @BindView(R.id.tv_blacklist)
        TextView tvBlackList;

        public Context context;

        public BlackListHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The context is kept to resolve the count format string when the header is bound.
            context = itemView.getContext();
        }
    }


    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View header = getInflater(parent).inflate(R.layout.holder_blacklist_header, parent, false);
        return new BlackListHeaderHolder(header);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = getInflater(parent).inflate(R.layout.holder_warning_list, parent, false);
        return new MessageListHolder(itemView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        HashMap<String, String> header = getHeader();
        BlackListAdapter.BlackListHeaderHolder headerHolder = (BlackListAdapter.BlackListHeaderHolder) holder;
        // Integer.parseInt throws NumberFormatException when the value is null or not numeric; the
        // activity writes String.valueOf of an int here.
        int warnCount = Integer.parseInt(header.get("warningCount"));
        // The selected state marks a count of one or more, and the else branch resets it because a
        // reused header may still carry an earlier selection.
        if (warnCount > 0) {
            headerHolder.vWarningCont.setSelected(true);
        } else {
            headerHolder.vWarningCont.setSelected(false);
        }
        // The count is formatted with ServiceUtil.parsePrice, then placed into the
        // warring_count_string format.
        headerHolder.tvWarningCount.setText(String.format(headerHolder.context.getString(R.string.warring_count_string), ServiceUtil.parsePrice(warnCount)));

        // Boolean.parseBoolean gives true only for "true" in any case, so null or any other text
        // counts as not blacklisted.
        boolean blackList = Boolean.parseBoolean(header.get("blackList"));
        if (blackList) {
            headerHolder.vBlackListCont.setSelected(true);
        } else {
            headerHolder.vBlackListCont.setSelected(false);
        }
        // This lookup key must match the one written by WarningBlacklistActivity.
        headerHolder.tvBlackList.setText(header.get("balckListLabel"));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        Message data = getItem(position);
        MessageListHolder messageListHolder = (MessageListHolder) holder;
        messageListHolder.bind(data);
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void onViewHolderRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void addItem(Message item) {
        // Each add notifies the whole list, so a bulk load redraws once per message.
        super.addItem(item);
        notifyDataSetChanged();
    }

    private LayoutInflater getInflater(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext());
    }


}
