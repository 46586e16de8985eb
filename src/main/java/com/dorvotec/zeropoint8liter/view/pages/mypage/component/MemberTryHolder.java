/*
 * Shows one trial-campaign row of a member's list: bind() sets margins, image, title and campaign
 * type. It then picks from the progress code which of the timer, status text and delivery button
 * are shown and what they say. changed() with the CHANGE_TIME payload re-runs only the timer
 * update for the states that show one, reading the timeGap stored on the bound item. Row taps and
 * delivery-button taps pass the bound item to optional callbacks, and unbind() clears the image
 * for recycling.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.component;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.model.member.MemberTryItem;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;
import com.dorvotec.zeropoint8liter.view.widget.TimeView;

import java.util.List;

import lombok.Data;
import rx.functions.Action1;

public class MemberTryHolder extends CommonRecyclerViewHolder {

    /**
     * Payload marker that makes changed() refresh only the timer, without rebinding the rest of
     * the row.
     */
    public final static int CHANGE_TIME = 1;

    @BindView(R.id.iv_image)
    ImageView ivImage;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.tv_state)
    TextView tvState;

    @BindView(R.id.tv_time)
    TimeView tvTime;

    /**
     * Visible only in the three review states; its click goes to deliveryAction.
     */
    @BindView(R.id.ib_delivery)
    ImageButton ibDelivery;

    private int margin;
    private int topMargin;

    /**
     * Last bound data; both changed() and the click handlers read this field rather than their
     * arguments.
     */
    private ItemData item;

    /**
     * Both callbacks are optional and checked for null on click.
     */
    private Action1<ItemData> itemAction;
    private Action1<ItemData> deliveryAction;

    public void setItemAction(Action1<ItemData> itemAction) {
        this.itemAction = itemAction;
    }

    public void setDeliveryAction(Action1<ItemData> deliveryAction) {
        this.deliveryAction = deliveryAction;
    }


    public MemberTryHolder(ViewGroup parent) {
        super(parent, R.layout.item_member_try);
        ButterKnife.bind(this, itemView);
        initView();
    }

    @Override
    public void bind(Object data, int position) {
        super.bind(data, position);

        item = (ItemData)data;

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)itemView.getLayoutParams();

        // Only the first row gets the 10dp top gap; 0 is set for the others so a recycled holder
        // loses it.
        int topMargin = position == 0 ? this.topMargin : 0;

        params.topMargin = topMargin;
        params.rightMargin = margin;
        params.leftMargin = margin;
        params.bottomMargin = margin;

        itemView.setLayoutParams(params);

        ImageWrapper.loadWithCrossFadeAndCenterCrop(getContext(), item.getImageUrl(), ivImage);

        // TextUtils.isEmpty treats null and empty alike, so the product name is the fallback in
        // both cases.
        if(!TextUtils.isEmpty(item.getCampaignName())) {
            tvTitle.setText(item.getCampaignName());
        }else{
            tvTitle.setText(item.getProductName());
        }

        // Constant-first equals() keeps a null campaign kind from throwing; only the two listed
        // kinds change the label and its colour.
        if("TRY".equals(item.getCampaignDiv())) {
            tvType.setText(R.string.title_member_try_type);
            tvType.setTextColor(getContext().getResources().getColor(R.color.color_456DBE));
        }else if("TRYNOW".equals(item.getCampaignDiv())) {
            tvType.setText(R.string.title_member_try_now_type);
            tvType.setTextColor(getContext().getResources().getColor(R.color.color_00C0A5));
        }

        // Each branch sets the visibility of all three status views, since a recycled holder may
        // carry any combination from its previous row.
        switch (item.getTryProgressCode()){
            case EDITER_SELECT:
                tvState.setVisibility(View.GONE);
                ibDelivery.setVisibility(View.GONE);
                // The countdown is shown only while elapse time is positive; with add false,
                // updateTime() leaves the timer as it was once the gap passes the elapse time.
                if(item.getElapseTime() > 0) {
                    tvTime.setVisibility(View.VISIBLE);
                    updateTime(item.getElapseTime(), item.getTimeGap(), false);
                }else{
                    tvTime.setVisibility(View.GONE);
                }
                break;
            case EDITER_SELECTING:
                tvTime.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                ibDelivery.setVisibility(View.GONE);
                tvState.setText(R.string.common_profile_checking);
                break;
            case EDITER_NO_SELECTION:
                tvTime.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                ibDelivery.setVisibility(View.GONE);
                tvState.setText(R.string.common_try_deny);
                break;
            case NOT_YET_DELIVERY:
                tvTime.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                ibDelivery.setVisibility(View.GONE);
                tvState.setText(R.string.common_delivery_ready);
                break;
            case REVIEW_WRITE:
                tvTime.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.VISIBLE);
                ibDelivery.setVisibility(View.VISIBLE);
                // add is true here, so once the due time has passed the timer turns red and counts
                // the overtime.
                updateTime(item.getReviewDueTime(), item.getTimeGap(), true);
                tvState.setText(R.string.common_review_before_write);
                break;
            case REVIEW_WRITING:
                tvTime.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.VISIBLE);
                ibDelivery.setVisibility(View.VISIBLE);
                updateTime(item.getReviewDueTime(), item.getTimeGap(), true);
                tvState.setText(R.string.common_review_write_ready);
                break;
            // Completed reviews keep the delivery button but hide the timer.
            case REVIEW_COMPLETION:
                tvTime.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                ibDelivery.setVisibility(View.VISIBLE);
                tvState.setText(R.string.common_delivery_complete);
                break;
            // Codes not listed above hide the timer, the status and the delivery button.
            default:
                tvTime.setVisibility(View.GONE);
                tvState.setVisibility(View.GONE);
                ibDelivery.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void changed(Object data, int position, List<Object> payloads) {
        super.changed(data, position, payloads);

        if(payloads.contains(CHANGE_TIME)){
            // Switches on the stored item, not the data argument; states without a timer ignore
            // the tick.
            switch (item.getTryProgressCode()){
                case EDITER_SELECT:
                    // Same positive-time guard as in bind(), so a row whose timer was hidden is
                    // not updated.
                    if(item.getElapseTime() > 0) {
                        updateTime(item.getElapseTime(), item.getTimeGap(), false);
                    }
                    break;
                case REVIEW_WRITE:
                case REVIEW_WRITING:
                    updateTime(item.getReviewDueTime(), item.getTimeGap(), true);
                    break;
            }
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        ImageWrapper.clear(ivImage);
        ivImage.setImageDrawable(null);
    }

    @OnClick(R.id.ib_delivery)
    public void clickDelivery(){
        if(deliveryAction != null){
            deliveryAction.call(item);
        }
    }

    private void initView(){
        margin = DeviceSizeUtil.getDp(getContext(), 8.0f);
        topMargin = DeviceSizeUtil.getDp(getContext(), 10.0f);

        itemView.setOnClickListener(view -> {
            if(itemAction != null){
                itemAction.call(item);
            }
        });

        // Set once, since in this holder the title always ellipsizes at the end.
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
    }

    // Remaining time in white; when overdue and allowed, elapsed overtime in red with a plus icon
    private void updateTime(long time, long timeGap, boolean add){
        // Example: time 3600 and gap 600 show 3000 in white with no plus; time 600 and gap 900
        // give -300, which shows 300 in red with the plus icon when add is true and changes
        // nothing when it is false.
        if(time - timeGap >= 0){
            tvTime.setColor(TimeView.Color.WHITE);
            tvTime.setTime(time - timeGap);
            tvTime.showPlusIcon(false);
        }else{
            if(add) {
                tvTime.setColor(TimeView.Color.RED);
                tvTime.setTime(Math.abs(time - timeGap));
                tvTime.showPlusIcon(true);
            }
        }
    }

    @Data
    public static class ItemData extends MemberTryItem {
        /**
         * Subtracted from both the elapse time and the review due time in updateTime(); changed()
         * rereads it on each tick.
         */
        private long timeGap;
    }
}
