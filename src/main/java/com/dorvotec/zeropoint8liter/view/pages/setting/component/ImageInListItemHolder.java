/*
 * Shows one cell of a horizontal image list. A cell is either an add button or an image, with an
 * optional close button, a representative label and a delete_b text view. Every bind chooses the
 * mode from item.isShowAdd() and creates new click listeners that capture that item. Each listener
 * sends the item to one of the three callbacks passed in. The image is loaded only when the item
 * has a non-empty URL.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.view.pages.setting.data.ImageInListItem;

import rx.functions.Action1;

public class ImageInListItemHolder extends RecyclerView.ViewHolder {

    /**
     * These two fields are public, so code outside the holder can reach the image and the delete_b
     * view directly.
     */
    @BindView(R.id.iv_image) public ImageView ivImage;
    @BindView(R.id.delete_b) public TextView bSelected;
    @BindView(R.id.b_close) ImageButton ibClose;
    @BindView(R.id.tv_represent) TextView tvRepresent;
    @BindView(R.id.b_add) ImageButton ibAdd;

    public ImageInListItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(ImageInListItem item, Action1<ImageInListItem> closeAction, Action1<ImageInListItem> delAction, Action1<ImageInListItem> clickAction) {

        // Add mode hides the image, the close button and the representative label. bSelected's
        // visibility is still set at the end of bind.
        if (item.isShowAdd()) {
            ibAdd.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.GONE);
            ibClose.setVisibility(View.GONE);
            tvRepresent.setVisibility(View.GONE);

            // A tap on the add cell is reported through closeAction, the same callback the close
            // button uses. The receiver can tell them apart with item.isShowAdd().
            ibAdd.setOnClickListener(v -> {
                if (closeAction != null) {
                    closeAction.call(item);
                }
            });
        } else {
            ibAdd.setVisibility(View.GONE);
            ivImage.setVisibility(View.VISIBLE);
            // The image listener is attached only when clickAction is non-null.
            if (clickAction != null) {
                ivImage.setOnClickListener(v -> {
                    clickAction.call(item);
                });
            }

            // Taps on the delete_b view go to delAction; a null delAction ignores them.
            bSelected.setOnClickListener(v -> {
                if (delAction != null) {
                    delAction.call(item);
                }
            });

            // The close button is shown and given a listener only when isShowClose() is true.
            boolean answer = item.isShowClose();
            ibClose.setVisibility(answer ? View.VISIBLE : View.GONE);
            if (answer) {
                ibClose.setOnClickListener(v -> {
                    if (closeAction != null) {
                        closeAction.call(item);
                    }
                });
            }

            answer = item.isRepresent();
            tvRepresent.setVisibility(answer ? View.VISIBLE : View.GONE);
            // A null or empty URL skips the load.
            if (item.getImageUrl() != null && !item.getImageUrl().isEmpty())
                ImageWrapper.loadWithCrossFade(ivImage.getContext(), item.getImageUrl(), ivImage);
        }

        // This runs in both modes, so isUsePressedImg() alone decides whether delete_b shows.
        bSelected.setVisibility(item.isUsePressedImg()?View.VISIBLE:View.GONE);

    }
}
