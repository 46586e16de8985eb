/*
 * Header row of a review grid showing one suggestion: a circular profile image with a default
 * fallback, a message and a button. The bound suggestion is stored so a button tap can pass it to
 * the action set from outside. A tap before any bind passes null, and with no action set the tap
 * does nothing.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.component;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewSuggestion;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;

import rx.functions.Action1;

public class ReviewGridHeaderHolder extends CommonRecyclerViewHolder {

    @BindView(R.id.ivImage) ImageView ivImage;
    @BindView(R.id.tvText) TextView tvText;

    private ReviewSuggestion suggestion;

    private Action1<ReviewSuggestion> buttonAction;
    public void setButtonAction(Action1<ReviewSuggestion> buttonAction) {
        this.buttonAction = buttonAction;
    }

    public ReviewGridHeaderHolder(ViewGroup parent) {
        super(parent, R.layout.holder_review_grid_header);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data, int position) {
        super.bind(data, position);
        suggestion = (ReviewSuggestion) data;
        ImageWrapper.loadWithCircle(getContext(), suggestion.getProfileImageUrl(), ivImage, R.drawable.ic_default_profile);
        tvText.setText(suggestion.getMessage());
    }

    @Override
    public void unbind() {
        super.unbind();
        // Pairs with the circular load in bind, so the recycled view's image is cleared through
        // the same wrapper.
        ImageWrapper.clear(ivImage);
    }

    @OnClick(R.id.button)
    public void clickButton() {
        if(buttonAction != null) {
            buttonAction.call(suggestion);
        }
    }
}
