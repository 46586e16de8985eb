package com.dorvotec.zeropoint8liter.view.common.adapter.expandablerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of a parent row in an ExpandableRecyclerAdapter. The adapter keeps isExpanded() in step
 * with the parent's state on every bind.
 */
public class ParentViewHolder extends RecyclerView.ViewHolder {
    private boolean expanded;

    public ParentViewHolder(View itemView) {
        super(itemView);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Whether a click on the whole row expands or collapses the parent. Override to return false
     * when the row handles its own clicks.
     */
    public boolean shouldItemViewClickToggleExpansion() {
        return true;
    }
}
