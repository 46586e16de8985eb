package com.dorvotec.zeropoint8liter.view.common.component;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 공통 RecyclerView Item 뷰 클래스
 */
public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Create new view holder with convenience methods
     *
     * @param parent     view group used to inflate the item layout view
     * @param layoutRes  layout id for this ViewHolder's root view
     */
    public CommonRecyclerViewHolder(ViewGroup parent, @LayoutRes int layoutRes) {
        // attachToRoot is false so the parent's layout params are applied while RecyclerView
        // attaches the view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        context = itemView.getContext();
    }

    /**
     * Only this constructor or the setter sets adapter. Otherwise it stays null.
     */
    public CommonRecyclerViewHolder(ViewGroup parent, @LayoutRes int layoutRes, RecyclerView.Adapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        this.context = itemView.getContext();
        this.adapter = adapter;
    }

    /**
     * No-op hooks, so subclasses override only the ones they use.
     */
    public void bind(Object data, int position) { }
    public void bind(Object data, int position, int size) { }
    public void changed(Object data, int position, List<Object> payloads) { }

    public void unbind() { }

    @Setter @Getter
    private RecyclerView.Adapter adapter;

    @Getter
    private Context context;

    /**
     * Resolves through itemView's context. Throws Resources.NotFoundException if resId is not a
     * string resource.
     */
    protected String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

}
