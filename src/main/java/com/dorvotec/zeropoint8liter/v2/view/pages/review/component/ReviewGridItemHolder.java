/*
 * Card in a two-column review grid showing a photo at card width, score, link or photo-count
 * badges, a title, the review text, the author and the like state. The card width is worked out
 * once at construction. bind fills every view from a ReviewItem, and changed redraws only the like
 * area for a CHANGE_LIKE payload. Clicks on the card, the author and the like area call actions
 * set from outside, using values from the last bound item.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.component;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewItem;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public class ReviewGridItemHolder extends CommonRecyclerViewHolder {

    public static final int CHANGE_LIKE = 1;
    /**
     * Margin in dp subtracted from half the device width when the card width is computed.
     */
    public static final int SIDE_MARGIN = 6; //dp

    @BindView(R.id.ivImage) ImageView ivImage;

    //banners
    @BindView(R.id.llStarCount) LinearLayout llStarCount;
    @BindView(R.id.tvStarCount) TextView tvStarCount;
    @BindView(R.id.viewPhotos) View vPhotos;
    @BindView(R.id.viewLink) View vLink;
    @BindView(R.id.viewVideoLink) View vVideoLink;

    //info
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvDescription) TextView tvDescription;

    @BindView(R.id.ivProfile) ImageView ivProfile;
    @BindView(R.id.tvNickname) TextView tvNickname;

    //like
    @BindView(R.id.ivLike) ImageView ivLike;
    @BindView(R.id.tvLikeCount) TextView tvLikeCount;

    /**
     * Pixel width of the photo area. It is fixed at construction and used both to size the view
     * and as the requested image width.
     */
    private int cardWidth;
    private ReviewItem item;

    //actions
    private Action1<Long> itemAction;
    private Action1<Long> profileAction;
    private Action2<Long, Boolean> likeAction;

    public void setItemAction(Action1<Long> itemAction) {
        this.itemAction = itemAction;
    }

    public void setProfileAction(Action1<Long> profileAction) {
        this.profileAction = profileAction;
    }

    public void setLikeAction(Action2<Long, Boolean> likeAction) {
        this.likeAction = likeAction;
    }

    public ReviewGridItemHolder(ViewGroup parent, CommonRecyclerViewAdapter adapter) {
        super(parent, R.layout.holder_review_grid_item, adapter);
        ButterKnife.bind(this, itemView);
        initView();
    }

    @Override
    public void bind(Object data, int position) {
        super.bind(data, position);

        // Every 50th position after the first (50, 100, and so on) clears the image library's
        // in-memory cache. Position 0 is excluded because 0 % 50 is also 0.
        if(position > 0 && position % 50 == 0) {
            Glide.get(getContext()).clearMemory();
        }

        item = (ReviewItem) data;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
        // The height comes from the card width and the photo's own width and height. It is set on
        // the view before the load, so the request uses the same size.
        params.height = DeviceSizeUtil.getRatioHeight(cardWidth, item.getImageWidth(), item.getImageHeight());
        ivImage.setLayoutParams(params);
        ImageWrapper.loadWithCrossFade(getContext(), item.getImageUrl(), ivImage, cardWidth, params.height);

        if(item.getScore() > 0) {
            tvStarCount.setText(String.format("%.1f", item.getScore()));
            llStarCount.setVisibility(View.VISIBLE);
        }else {
            llStarCount.setVisibility(View.GONE);
        }
        // The link badges and the photos badge never show together. A non-empty link shows either
        // the video badge or the plain link badge. With no link, the photos badge shows only for
        // more than one image. Every branch sets all three views, because a recycled card keeps
        // the previous item's visibility.
        String linkUrl = item.getLinkUrl();
        if(linkUrl != null && linkUrl.length() > 0) {
            if(item.isVideoLink()) {
                vLink.setVisibility(View.GONE);
                vVideoLink.setVisibility(View.VISIBLE);
            }else {
                vVideoLink.setVisibility(View.GONE);
                vLink.setVisibility(View.VISIBLE);
            }
            vPhotos.setVisibility(View.GONE);
        }else {
            vVideoLink.setVisibility(View.GONE);
            vLink.setVisibility(View.GONE);
            if(item.getImages() != null && item.getImages().size() > 1) {
                vPhotos.setVisibility(View.VISIBLE);
            }else {
                vPhotos.setVisibility(View.GONE);
            }
        }

        if(TextUtils.isEmpty(item.getProductName())) {
            tvTitle.setVisibility(View.GONE);
        }else {
            tvTitle.setText(item.getProductName());
            tvTitle.setVisibility(View.VISIBLE);
        }
        tvDescription.setText(item.getContent());

        ImageWrapper.loadWithCircle(getContext(), item.getProfileImage(), ivProfile, R.drawable.ic_default_profile);
        tvNickname.setText(item.getNickname());

        bindLike(item);
    }

    @Override
    public void changed(Object data, int position, List<Object> payloads) {
        super.changed(data, position, payloads);
        ReviewItem item = (ReviewItem) data;
        // Only a like change is handled here; any other payload leaves the card as bound.
        if(payloads.contains(CHANGE_LIKE)) {
            bindLike(item);
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        ImageWrapper.clear(ivProfile);
    }

    @Override
    public CommonRecyclerViewAdapter getAdapter() {
        return (CommonRecyclerViewAdapter) super.getAdapter();
    }

    @OnClick({R.id.ivProfile, R.id.tvNickname})
    public void clickProfile() {
        if(profileAction != null && item.getMemberId() != null) {
            profileAction.call(item.getMemberId());
        }
    }

    @OnClick(R.id.viewLikeArea)
    public void clickLike() {
        // Sends the review id with the opposite of the current state; for example, an unliked
        // review sends true. The holder does not flip the state itself, so the card changes only
        // on a CHANGE_LIKE update or a rebind.
        if(item.isLikeEnabled() && likeAction != null && item.getReviewId() != null) {
            likeAction.call(item.getReviewId(), !item.isLike());
        }
    }

    private void initView() {
        itemView.setOnClickListener(v -> {
            if(itemAction != null) {
                itemAction.call(item.getReviewId());
            }
        });

        int margin = DeviceSizeUtil.getDp(getContext(), SIDE_MARGIN);
        int hPadding = DeviceSizeUtil.getMargin(itemView);
        int deviceWidth = DeviceSizeUtil.getDeviceWidth(getContext());
        // Half the device width minus the side margin and the item view's margin. For example, a
        // 1080px screen with an 18px margin and 12px padding gives 540 - 30 = 510px.
        cardWidth = (deviceWidth / 2) - (margin + hPadding);
    }

    private void bindLike(ReviewItem item) {
        // Disabled views still show the state: the icon and color follow isLike, and the count
        // shows only when it is above zero.
        if (item.isLikeEnabled()) {
            ivLike.setEnabled(true);
            tvLikeCount.setEnabled(true);
        } else {
            ivLike.setEnabled(false);
            tvLikeCount.setEnabled(false);
        }
        if (item.isLike()) {
            ivLike.setImageResource(R.drawable.com_icon_heart_checked_big);
            tvLikeCount.setTextColor(getContext().getResources().getColor(R.color.light_red));
        } else {
            ivLike.setImageResource(R.drawable.com_icon_heart_default_big);
            tvLikeCount.setTextColor(getContext().getResources().getColor(R.color.white));
        }
        if (item.getLikeCount() > 0) {
            tvLikeCount.setText(ServiceUtil.parsePrice(item.getLikeCount()));
            tvLikeCount.setVisibility(View.VISIBLE);
        } else {
            tvLikeCount.setVisibility(View.GONE);
        }
    }
}
