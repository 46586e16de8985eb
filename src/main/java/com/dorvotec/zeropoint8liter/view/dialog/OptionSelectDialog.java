/*
 * Shows a list of options in a dialog and reports which one the user taps. Callers set either a
 * string array or an ordered key-value map, optional callbacks and an optional delimiter, then
 * call show, which builds a fresh adapter from those values, so settings made after show apply
 * only on the next show. Each row splits its text at the delimiter into a bold head and a normal
 * tail. A tap on a row runs the callbacks and then dismisses the dialog.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

import rx.functions.Action1;
import rx.functions.Action2;

public class OptionSelectDialog extends CommonDialog {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Array source; when both this and mapItems are set, show uses the array.
     */
    private String[] items;
    private String delimiter;
    /**
     * Map source; rows follow the map's insertion order, and a row position is turned back into a
     * key by copying the key set into a list.
     */
    private LinkedHashMap<String, String> mapItems;

    private Action1<Integer> itemAction;
    private Action2<String, String> keyValueAction;

    /**
     * close dismisses the dialog only while this is false.
     */
    private boolean locked;
    /**
     * The layout has to be set before ButterKnife.bind so that recycler_view and ib_close can be
     * found.
     */
    public OptionSelectDialog(Context context) {
        super(context,false);
        setContentView(R.layout.dialog_option_select);
        ButterKnife.bind(this);
    }

    public void setItems(String[] items){
        this.items = items;
    }

    public void setItems(LinkedHashMap<String, String> mapItems){
        this.mapItems = mapItems;
    }

    public void setAction1(Action1<Integer> itemAction){
        this.itemAction = itemAction;
    }

    public void setAction2(Action2<String, String> keyValueAction){
        this.keyValueAction = keyValueAction;
    }

    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    @OnClick(R.id.ib_close)
    public void close(){
        if (!locked) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();

        // With neither source set, the recycler view keeps whatever adapter it already had,
        // possibly none.
        if(items != null || mapItems != null){
            // The array adapter gets no keyValueAction, so in array mode only itemAction can run;
            // the map adapter gets both callbacks.
            OptionSelectAdapter optionSelectAdapter = items != null ? new OptionSelectAdapter(items, itemAction, delimiter) :
            new OptionSelectAdapter(mapItems, itemAction, keyValueAction, delimiter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(optionSelectAdapter);
        }
    }

    public class OptionSelectAdapter extends RecyclerView.Adapter<OptionSelectAdapter.OptionHolder> {
    private String[] items;
    private String delimiter;
    private LinkedHashMap<String, String> mapItems;

    private Action1<Integer> itemAction;
    private Action2<String, String> keyValueAction;

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_option, parent, false);
        return new OptionHolder(view);
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, final int position) {
        // The listener keeps the position from bind time; in map mode both callbacks can run for
        // one tap, itemAction first, and the dialog is dismissed after them.
        holder.llBase.setOnClickListener(view -> {
            if(itemAction != null){
                itemAction.call(position);
            }
            if(keyValueAction != null){
                // For a map {a=x, b=y} and position 1, the key list is [a, b], so the callback
                // receives ("b", "y").
                List<String> keySet = new ArrayList<>(mapItems.keySet());
                keyValueAction.call(keySet.get(position), mapItems.get(keySet.get(position)));
            }
            dismiss();
        });

        String value;
        if(items != null) {
            value = items[position];
        }
        else{
            List<String> keySet = new ArrayList<>(mapItems.keySet());
            value = mapItems.get(keySet.get(position));
            // keys marked "selected" show the current option, which can't be picked again
            if (keySet.get(position).contains("selected")){
                // setOnClickListener above makes the row clickable again, so this call has to come
                // after it for the row to stay unclickable.
                holder.llBase.setClickable(false);
                holder.llBase.setSelected(true);
            }
            else {
                holder.llBase.setClickable(true);
                holder.llBase.setSelected(false);
            }
        }

        // The delimiter is quoted for split(), so it matches literally, as contains() does.
        if (!TextUtils.isEmpty(delimiter) && value.contains(delimiter)){
            // With delimiter "/", "Red / Large" splits into "Red " and " Large", giving bold "Red
            // " and normal " /  Large"; parts after the second are dropped, so "a/b/c" shows only
            // a and b.
            String[] split = value.split(Pattern.quote(delimiter));
            // split drops trailing empty strings, so a value such as "Red/" yields one part and
            // falls through to the plain display below.
            if ( split != null && split.length >= 2){
                holder.tvBold.setVisibility(View.VISIBLE);
                holder.tvBold.setText(split[0]);
                holder.tvNormal.setVisibility(View.VISIBLE);
                holder.tvNormal.setText(" " + delimiter + " " + split[1]);
            }
            else {
                holder.tvBold.setVisibility(View.GONE);
                holder.tvNormal.setVisibility(View.VISIBLE);
                holder.tvNormal.setText(value);
            }
        }
        else {
            holder.tvBold.setVisibility(View.GONE);
            holder.tvNormal.setVisibility(View.VISIBLE);
            holder.tvNormal.setText(value);
        }
        if(items != null){
            // The divider is hidden only under the last row.
            holder.ivDivider.setVisibility(position == (items.length -1) ? View.GONE : View.VISIBLE);
        }
        else{
            holder.ivDivider.setVisibility(position == (mapItems.size() -1) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the array when present, otherwise the map, and 0 when the adapter was given
        // neither.
        if(items != null){
            return items.length;
        }
        else if(mapItems != null){
            return mapItems.size();
        }
        return 0;
    }

    public OptionSelectAdapter(String[] items, Action1<Integer> itemAction, String delimiter){
        this.items = items;
        this.itemAction = itemAction;
        this.delimiter = delimiter;
    }

    public OptionSelectAdapter(LinkedHashMap<String, String> mapItems, Action1<Integer> itemAction, Action2<String, String> keyValueAction, String delimiter){
        this.mapItems = mapItems;
        this.itemAction = itemAction;
        this.keyValueAction = keyValueAction;
        this.delimiter = delimiter;
    }

    /**
     * Its four view fields are filled by ButterKnife.bind through
     * OptionSelectDialog$OptionSelectAdapter$OptionHolder_ViewBinding and stay null until then.
     */
    public class OptionHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ll_base)
        LinearLayout llBase;

        @BindView(R.id.tv_bold)
        TextView tvBold;

        @BindView(R.id.tv_normal)
        TextView tvNormal;

        @BindView(R.id.iv_divider)
        ImageView ivDivider;

        public OptionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
}
