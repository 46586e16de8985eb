/*
 * Shows one text search result row in the review-writing screen. bind() stores an ItemData and
 * shows its ready-made styled text. A tap anywhere on the row passes the stored item to the
 * callback set through setItemAction. init() and unbind() have empty bodies, so nothing is set up
 * or released beyond the view binding.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.model.review.ReviewWriteSearchItem;

import rx.functions.Action1;

/**
 * 리뷰작성, 텍스트 검색 결과 item
 */
public class ReviewWriteSearchHolder extends RecyclerView.ViewHolder {
    private Context context;

    @BindView(R.id.tvText) TextView tvText;

    private ItemData item;

    private Action1<ItemData> itemAction;
    public void setItemAction(Action1<ItemData> itemAction){
        this.itemAction = itemAction;
    }

    //***** item data
    public static class ItemData extends ReviewWriteSearchItem {
        /**
         * The styled text comes from whoever builds the ItemData; the holder shows it without
         * reading any other search fields.
         */
        public SpannableString text;
    }

    //***** 생성자
    public ReviewWriteSearchHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_review_write_search, parent, false));
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);

        init();
    }

    private void init(){}

    /** item 클릭 */
    @OnClick(R.id.llItem)
    public void clickItem(){
        // Clicks before setItemAction are ignored, and a click before bind() passes a null item.
        if(itemAction != null)
            itemAction.call(item);
    }

    /** 값 설정 */
    public void bind(ItemData item, int adapterPosition, int position) {
        this.item = item;

        // If item.text is null, the TextView shows empty text.
        tvText.setText(item.text);
    }

    public void unbind() {

    }
}
