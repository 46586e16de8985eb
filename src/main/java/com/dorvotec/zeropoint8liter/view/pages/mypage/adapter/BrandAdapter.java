/*
 * Feeds a RecyclerView with one brand header row followed by grid cells, one per Heart, on top of
 * HeaderRecyclerViewAdapter, which supplies the header, the items and the header-position check.
 * The host passes the item click action at construction and may set the follow and follower
 * actions later; the listeners attached while binding call whichever action is set at click time.
 * refreshTime stores a time value that each item cell subtracts from its own elapse time, then
 * rebinds all rows. Recycled holders drop their images so a reused cell does not keep an old
 * picture.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.model.mypage.Heart;
import com.dorvotec.zeropoint8liter.view.pages.mypage.data.BrandHeader;
import com.dorvotec.zeropoint8liter.view.pages.trys.adapter.HeaderRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.widget.NumberTextView;
import com.dorvotec.zeropoint8liter.view.widget.TimeView;

import java.text.NumberFormat;

import rx.functions.Action1;

public class BrandAdapter extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder, BrandHeader, Heart, Void> {

    /**
     * Handed to each BrandHolder at bind time and called with that cell's Heart when the cell is
     * tapped.
     */
    private Action1<Heart> itemClickAction;
    /**
     * Both header actions may stay unset; the header listeners check for null on each click, so
     * clicks before a setter is called do nothing.
     */
    private Action1<Boolean> followClickAction;
    private Action1<View> followerClickAction;

    public BrandAdapter(Action1<Heart> itemClickAction) {
        setHasStableIds(false);

        this.itemClickAction = itemClickAction;
    }

    public void setFollowClickAction(Action1<Boolean> action) {
        followClickAction = action;
    }

    public void setFollowerClickAction(Action1<View> action) {
        followerClickAction = action;
    }

    /**
     * Position 0 is the header, so the first Heart sits at position 1; a count of 1 (header only)
     * or 0 returns null.
     */
    public Heart getFirst() {
        if (getItemCount() > 1) {
            return super.getItem(1);
        }
        return null;
    }

    /**
     * With a count of 5 the last Heart is at position 4; a count of 1 means only the header and
     * returns null.
     */
    public Heart getLast() {
        int itemCount;
        if ((itemCount = getItemCount()) > 1) {
            return super.getItem(itemCount - 1);
        }
        return null;
    }

    /**
     * Read by the inner BrandHolder class while binding, to compute each cell's remaining time.
     */
    private long currentTime;
    public void refreshTime(long time) {
        currentTime = time;
        // Rebinding every row is how a new time value reaches the visible timers.
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup header, int viewType) {
        // Inflated against the parent without attaching it, so the layout's own params are kept.
        View view = LayoutInflater.from(header.getContext()).inflate(R.layout.component_brand_header, header, false);
        return new BrandHeaderHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the params are set by hand below: full width and a fixed
        // height taken from the dimension, which gives every cell the same height.
        View view = View.inflate(parent.getContext(), R.layout.component_grid_image, null);
        int size = parent.getResources().getDimensionPixelSize(R.dimen.most_hurted_size);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, size));
        // Any padding from the inflated layout is removed.
        view.setPadding(0, 0, 0, 0);

        return new BrandHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrandHeader brandHeader = getHeader();

        BrandHeaderHolder brandHeaderHolder = (BrandHeaderHolder) holder;

        ImageWrapper.loadWithCrossFade(brandHeaderHolder.context, brandHeader.getBrandImage(), brandHeaderHolder.imageView);

        if (brandHeader.isFollowing()) {
            brandHeaderHolder.tbFollow.setChecked(true);
        } else {
            brandHeaderHolder.tbFollow.setChecked(false);
        }

        // NumberFormat groups digits using the default locale; in an English locale, for example,
        // 12345 shows as "12,345".
        brandHeaderHolder.tvItemCount.setText(NumberFormat.getInstance().format(brandHeader.getItemCount()));

        // The listener is replaced on every bind, and the action receives the follower layout
        // view.
        brandHeaderHolder.llFollower.setOnClickListener((View v) -> {
            if (null != followerClickAction) {
                followerClickAction.call(brandHeaderHolder.llFollower);
            }
        });

        brandHeaderHolder.tvFollowerCount.setText(NumberFormat.getInstance().format(brandHeader.getFollwerCount()));

        // Passes the inverse of the toggle's checked state as read when the listener runs; the
        // header's following flag sets the checked state again on the next bind.
        brandHeaderHolder.tbFollow.setOnClickListener((View v) -> {
            if (null != followClickAction) {
                followClickAction.call(!brandHeaderHolder.tbFollow.isChecked());
            }
        });
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BrandHolder) {
            Heart heart = getItem(position);
            ((BrandHolder) holder).bind(heart, itemClickAction);
        }
    }

    /**
     * Cancels any pending image load on the header image and blanks it; holders of other types
     * pass through unchanged.
     */
    private void releaseHeaderViewHolder(RecyclerView.ViewHolder holder) {
        if (null != holder && holder instanceof BrandHeaderHolder) {
            ImageWrapper.clear(((BrandHeaderHolder) holder).imageView);
            ((BrandHeaderHolder) holder).imageView.setImageDrawable(null);
        }
    }

    @Override
    protected void onViewHolderRecycled(RecyclerView.ViewHolder holder) {
        releaseHeaderViewHolder(holder);
        if (null != holder && holder instanceof BrandHolder) {
            ImageWrapper.clear(((BrandHolder) holder).ivImage);
            ((BrandHolder) holder).ivImage.setImageDrawable(null);
        }
        super.onViewHolderRecycled(holder);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * RecyclerView pools recycled holders by view type, so with one type per position an item
     * holder is reused only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        // the header gets -2, every item its own position
        return this.isHeaderPosition(position) ? -2 : position;
    }

    @Override
    public void addItem(Heart heart) {
        super.addItem(heart);
        notifyDataSetChanged();
    }

    class BrandHeaderHolder extends RecyclerView.ViewHolder {
        private Context context;

        @BindView(R.id.iv_brand_image)
        ImageView imageView;

        @BindView(R.id.tb_follow)
        ToggleButton tbFollow;

        @BindView(R.id.ll_follower)
        LinearLayout llFollower;

        @BindView(R.id.tv_item_count)
        TextView tvItemCount;

        @BindView(R.id.tv_follower_count)
        TextView tvFollowerCount;

        private BrandHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }
    }

    class BrandHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_time_view)
        TimeView tvTimeView;
        @BindView(R.id.number_text_view)
        NumberTextView numberTextView;

        /**
         * Set once from the item view: context is used for image loading and view for the click
         * listener.
         */
        public Context context;
        public View view;

        public BrandHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
            view = itemView;
        }

        /**
         * Picks one of three layouts by buy type: "1001" shows name and price, "1002" shows name
         * and score, and any other value shows only a timer when the elapse time is positive. Each
         * branch hides the views it does not use, since a recycled cell keeps the visibility set
         * for its previous Heart. getBuyType must be non-null, because equals is called on it.
         */
        public void bind(Heart heart, Action1<Heart> action) {
            ImageWrapper.loadWithCrossFadeAndCenterCrop(context, heart.getImage(), ivImage);

            if (heart.getBuyType().equals("1001")) {
                if (heart.getName() == null) {
                    tvProductName.setVisibility(View.GONE);
                } else {
                    tvProductName.setText(heart.getName());
                    tvProductName.setVisibility(View.VISIBLE);
                }

                if (heart.getSalesPrice() == null) {
                    tvPrice.setVisibility(View.GONE);
                } else {
                    String price = ServiceUtil.parsePrice(heart.getSalesPrice());
                    tvPrice.setText(price);
                    tvPrice.setVisibility(View.VISIBLE);
                }

                tvTimeView.setVisibility(View.GONE);
                numberTextView.setVisibility(View.GONE);
            } else if (heart.getBuyType().equals("1002")) {
                if (heart.getName() == null) {
                    tvProductName.setVisibility(View.GONE);
                } else {
                    tvProductName.setText(heart.getName());
                    tvProductName.setVisibility(View.VISIBLE);
                }

                if (heart.getScore() == null) {
                    numberTextView.setVisibility(View.GONE);
                } else {
                    // The score is formatted to one decimal in the default locale (3.14 becomes
                    // "3.1") and passed to the rate unit string.
                    numberTextView.setText(R.string.text_rate_unit, String.format("%.1f", heart.getScore()));
                    numberTextView.setVisibility(View.VISIBLE);
                }

                tvPrice.setVisibility(View.GONE);
                tvTimeView.setVisibility(View.GONE);
            } else {
                if (heart.getElapseTime() > 0) {
                    // Only "B" picks black; null or any other value gives white.
                    if (heart.getViewTimerColor() != null && heart.getViewTimerColor().equals("B")) {
                        tvTimeView.setColor(TimeView.Color.BLACK);
                    } else {
                        tvTimeView.setColor(TimeView.Color.WHITE);
                    }
                    tvTimeView.setVisibility(View.VISIBLE);
                    // The shown value is the elapse time minus the adapter's currentTime, so 5000
                    // - 2000 gives 3000; it changes only when refreshTime rebinds the cell.
                    tvTimeView.setTime(heart.getElapseTime() - currentTime);
                } else {
                    tvTimeView.setVisibility(View.GONE);
                }

                tvPrice.setVisibility(View.GONE);
                tvProductName.setVisibility(View.GONE);
                numberTextView.setVisibility(View.GONE);
            }

            // Set on every bind so that a tap always reports the Heart bound now, not one from an
            // earlier use of this cell.
            view.setOnClickListener((View v) -> {
                action.call(heart);
            });
        }
    }
}
