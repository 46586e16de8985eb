/*
 * Shows one tag as a '#'-prefixed chip in a RecyclerView and reports the tag string through
 * itemAction when it is tapped. bind sets the chip's margins from its position in the list and
 * shortens long tags. ReviewTagInteraction lets a caller pass a named onTagClicked handler where
 * an Action1<String> is expected.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;

import rx.functions.Action1;

public class ReviewTagHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.tv_title) TextView tvTitle;
    private String tag;
    /**
     * Margins in pixels; init sets edgeMargin from 9dp, while innerMargin keeps its starting value
     * of 0.
     */
    private int edgeMargin = 0, innerMargin = 0;

    private Action1<String> itemAction;
    public void setItemAction(Action1<String> action){
        itemAction = action;
    }
    private Context context;

    public ReviewTagHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_review_tag, parent, false));
        context = itemView.getContext();
        ButterKnife.bind(this, this.itemView);
        init();
    }

    private void init() {
        edgeMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9.f, context.getResources().getDisplayMetrics());
    }

    @OnClick(R.id.tv_title)
    public void clickItem(){
        if(itemAction != null){
            itemAction.call(tag);
        }
    }

    public void bind(String tag, int position, int count) {
        // The first item gets edgeMargin on the left, the last gets it on the right, and inner
        // items use innerMargin on the left only; with count 1, position 0 takes the first branch,
        // so a lone tag has no right margin.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) tvTitle.getLayoutParams();
        if(position == 0){
            params.leftMargin = edgeMargin;
            params.rightMargin = 0;
        }else if(position == count - 1){
            params.leftMargin = innerMargin;
            params.rightMargin = edgeMargin;
        }else{
            params.leftMargin = innerMargin;
            params.rightMargin = 0;
        }
        this.tag = tag;
        // long tags are cut to 29 characters
        if(tag.length() > 29){
            this.tvTitle.setText("#" + tag.substring(0, 29) + "...");
        }else {
            this.tvTitle.setText("#" + tag);
        }
    }

    public interface ReviewTagInteraction extends Action1<String> {
        void onTagClicked(String tag);

        /**
         * Action1.call forwards to onTagClicked, so an implementation only needs to write
         * onTagClicked.
         */
        default void call(String tag) { onTagClicked(tag); }
    }
}
