/*
 * RecyclerView adapter for a horizontal strip of image thumbnails, where each item is either a
 * photo or an add button. Items live in one list, and addItem, removeItem and clear change it and
 * then call notifyDataSetChanged, so every change rebinds the whole strip. Each holder's bind
 * wires the visible button to the single Action1 set through setAction and passes it the clicked
 * item. The receiver tells add from remove by the item's own flags.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.component;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.view.pages.setting.data.ImageInListItem;

import java.util.ArrayList;

import rx.functions.Action1;

public class ImageInListItem2Adapter extends RecyclerView.Adapter<ImageInListItem2Adapter.ImageInListItemHolder> {
    private ArrayList<ImageInListItem> items = new ArrayList<>();
    private Action1<ImageInListItem> action;

    /**
     * Returns the live list, not a copy, so a caller that changes it must call
     * notifyDataSetChanged itself.
     */
    public ArrayList<ImageInListItem> getItems() { return this.items; }

    public void addItem(ImageInListItem item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(ImageInListItem item) {
        // Removal uses ArrayList.remove(Object): the first element equal to item goes, and nothing
        // happens if it is absent.
        this.items.remove(item);
        notifyDataSetChanged();
    }

    public void setAction(Action1<ImageInListItem> action) {
        this.action = action;
    }

    @Override
    public ImageInListItemHolder onCreateViewHolder(ViewGroup parent, int position) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_image_3x, parent, false);
        return new ImageInListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageInListItemHolder holder, int position) {
        // The current action is passed on every bind, so a later setAction reaches a row only once
        // that row is bound again.
        holder.bind(items.get(position), action);
    }

    @Override
    public int getItemCount() {
        return this.items == null ? -1 : this.items.size();
    }

    public void clear() {
        if (this.items != null ) {
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the four bound views of one row; ButterKnife fills them in the constructor, so bind
     * can use them right away.
     */
    class ImageInListItemHolder extends RecyclerView.ViewHolder {
        View root;

        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.v_cover)
        View vCover;
        @BindView(R.id.ibtn_close)
        ImageButton ibClose;
        @BindView(R.id.ibtn_add)
        ImageButton ibAdd;

        public ImageInListItemHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);

            this.root = root;
        }

        public void bind(ImageInListItem item, Action1<ImageInListItem> action) {
            if (item.isShowAdd()) {
                // Listeners are set again on each bind because a recycled holder may still carry
                // the listener of a different item.
                ibAdd.setOnClickListener(v -> {
                    if (action != null)
                        action.call(item);
                });
                ibAdd.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);
                vCover.setVisibility(View.GONE);
                ibClose.setVisibility(View.GONE);
            } else {
                // Clearing the drawable when there is no URL keeps a recycled row from showing a
                // previous photo.
                if (item.getImageUrl() != null && !item.getImageUrl().isEmpty())
                    ImageWrapper.loadWithCrossFade(ivImage.getContext(), item.getImageUrl(), ivImage);
                else
                    ivImage.setImageDrawable(null);

                // The close button uses the same action as the add button, and the receiver checks
                // isShowAdd to choose between removing and adding.
                ibClose.setOnClickListener(v -> {
                    if(action != null)
                        action.call(item);
                });
                ibAdd.setVisibility(View.GONE);
                ivImage.setVisibility(View.VISIBLE);
                vCover.setVisibility(View.VISIBLE);
                ibClose.setVisibility(item.isShowClose() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
