/*
 * Shows a list of address search results, one row per Address, and reports a tapped address to a
 * callback given at construction. Callers fill the list through clear() and addItem(). Each call
 * refreshes the whole list. When rows are bound, the road address, the optional English address,
 * the parcel number and the postcode go into a holder whose views ButterKnife fills. A flag fixed
 * at construction decides whether the English line appears for every row.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.pages.trys.data.Address;

import java.util.ArrayList;

import rx.functions.Action1;

public class FindAddressAdapter extends RecyclerView.Adapter<FindAddressAdapter.AddressHolder>{

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter that created it.
     * Its view fields are filled by ButterKnife.bind in the constructor, so they are usable only
     * after the super call and bind have run.
     */
    public class AddressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_address)
        TextView tvAddress;

        @BindView(R.id.tv_english_address)
        TextView tvEnglishAddress;

        @BindView(R.id.tv_parcel_num)
        TextView tvParcelNum;

        @BindView(R.id.tv_postcode)
        TextView tvPostcode;


        /**
         * Kept so binding can read string resources without going back through the item view each
         * time.
         */
        public Context context;

        public View view;

        public AddressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
            context = itemView.getContext();
        }
    }

    private Action1<Address> itemClickAction;

    private ArrayList<Address> addresses = new ArrayList<>();

    private boolean showEnglishAddress;

    public FindAddressAdapter(Action1<Address> itemClickAction, boolean showEnglishAddress) {
        this.itemClickAction = itemClickAction;
        this.showEnglishAddress = showEnglishAddress;
    }

    public void clear() {
        addresses.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the end and then calls notifyDataSetChanged rather than an insert notification.
     * Adding n results one by one therefore rebinds the visible rows n times.
     */
    public void addItem(Address address) {
        addresses.add(address);
        notifyDataSetChanged();
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_address, parent, false);
        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, int position) {
        final Address address = addresses.get(position);
        holder.tvAddress.setText(address.getRoadAddr());

        // Holders are recycled, so visibility is set on both branches. A holder reused from
        // another adapter state must not keep a stale visible English line.
        if(showEnglishAddress) {
            holder.tvEnglishAddress.setText(address.getEngAddr());
            holder.tvEnglishAddress.setVisibility(View.VISIBLE);
        } else {
            holder.tvEnglishAddress.setVisibility(View.GONE);
        }
        // The raw values are passed as arguments to localized format strings from resources. The
        // surrounding label text comes from those strings, not from the Address.
        holder.tvParcelNum.setText(String.format(holder.context.getString(R.string.str_address_format_parcel_num), address.getJibunAddr()));
        holder.tvPostcode.setText(String.format(holder.context.getString(R.string.str_address_format_zipno), address.getZipNo()));

        // The listener is replaced on every bind and captures this position's address. A recycled
        // row therefore reports the address it currently shows, not the one it was first created
        // for.
        holder.view.setOnClickListener(v -> itemClickAction.call(address));
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }
}
