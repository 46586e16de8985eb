/*
 * Drives a RecyclerView list of social-network accounts: a fixed title header, one row per
 * SnsLinkageInfo, and an optional contact-connect footer backed by a ProvisionAgree. Each row
 * shows its link state, profile image, pass status and follower count, and sends button taps to
 * snsClickAction. The footer sends the inverted agree flag to contactAction and leaves its own
 * state unchanged. Callers show the footer with setContactVisible, and only then update it with
 * setContactConnected, which edits the footer already set. replaceItem swaps a row by its SNS
 * code.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.adapter;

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
import com.dorvotec.zeropoint8liter.model.manager.SnsLinkageManager;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.SnsLinkageInfo;
import com.dorvotec.zeropoint8liter.network.model.member.ProvisionAgree;
import com.dorvotec.zeropoint8liter.view.pages.trys.adapter.HeaderRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.widget.SnsButton;

import java.util.ArrayList;

import rx.functions.Action1;

public class SnsLinkageAdapter extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder, Boolean, SnsLinkageInfo, ProvisionAgree> {
    /**
     * Receives the tapped row's SnsLinkageInfo; while null, button taps do nothing.
     */
    private Action1<SnsLinkageInfo> snsClickAction;
    /**
     * Receives the requested new agree state, which is the negation of the footer's current one;
     * while null, footer taps do nothing.
     */
    private Action1<Boolean> contactAction;
    /**
     * Taken from the parent in onCreateItemViewHolder and used only for image loading; it stays
     * null until the first row holder is created.
     */
    private Context context;

    public void setSnsClickAction1(Action1<SnsLinkageInfo> snsClickAction) {
        this.snsClickAction = snsClickAction;
    }

    public void setContactAction(Action1<Boolean> contactAction) {
        this.contactAction = contactAction;
    }
    public SnsLinkageAdapter(){
        // Turns the header on; the header holder shows a fixed title string, so this class never
        // reads the Boolean value.
        setHeader(true);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        GroupHeaderHolder holder = new GroupHeaderHolder(parent);
        holder.tvTitle.setText(R.string.str_sns_linkage_title);
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        ReviewSnsFooterHolder holder = new ReviewSnsFooterHolder(parent);
        holder.tvTitle.setText(R.string.str_contact_connect_text);
        holder.tvCheckTitle.setText(R.string.str_public_agree);
        // Reads the footer when tapped, not when created, so the value sent follows later
        // setContactConnected calls. For example, if agree is true, contactAction gets false, and
        // the caller then sets the new state.
        holder.vContactConnect.setOnClickListener((v) -> {
            if (contactAction != null) {
                ProvisionAgree footer = getFooter();
                contactAction.call(!footer.isAgree());
            }

        });
        return holder;
    }
    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReviewSnsFooterHolder footerHolder = (ReviewSnsFooterHolder) holder;
        ProvisionAgree footer = getFooter();
        // Selected mirrors the agreement, while enabled decides whether the view reacts to taps.
        footerHolder.vContactConnect.setSelected(footer.isAgree());
        footerHolder.vContactConnect.setEnabled(footer.isEnabled());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ReviewSnsHolder(parent);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReviewSnsHolder itemHolder = (ReviewSnsHolder) holder;
        // Hides the divider only at position getItemCount() - 2; for example, with 5 adapter
        // entries it is hidden at position 3 and shown everywhere else.
        itemHolder.vDivider.setVisibility((position == getItemCount() - 2) ? View.GONE : View.VISIBLE);
        SnsLinkageInfo item = getItem(position);
        ApiEnums.SnsCode snsCode = item.getSnsCode();
        itemHolder.tvSNSName.setText(snsCode.getStringResId());
        // Maps each code to the SnsButton type: FACEBOOK 0, INSTAGRAM 1, WEIBO 2, WECHAT 3; any
        // other code leaves whatever type the holder's button already had.
        switch (snsCode){
            case FACEBOOK:
                itemHolder.btLink.setSnsType(0);
                break;
            case WEIBO:
                itemHolder.btLink.setSnsType(2);
                break;
            case WECHAT:
                itemHolder.btLink.setSnsType(3);
                break;
            case INSTAGRAM:
                itemHolder.btLink.setSnsType(1);
                break;
            default:
                break;
        }
        // A linked row is selected and labelled with the user name (empty if none) when valid, or
        // with the relink text when not. An unlinked row is unselected and shows the link text.
        if(SnsLinkageManager.isLinkaged(item)){
            itemHolder.btLink.setSelected(true);
            if(SnsLinkageManager.isValid(item)){
                itemHolder.btLink.setLabel(TextUtils.isEmpty(item.getSnsUserName()) ? "" : item.getSnsUserName());
            } else {
                itemHolder.btLink.setLabel(R.string.str_sns_relink);
            }
        } else {
            itemHolder.btLink.setSelected(false);
            itemHolder.btLink.setLabel(R.string.str_sns_link);
        }

        // A null or empty URL shows the default drawable; otherwise the image loads through
        // ImageWrapper using the stored context.
        if (TextUtils.isEmpty(item.getProfileImageUrl())) {
            itemHolder.ivProfile.setImageResource(R.drawable.image_profi);
        } else {
            ImageWrapper.load(context, item.getProfileImageUrl(), itemHolder.ivProfile);
        }
        // Checked in priority order, so a passing account shows blue pass text with no caution
        // even though it is also linked. A linked account that has not passed gets the caution
        // mark and dark gray text, and an unlinked one gets blue waiting text.
        if (SnsLinkageManager.isPassForTry(item)) {
            itemHolder.btLink.showCaution(false);
            itemHolder.tvPassed.setText(R.string.str_guide_account_pass_for_try);
            itemHolder.tvPassed.setTextColor(itemHolder.tvPassed.getResources().getColor(R.color.blue));
        } else if(SnsLinkageManager.isLinkaged(item)) {
            itemHolder.btLink.showCaution(true);
            itemHolder.tvPassed.setText(R.string.str_sns_linkage_condition_unchecked);
            itemHolder.tvPassed.setTextColor(itemHolder.tvPassed.getResources().getColor(R.color.dark_gray));
        } else {
            itemHolder.btLink.showCaution(false);
            itemHolder.tvPassed.setText(R.string.str_public_waiting);
            itemHolder.tvPassed.setTextColor(itemHolder.tvPassed.getResources().getColor(R.color.blue));
        }

        // A negative count means no count yet and shows the waiting text; zero and above are
        // formatted by ServiceUtil.parsePrice.
        if (item.getFollowCount() >= 0)
            itemHolder.tvFollowerConditionMyCount.setText(ServiceUtil.parsePrice(Integer.valueOf(item.getFollowCount())));
        else
            itemHolder.tvFollowerConditionMyCount.setText(R.string.str_public_waiting);
        // Replaced on every bind, so a recycled holder always reports the item it currently shows.
        itemHolder.btLink.setOnClickListener((v) -> {
            if(snsClickAction != null) {
                snsClickAction.call(item);
            }
        });
    }

    @Override
    protected void onViewHolderRecycled(RecyclerView.ViewHolder holder) {
        // Profile rows release their image view through ImageWrapper before the base class handles
        // recycling; header and footer holders pass straight through.
        if(holder != null && holder instanceof ReviewSnsHolder) {
            ImageWrapper.clear(((ReviewSnsHolder)holder).ivProfile);
        }
        super.onViewHolderRecycled(holder);
    }

    /**
     * Overwrites the first entry with the same SNS code in the list from getItems and returns
     * true. It returns false for a null item, an empty list, or no match. The set result is the
     * old entry, which was already read, so a match always returns true. No notify is sent here.
     */
    public boolean replaceItem(SnsLinkageInfo item){
        ArrayList<SnsLinkageInfo> items = getItems();
        if(item != null && !ListUtil.isEmpty(items)){
            for(int i = 0; i < items.size(); i++) {
                if(items.get(i).getSnsCode().equals(item.getSnsCode()) && items.set(i, item) != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Showing installs a new ProvisionAgree with its default flags, dropping any earlier state;
     * hiding removes the footer. Either way, every row is refreshed.
     */
    public void setContactVisible(boolean show) {
        setFooter(show ? new ProvisionAgree() : null);
        notifyDataSetChanged();
    }

    /**
     * Edits the current footer in place, sets it back, and then refreshes the whole list, so
     * setContactVisible(true) has to come first.
     */
    public void setContactConnected(boolean connected, boolean enabled) {
        ProvisionAgree footer = getFooter();
        footer.setAgree(connected);
        footer.setEnabled(enabled);
        setFooter(footer);
        notifyDataSetChanged();
    }

    /**
     * Header row inflated from item_group_header; its title is set once, in
     * onCreateHeaderViewHolder.
     */
    class GroupHeaderHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_title)TextView tvTitle;
        public GroupHeaderHolder(ViewGroup parent){
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_header, parent, false));
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Account row inflated from item_sns_linkage; it is forced to full width and wrap height after
     * inflating without attaching to the parent.
     */
    class ReviewSnsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_profile) ImageView ivProfile;
        @BindView(R.id.v_divider)View vDivider;
        @BindView(R.id.tv_sns_name)TextView tvSNSName;
        @BindView(R.id.bt_link)SnsButton btLink;
        @BindView(R.id.tv_passed)TextView tvPassed;
        @BindView(R.id.tv_follower_condition_my_count)TextView tvFollowerConditionMyCount;

        public ReviewSnsHolder(ViewGroup parent){
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sns_linkage, parent, false));
            itemView.setLayoutParams(new RecyclerView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer row inflated from item_contact_connect; its texts are set at creation and its state
     * in onBindFooterViewHolder.
     */
    class ReviewSnsFooterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_check_title) TextView tvCheckTitle;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.v_contact_connect) View vContactConnect;

        public ReviewSnsFooterHolder(ViewGroup parent){
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_connect, parent, false));
            ButterKnife.bind(this, itemView);
        }
    }
}
