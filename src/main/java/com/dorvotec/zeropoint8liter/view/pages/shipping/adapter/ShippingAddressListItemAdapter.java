/*
 * Feeds a RecyclerView a list of shipping addresses under an optional header row that offers to
 * register a new address. setItems swaps the list, and the base adapter's create and bind hooks
 * send header positions to the header holder and the rest to the row holder. Each row shows the
 * title, receiver, formatted address and phone. Clicks go out through the Action1 callbacks given
 * to the constructor: register from the header, and select, modify or delete by ID from a row.
 * Positions shift by one when a header is present, so getItemCount and onBindItemViewHolder must
 * agree on it.
 */
package com.dorvotec.zeropoint8liter.view.pages.shipping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.LocaleUtil;
import com.dorvotec.zeropoint8liter.network.model.shipping.ShippingAddress;
import com.dorvotec.zeropoint8liter.view.pages.trys.adapter.HeaderRecyclerViewAdapter;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 배송지 정보 어댑터
 */

public class ShippingAddressListItemAdapter extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder, Boolean, ShippingAddress, Void> {

    private Context context;
    /**
     * The list passed to setItems is kept as is, so clear() empties the caller's own list too.
     */
    private ArrayList<ShippingAddress> items;
    /**
     * Any of the four callbacks may be null, because each click handler checks before calling.
     */
    private Action1<Void> onRegisterClick;
    private Action1<ShippingAddress> onSelectionClick;
    private Action1<ShippingAddress> onModificationClick;
    /**
     * Receives only the address ID, while select and modify receive the whole ShippingAddress.
     */
    private Action1<Long> onDeleteClick;

    public ShippingAddressListItemAdapter(Context context, Action1<Void> onRegisterClick, Action1<ShippingAddress> onSelectionClick, Action1<ShippingAddress> onModificationClick, Action1<Long> onDeleteClick) {
        super();
        setHasStableIds(false);
        this.context = context;
        this.onRegisterClick = onRegisterClick;
        this.onSelectionClick = onSelectionClick;
        this.onModificationClick = onModificationClick;
        this.onDeleteClick = onDeleteClick;
    }

    @Override
    public void setItems(ArrayList<ShippingAddress> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        // With no list yet there is nothing to clear, and no redraw is requested.
        if(items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return inflateHeaderHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return inflateItemHolder(parent, viewType);
    }

    protected ShippingAddressHeaderHolder inflateHeaderHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so it gets explicit layout params: full width,
        // and height from its content.
        View rowView = View.inflate(parent.getContext(), R.layout.holder_shipping_address_header_new, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        );
        rowView.setLayoutParams(params);
        return new ShippingAddressHeaderHolder(rowView);
    }

    protected ShippingAddressItemHolder inflateItemHolder(ViewGroup parent, int viewType) {
        View rowView = View.inflate(parent.getContext(), R.layout.holder_shipping_address_row_new, null );
        // Converts 4dp to pixels for the gap above each row. At density 2.0 this gives 8 px; at
        // 1.33 it gives 5.32, which the int cast cuts to 5 px.
        int margin = (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP
                , 4
                , context.getResources().getDisplayMetrics() );
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        params.topMargin = margin;
        rowView.setLayoutParams(params);
        return new ShippingAddressItemHolder(rowView);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are bound only for a row holder and a non-empty list; otherwise the view keeps
        // whatever it showed before.
        if (holder != null && holder instanceof ShippingAddressItemHolder && items != null && !items.isEmpty()) {
            // Adapter positions count the header, so with a header, adapter position 2 maps to
            // items.get(1).
            if(hasHeader()) {
                position = position - 1;
            }

            ShippingAddress item = items.get(position);
            ShippingAddressItemHolder shippingAddressItemHolder = (ShippingAddressItemHolder)holder;

            // A default address shows its title inside the default-format string resource; any
            // other address shows the bare title.
            if(item.isDefaultYn()) {
                String addressName = context.getString(R.string.detail_shipping_address_default_format);
                String adjustedName = String.format(addressName, item.getTitle());
                shippingAddressItemHolder.tvShippingAddressName.setText(adjustedName);
            }
            else {
                shippingAddressItemHolder.tvShippingAddressName.setText(item.getTitle());
            }

            shippingAddressItemHolder.tvReceiverName.setText(item.getReceiverName());
            shippingAddressItemHolder.tvAddress.setText(LocaleUtil.genAddress(context, item));
            shippingAddressItemHolder.tvContactNumber.setText(item.getReceiverPhone());
            // The lambdas capture this row's item, so rebinding a holder replaces its listeners
            // with ones for the new item.
            shippingAddressItemHolder.bModification.setOnClickListener(v -> {
                if(onModificationClick != null) {
                    onModificationClick.call(item);
                }
            });
            shippingAddressItemHolder.ibDelete.setOnClickListener(v -> {
                if(onDeleteClick != null) {
                    onDeleteClick.call(item.getId());
                }
            });
            shippingAddressItemHolder.bSelection.setOnClickListener(v -> {
                if(onSelectionClick != null) {
                    onSelectionClick.call(item);
                }
            });
        }
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder instanceof ShippingAddressHeaderHolder) {
            ShippingAddressHeaderHolder headerHolder = (ShippingAddressHeaderHolder)holder;
            headerHolder.bRegistNewShippingAddress.setOnClickListener(v -> {
                if(onRegisterClick != null) {
                    onRegisterClick.call(null);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int headerCount = hasHeader() ? 1 : 0;
        int itemCount = items != null ? items.size() : 0;
        return headerCount + itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if( isHeaderPosition(position) ) {
            // header view type
            return -2;
        }
        else {
            return position;
        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Holder for the header row. Its single field is filled when ButterKnife.bind runs in the
     * constructor.
     */
    class ShippingAddressHeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_regist_new_shipping_address)
        TextView bRegistNewShippingAddress;

        private ShippingAddressHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for one address row. ButterKnife.bind fills all seven fields from the row layout, and
     * onBindItemViewHolder then populates them.
     */
    class ShippingAddressItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_shipping_address_name) TextView tvShippingAddressName;
        @BindView(R.id.ib_delete_button) ImageButton ibDelete;
        @BindView(R.id.tv_receiver_name) TextView tvReceiverName;
        @BindView(R.id.tv_shipping_address) TextView tvAddress;
        @BindView(R.id.tv_contact_number) TextView tvContactNumber;
        @BindView(R.id.tv_modify_button) TextView bModification;
        @BindView(R.id.tv_select_button) TextView bSelection;

        public ShippingAddressItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
