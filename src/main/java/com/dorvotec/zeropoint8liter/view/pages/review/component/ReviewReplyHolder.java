/*
 * Shows one reply under a comment as a child row of the expandable list. bind copies an ItemData's
 * picture, nickname, text and elapsed time into the row. Taps on the picture or nickname pass the
 * reply author's member id to the profile callback, and unbind releases the image when the row is
 * recycled.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.model.review.Comment;
import com.dorvotec.zeropoint8liter.view.common.adapter.expandablerecyclerview.ChildViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;

import rx.functions.Action1;

public class ReviewReplyHolder extends ChildViewHolder{

    @BindView(R.id.iv_pcc_profile) ImageView ivProfile;
    @BindView(R.id.tv_pcc_nickname) TextView tvNickname;
    @BindView(R.id.tv_pcc_content) TextView tvContent;
    @BindView(R.id.tv_pcc_time) TextView tvTime;
    /**
     * Set by bind and null until then; clickProfile skips the callback while it or its member id
     * is null.
     */
    private ItemData item;

    private Context context;
    private Action1<Long> profileAction;

    public void setProfileAction(Action1<Long> action){
        profileAction = action;
    }

    public ReviewReplyHolder(ViewGroup itemView) {
        super(LayoutInflater.from(itemView.getContext()).inflate(R.layout.viewholder_review_child_comment, itemView, false));
        context = itemView.getContext();
        ButterKnife.bind(this, this.itemView);
        init();
    }

    private void init() {

    }

    @OnClick({R.id.iv_pcc_profile, R.id.tv_pcc_nickname})
    public void clickProfile(){
        if(profileAction != null && item != null && item.getMemberId() != null){
            profileAction.call(item.getMemberId());
        }
    }

    public void bind(ItemData item, int position, int count) {
        this.item = item;
        ImageWrapper.loadWithCrossFade(context, item.getProfileImage(), ivProfile);
        tvNickname.setText(item.getNickname());
        tvContent.setText(item.getContent());
        // The value of getElapseTimePerSec is turned into display text by CommonUtil.timeToString
        // using this context.
        tvTime.setText(CommonUtil.timeToString(context, item.getElapseTimePerSec()));
    }

    public void unbind() {
        ImageWrapper.clear(ivProfile);
        ivProfile.setImageDrawable(null);
    }

    /**
     * A Comment used as a child item; it adds nothing, but it gives the parent ItemData a distinct
     * child type.
     */
    public static class ItemData extends Comment{

    }
}
