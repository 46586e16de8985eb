/*
 * Shows one top-level review comment as an expandable parent row in a RecyclerView and passes taps
 * on it to callbacks the adapter installs through the set...Action methods. bind fills the row
 * from an ItemData, and changed redraws only the reply area when the adapter sends
 * CHANGE_EXPANDABLE or CHANGE_REPLY payloads. The reply area depends on the item's isReplyLoading
 * flag, on its reply count against its loaded child list, and on the holder's expanded state. The
 * callbacks receive the item from the latest bind, so they get null until bind has run.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.model.review.Comment;
import com.dorvotec.zeropoint8liter.view.common.adapter.expandablerecyclerview.ParentViewHolder;
import com.dorvotec.zeropoint8liter.view.common.adapter.expandablerecyclerview.model.Parent;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public class ReviewCommentHolder extends ParentViewHolder{

    private Context context;
    /**
     * Payload keys for partial rebinds; changed looks them up with list.contains, which boxes each
     * to an Integer, so a payload of 1 or 2 compares equal.
     */
    public static final int CHANGE_EXPANDABLE = 1, CHANGE_REPLY = 2;
    @BindView(R.id.iv_poc_profile) ImageView ivProfile;
    @BindView(R.id.ll_poc_reply_count) LinearLayout llReplyCount;
    @BindView(R.id.rl_reply_before) View rlReplyBefore;
    @BindView(R.id.rl_reply_loading) View rlReplyloading;

    @BindView(R.id.tv_poc_reply_count) TextView tvReplyCount;
    @BindView(R.id.tv_poc_nickname) TextView tvNickname;
    @BindView(R.id.tv_poc_content) TextView tvContent;
    @BindView(R.id.tv_poc_last_date) TextView tvTime;

    @BindView(R.id.v_poc_divider) View vDivider;
    /**
     * Item from the latest bind; null until then, which clickProfile guards against.
     */
    private ItemData item;

    private Action1<Long> profileAction;
    private Action1<ItemData> replyExpandAction;
    private Action1<ItemData> replyCollapseAction;
    private Action1<ItemData> replyBeforeAction;
    private Action2<ItemData, Integer> replyWriteAction;

    public void setProfileAction(Action1<Long> action){
        profileAction = action;
    }
    public void setReplyExpandAction(Action1<ItemData> action){
        replyExpandAction = action;
    }
    public void setReplyCollapseAction(Action1<ItemData> action){
        replyCollapseAction = action;
    }
    public void setReplyBeforeAction(Action1<ItemData> action){
        replyBeforeAction = action;
    }
    public void setReplyWriteAction(Action2<ItemData, Integer> action){
        replyWriteAction = action;
    }

    public ReviewCommentHolder(ViewGroup itemView) {
        super(LayoutInflater.from(itemView.getContext()).inflate(R.layout.viewholder_review_comment, itemView, false));
        context = itemView.getContext();
        ButterKnife.bind(this, this.itemView);
        init();
    }

    private void init() {

    }

    /**
     * Returns false so a tap on the whole row does not toggle expansion; expanding and collapsing
     * are left to the reply-count tap and the callbacks it calls.
     */
    @Override
    public boolean shouldItemViewClickToggleExpansion() {
        return false;
    }

    @OnClick({R.id.iv_poc_profile, R.id.tv_poc_nickname})
    public void clickProfile(){
        if(profileAction != null && item != null && item.getMemberId() != null){
            profileAction.call(item.getMemberId());
        }
    }

    /**
     * Picks collapse or expand from the current expanded state and only reports it; the callback
     * decides whether the state actually changes.
     */
    @OnClick(R.id.tv_poc_reply_count)
    public void clickReplyExpandable(){
        if(isExpanded()){
            if(replyCollapseAction != null){
                replyCollapseAction.call(item);
            }
        }else if(replyExpandAction != null){
            replyExpandAction.call(item);
        }
    }

    /**
     * Also passes getAdapterPosition, which RecyclerView reports as NO_POSITION (-1) when the
     * holder has no current adapter position.
     */
    @OnClick(R.id.tv_poc_reply_write)
    public void clickReplyWrite(){
        if(replyWriteAction != null){
            replyWriteAction.call(item, getAdapterPosition());
        }
    }

    @OnClick(R.id.rl_reply_before)
    public void clickReplyBefore(){
        if(replyBeforeAction != null){
            replyBeforeAction.call(item);
        }
    }

    public void bind(ItemData item, int position, int count) {
        // The first row hides its divider so no line sits above the first comment.
        vDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        this.item = item;
        ImageWrapper.loadWithCrossFade(context, item.getProfileImage(), ivProfile);
        tvNickname.setText(item.getNickname());
        tvContent.setText(item.getContent());
        tvTime.setText(CommonUtil.timeToString(context, item.getElapseTimePerSec()));
        updateReplyVisibility(item);
        updateReplyCountText(item);
    }

    // partial update driven by the payloads CHANGE_EXPANDABLE / CHANGE_REPLY
    public void changed(ItemData data, List<Object> list) {
        // Both payloads may arrive in one list, so each is checked on its own; other payload
        // values are ignored.
        if(list.contains(CHANGE_EXPANDABLE)){
            updateReplyVisibility(data);
        }
        if(list.contains(CHANGE_REPLY)){
            updateReplyCountText(data);
        }
    }

    /**
     * Cancels the pending profile load and drops the drawable so a recycled holder does not keep
     * the previous commenter's picture.
     */
    public void unbind() {
        ImageWrapper.clear(ivProfile);
        ivProfile.setImageDrawable(null);
    }

    private void updateReplyVisibility(ItemData data){
        if(data.getCommentCountPerComment() <= 0) {
            llReplyCount.setVisibility(View.GONE);
        }else{
            llReplyCount.setVisibility(View.VISIBLE);
        }
        // While replies load, the count tap is disabled so no second expand or collapse fires, and
        // the loading view takes the place of the earlier-replies button.
        if(data.isReplyLoading){
            tvReplyCount.setEnabled(false);
            rlReplyloading.setVisibility(View.VISIBLE);
            rlReplyBefore.setVisibility(View.GONE);
        }else {
            tvReplyCount.setEnabled(true);
            rlReplyloading.setVisibility(View.GONE);
            // show "earlier replies" while not all replies are loaded
            if (isExpanded() && data.getCommentCountPerComment() > data.getChildList().size()) {
                rlReplyBefore.setVisibility(View.VISIBLE);
            } else {
                rlReplyBefore.setVisibility(View.GONE);
            }
        }
    }

    private void updateReplyCountText(ItemData data){
        // Text is set only for a positive count; at zero the old text stays, but
        // updateReplyVisibility hides the row that holds it.
        if(data.getCommentCountPerComment() > 0){
            tvReplyCount.setText(String.format(context.getString(R.string.review_write_comment_reply), ServiceUtil.parsePrice(Integer.valueOf(data.getCommentCountPerComment()))));
        }
    }

    /**
     * A comment that acts as an expandable parent whose children are its replies; setReplys
     * supplies the list that getChildList returns, and updateReplyVisibility reads isReplyLoading.
     */
    public static class ItemData extends Comment implements Parent<ReviewReplyHolder.ItemData> {
        private List<ReviewReplyHolder.ItemData> replys;
        public boolean isReplyLoading;

        public void setReplys(List<ReviewReplyHolder.ItemData> replys) {
            this.replys = replys;
        }

        @Override
        public List<ReviewReplyHolder.ItemData> getChildList() {
            return replys;
        }

        /**
         * Every comment starts collapsed.
         */
        @Override
        public boolean isInitiallyExpanded() {
            return false;
        }
    }
}
