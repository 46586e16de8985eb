/*
 * Shows one slot of a horizontal image strip used when writing a review: either a picked image's
 * thumbnail with a delete button or, in the last slot, an add button. bind sets margins and the
 * representative label from the position, and the thumbnail, delete and add views report through
 * three callbacks. setAddButtonVisibled only changes how the next bind treats the last slot, so it
 * must be called before bind to take effect, while setDeleteButtonVisibled changes the view at
 * once.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.model.Image;

import rx.functions.Action1;

public class ReviewWriteImageHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.iv_wri_delete) ImageView ivDelete;
    @BindView(R.id.iv_wri_thumb) ImageView ivThumb;
    @BindView(R.id.tv_wri_represent) View tvRepresent;
    @BindView(R.id.tv_wri_add) View tvAdd;
    private Image image;
    /**
     * When true, the last position is treated as the add slot rather than as an image.
     */
    private boolean addButtonVisible = true;
    private int edgeMargin = 0, innerMargin = 0;

    private Action1<Image> itemAction;
    private Action1<Image> deleteAction;
    private Action1<Void> addAction;

    public void setItemAction(Action1<Image> action){
        itemAction = action;
    }
    public void setDeleteAction(Action1<Image> action){
        deleteAction = action;
    }
    public void setAddAction(Action1<Void> action){
        addAction = action;
    }
    private Context context;

    public ReviewWriteImageHolder(ViewGroup itemView) {
        super(LayoutInflater.from(itemView.getContext()).inflate(R.layout.viewholder_review_write_image, itemView, false));
        context = itemView.getContext();
        ButterKnife.bind(this, this.itemView);
        init();
    }

    private void init() {
        edgeMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.f, context.getResources().getDisplayMetrics());
        innerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7.f, context.getResources().getDisplayMetrics());
    }

    @OnClick({R.id.iv_wri_thumb})
    public void clickItem(){
        if(itemAction != null){
            itemAction.call(image);
        }
    }

    @OnClick(R.id.iv_wri_delete)
    public void clickDelete(){
        if(deleteAction != null){
            deleteAction.call(image);
        }
    }

    @OnClick(R.id.tv_wri_add)
    public void clickAdd(){
        if(addAction != null){
            // The add callback carries no data, so it receives null.
            addAction.call(null);
        }
    }

    public void bind(Image image, int position, int count) {
        this.image = image;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Only position 0 shows the representative label; the last slot gets edgeMargin on the
        // right, and the others get innerMargin on the left. With count 1 the first branch wins,
        // so a single slot gets no right margin.
        if(position == 0){
            params.leftMargin = edgeMargin;
            params.rightMargin = 0;
            tvRepresent.setVisibility(View.VISIBLE);
        }else if(position == count - 1){
            params.leftMargin = innerMargin;
            params.rightMargin = edgeMargin;
            tvRepresent.setVisibility(View.GONE);
        }else{
            params.leftMargin = innerMargin;
            params.rightMargin = 0;
            tvRepresent.setVisibility(View.GONE);
        }
        // the last slot shows the add button instead of a thumbnail
        if(addButtonVisible && position == count - 1){
            // The thumbnail load is cancelled and cleared so a recycled holder does not show an
            // old image in the add slot. Example: with count 3 and the add button on, positions 0
            // and 1 show images and position 2 shows the add button.
            ImageWrapper.clear(ivThumb);
            ivThumb.setImageDrawable(null);
            ivThumb.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
        }else{
            ImageWrapper.loadWithCrossFade(context, image.getUrl(), ivThumb, R.color.image_placeholder_bg);
            ivThumb.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
        }
    }

    public void unbind() {
        ImageWrapper.clear(ivThumb);
        ivThumb.setImageDrawable(null);
    }

    public void setDeleteButtonVisibled(boolean visibled){
        ivDelete.setVisibility(visibled ? View.VISIBLE : View.GONE);
    }

    public void setAddButtonVisibled(boolean visibled){
        addButtonVisible = visibled;
    }
}
