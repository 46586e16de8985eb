/*
 * Shows an editor's choice list: one header row describing the product and the campaign result,
 * then square tiles with each chosen member's image. The header is a string map read in
 * onBindHeaderViewHolder through the keys productName, campaignCode, memberResult and competition.
 * Items are Member objects, and tapping a tile passes the member's id to the action set with
 * setAction. This adapter creates no footer holder, and recycled tiles have their image load
 * cleared.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.Member;

import java.util.HashMap;

import rx.functions.Action1;

public class EditorChoiceAdapter extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder, HashMap<String, String>, Member, Void> {

    /**
     * Receives the tapped member's id; while it is null, taps do nothing.
     */
    private Action1<String> action;

    public void setAction(Action1<String> action) {
        this.action = action;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = getInflater(parent);
        View view = inflater.inflate(R.layout.item_editor_choice_about, parent, false);
        return new EditorHeaderHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = getInflater(parent);
        View view = inflater.inflate(R.layout.item_editor_choice, parent, false);
        // Each tile is a square a quarter of the parent's width: a 1080-pixel-wide list gives 270
        // by 270 tiles. The parent must already be laid out, or the width reads 0.
        view.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() / 4, parent.getWidth() / 4));
        return new EditorHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        HashMap<String, String> header = getHeader();
        EditorHeaderHolder headerHolder = (EditorHeaderHolder) holder;
        headerHolder.productName.setText(header.get("productName"));
        String campaignCode = header.get("campaignCode");
        // A missing or empty campaignCode leaves the title and result texts unchanged; otherwise
        // the value must name an ApiEnums.CampaignCode constant, or valueOf throws
        // IllegalArgumentException.
        if (!TextUtils.isEmpty(campaignCode)) {
            ApiEnums.CampaignCode code = ApiEnums.CampaignCode.valueOf(campaignCode);
            switch (code) {
                // Before and during the campaign, the header shows the same title and
                // pending-result text.
                case BEFORE:
                case DOING:
                    headerHolder.tvTitle.setText(R.string.title_editor_choice_before);
                    headerHolder.resultView.setText(R.string.text_editor_choice_result_before);
                    break;
                case AFTER:
                    headerHolder.tvTitle.setText(R.string.title_editor_choice_after);
                    // In the AFTER case, memberResult must name a TryResultCode constant: WIN
                    // shows the competition value formatted into the success text, FAIL shows the
                    // failure text, and any other constant shows the waiting-for-coupon text.
                    ApiEnums.TryResultCode tryResultCode = ApiEnums.TryResultCode.valueOf(header.get("memberResult"));
                    if (tryResultCode == ApiEnums.TryResultCode.WIN) {
                        headerHolder.resultView.setText(String.format(headerHolder.context.getString(R.string.text_editor_choice_result_success), header.get("competition")));
                    } else if (tryResultCode == ApiEnums.TryResultCode.FAIL) {
                        headerHolder.resultView.setText(headerHolder.context.getString(R.string.text_editor_choice_result_fail));
                    } else {
                        headerHolder.resultView.setText(headerHolder.context.getString(R.string.tv_wait_couponissue));
                    }
                    break;
            }
        }
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Member item = getItem(position);
        EditorHolder editorHolder = (EditorHolder) holder;
        // Members with no image, or with an empty image URL, get the bundled default picture
        // instead.
        if (item.getMemberImage() != null && !TextUtils.isEmpty(item.getMemberImage().getUrl())) {
            ImageWrapper.loadWithCrossFadeAndCenterCrop(editorHolder.context, item.getMemberImage().getUrl(), editorHolder.imageView);
        } else {
            ImageWrapper.loadWithCrossFadeAndCenterCrop(editorHolder.context, R.drawable.editors_choice_img, editorHolder.imageView);
        }

        // The listener captures this position's member and is replaced on every bind, so a reused
        // holder reports the current member's id.
        editorHolder.itemView.setOnClickListener(v -> {
            if (action != null) {
                action.call(item.getMemberId());
            }
        });
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void onViewAttached(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected void onViewDetached(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected void onViewHolderRecycled(RecyclerView.ViewHolder holder) {
        // Only item tiles hold images; the pending load is cancelled and the drawable dropped so a
        // reused tile never shows the previous member's picture.
        if (holder != null && holder instanceof EditorHolder) {
            ImageWrapper.clear(((EditorHolder) holder).imageView);
            ((EditorHolder) holder).imageView.setImageDrawable(null);
        }
        super.onViewHolderRecycled(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // The header reports type -2 and every other row reports its own position, so each item
        // row has a distinct view type and holders are reused only for the same position.
        if (this.isHeaderPosition(position)) {
            return -2;
        }

        return position;
    }

    @Override
    public void addItem(Member item) {
        super.addItem(item);
        // A full refresh follows each single insertion, so every visible row rebinds.
        notifyDataSetChanged();
    }

    private LayoutInflater getInflater(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext());
    }

    class EditorHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private Context context;

        @BindView(R.id.iv_editor)
        ImageView imageView;

        private EditorHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
            // Caches the item view's context for ImageWrapper loads in onBindItemViewHolder.
            this.context = itemView.getContext();
        }
    }

    class EditorHeaderHolder extends RecyclerView.ViewHolder {

        private Context context;

        @BindView(R.id.tv_editor_choice_product_name)
        TextView productName;

        @BindView(R.id.tv_editor_choice_result)
        TextView resultView;

        @BindView(R.id.tv_editor_choice_title)
        TextView tvTitle;

        private EditorHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Caches the item view's context, which onBindHeaderViewHolder uses to read the result
            // strings.
            this.context = itemView.getContext();
        }
    }
}
