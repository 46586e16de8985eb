/*
 * Backs the image strip of the review editor. In editable mode one extra row follows the images
 * and is bound with a null image. Subclasses create the holders in getViewHolder, and
 * onCreateViewHolder removes their action and buttons when editing is off.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.view.pages.review.component.ReviewWriteImageHolder;

import java.util.ArrayList;

public abstract class ReviewWriteImageAdapter extends RecyclerView.Adapter<ReviewWriteImageHolder> {

    private ArrayList<Image> images;
    private boolean editable = true;

    /**
     * Read only in onCreateViewHolder and getItemCount, and changing it notifies nothing. Holders
     * created earlier keep their buttons and action.
     */
    public void setEdit(boolean edit) {
        this.editable = edit;
    }

    @Override
    public ReviewWriteImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReviewWriteImageHolder viewHolder = getViewHolder(parent);
        if (!editable) {
            viewHolder.setItemAction(null);
            viewHolder.setDeleteButtonVisibled(false);
            viewHolder.setAddButtonVisibled(false);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ReviewWriteImageHolder holder, int position) {
        holder.bind(getImage(position), position, getItemCount());
    }

    @Override
    public void onViewRecycled(ReviewWriteImageHolder holder) {
        if (holder != null) {
            holder.unbind();
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        int count = getCount();
        // Example: 3 images give 4 rows when editable, and the fourth row is bound with null from
        // getImage.
        return editable ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public abstract ReviewWriteImageHolder getViewHolder(ViewGroup parent);

    public int getCount() {
        return images != null ? images.size() : 0;
    }

    public void addItem(Image image) {
        if (images == null) {
            images = new ArrayList<>();
        }

        images.add(image);
        // After a third image is added, position 2 is reported as inserted and position 3, the
        // trailing extra row, as changed so that it rebinds.
        notifyItemInserted(getCount() - 1);
        notifyItemChanged(getCount());
    }

    public void remove(Image image) {
        if (images != null) {
            // The image is matched with equals and the whole list is redrawn, because its former
            // position is not tracked.
            images.remove(image);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (images != null) {
            images.clear();
            notifyDataSetChanged();
        }
    }

    public ArrayList<Image> getItems() {
        return images;
    }

    private Image getImage(int position) {
        return images != null && images.size() > position ? images.get(position) : null;
    }

}
