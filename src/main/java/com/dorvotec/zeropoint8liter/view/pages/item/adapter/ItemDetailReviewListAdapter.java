/*
 * Shows product reviews in a RecyclerView, one item_detail_review row per ReviewInfo. Callers fill
 * the list with addItem and empty it with clear, and each of these calls redraws the whole list.
 * onBindViewHolder turns a review into an image, a voter line, the message text and a one-decimal
 * score. A tap on a row passes that row's review to the action given to the constructor.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.model.buy.ReviewInfo;

import java.util.ArrayList;

import rx.functions.Action1;

public class ItemDetailReviewListAdapter extends RecyclerView.Adapter<ItemDetailReviewListAdapter.DetailScoreHolder> {
    /**
     * The list that backs every row position; getItemCount reads its size.
     */
    private ArrayList<ReviewInfo> items = new ArrayList<>();
    /**
     * May be null; the row click handler checks it before calling.
     */
    private Action1<ReviewInfo> itemClickAction;

    public ItemDetailReviewListAdapter(Action1<ReviewInfo> action1) {
        this.itemClickAction = action1;
    }


    public void addItem(ReviewInfo item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    public ReviewInfo getItem(int position) {
        // A position past the end returns null instead of throwing; a negative position still
        // reaches items.get and throws.
        return items.size() > 0 && position < items.size() ? items.get(position) : null;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public DetailScoreHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_review, parent, false);
        return new DetailScoreHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailScoreHolder holder, int position) {
        final ReviewInfo item = items.get(position);
        ImageWrapper.loadWithCrossFadeAndCenterCrop(holder.context, item.getImageUrl(), holder.ivImage);

        // Joins gender, age band and group with " / ", adding the separator only when the buffer
        // already holds text. For example, gender and group with no age give "gender / group".
        StringBuffer buffer = new StringBuffer();
        if(item.getGender() != null) {
            buffer.append(holder.context.getString(item.getGender().getStringResId()));
        }

        if(item.getAge() > 0) {
            if (buffer.length() > 0) {
                buffer.append(" / ");
            }
            // Only the first digit of the age reaches the format string, so an age of 34 passes
            // "3" and an age of 105 passes "1".
            buffer.append(String.format(holder.context.getString(R.string.item_detail_review_voter_age), String.valueOf(item.getAge()).substring(0, 1)));
        }

        if(item.getGroupValue() != null) {
            if (buffer.length() > 0) {
                buffer.append(" / ");
            }
            buffer.append(item.getGroupValue());
        }

        holder.tvVoter.setText(buffer.toString().trim());
        holder.tvMessage.setText(item.getContent());
        // Rounds the score to one decimal, using the default locale's number format.
        holder.tvScore.setText(String.format("%.1f", item.getScore()));

        // The listener is set again on every bind, replacing the one from the row's previous item,
        // so a recycled row reports the review it now shows.
        holder.view.setOnClickListener(v -> {
            if(itemClickAction !=null) {
                itemClickAction.call(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DetailScoreHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_detail_review_image)
        ImageView ivImage;
        @BindView(R.id.tv_item_detail_review_voter)
        TextView tvVoter;
        @BindView(R.id.tv_item_detail_review_message)
        TextView tvMessage;
        @BindView(R.id.tv_item_detail_review_score)
        TextView tvScore;
        public Context context;
        public View view;

        public DetailScoreHolder(View itemView) {
            super(itemView);
            // Fills the annotated view fields from the row view; they are null before this line
            // runs.
            ButterKnife.bind(this, itemView);
            this.context = itemView.getContext();
            this.view = itemView;

        }
    }
}
