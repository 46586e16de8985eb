/*
 * Shows ImageInListItem rows with single selection: tapping a row moves the selected state from
 * the previously tapped holder's bSelected view to this one, then reports the item. Callers set
 * three optional callbacks. bindAction is passed to each holder's bind, itemClickAction gets row
 * taps, and imageClickAction gets image taps with the row position. selectedView holds a view, not
 * an item, so recycling and clear both reset the selection.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.view.pages.setting.component.ImageInListItemHolder;
import com.dorvotec.zeropoint8liter.view.pages.setting.data.ImageInListItem;

import java.util.ArrayList;

import rx.functions.Action1;
import rx.functions.Action2;

public class ImageInListItemAdapter extends RecyclerView.Adapter<ImageInListItemHolder> {

    private ArrayList<ImageInListItem> items = new ArrayList<>();
    private TextView selectedView;

    private Action1<ImageInListItem> bindAction;

    private Action1<ImageInListItem> itemClickAction;

    private Action2<ImageInListItem, Integer> imageClickAction;

    /**
     * Returns the live list, so a caller's changes reach the adapter directly, without a notify.
     */
    public ArrayList<ImageInListItem> getItems() {
        return this.items;
    }

    public void addItem(ImageInListItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(ImageInListItem item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void setAction(Action1<ImageInListItem> bindAction) {
        this.bindAction = bindAction;
    }

    public void setItemClickAction(Action1<ImageInListItem> itemClickAction) {
        this.itemClickAction = itemClickAction;
    }

    public void setImageClickAction(Action2<ImageInListItem, Integer> action) {
        this.imageClickAction = action;
    }

    @Override
    public ImageInListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_in_list_item_holder, parent, false);
        return new ImageInListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageInListItemHolder holder, int position) {

        final ImageInListItem item = items.get(position);

        holder.bind(item, bindAction, returnItem -> {
            // The earlier selection is cleared before this holder is marked; if that holder was
            // recycled, onViewRecycled has already unselected it.
            if(selectedView != null) selectedView.setSelected(false);
            selectedView = holder.bSelected;
            selectedView.setSelected(true);
            if(itemClickAction != null) itemClickAction.call(returnItem);
        }, returnItem -> {
            // The position is the one captured when this row was bound.
            if(imageClickAction != null) imageClickAction.call(returnItem, position);
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? -1 : items.size();
    }


    @Override
    public void onViewRecycled(ImageInListItemHolder holder) {
        if(holder != null) {
            // Resets the selection and releases the image through ImageWrapper, so a reused holder
            // shows no stale state.
            holder.bSelected.setSelected(false);
            ImageWrapper.clear(holder.ivImage);
        }
        super.onViewRecycled(holder);
    }

    public void clear() {
        if(items != null) items.clear();
        // No notify happens here; the view updates on the next add or on an explicit notify.
        selectedView = null;
    }
}
