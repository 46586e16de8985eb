/*
 * Shows a two-level list in a RecyclerView by flattening parents and their expanded children into
 * itemList, which buildItemList rebuilds in full. Expansion state lives per parent in
 * expansionStates, a HashMap keyed by the parent's equals and hashCode; isExpanded reads it. Each
 * change method rebuilds first, then sends RecyclerView the narrowest notification it can work
 * out, or notifyDataSetChanged when the row count changed unexpectedly. Positions passed to the
 * subclass's bind methods are indexes into parentList and into the parent's child list, not flat
 * rows.
 */
package com.dorvotec.zeropoint8liter.view.common.adapter.expandablerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorvotec.zeropoint8liter.view.common.adapter.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter over a list of parents, each followed by its children while it is expanded. The parent
 * list is the caller's own, changed in place; after a change the caller reports it through the
 * notifyParent and notifyChild methods, which rebuild the flat row list (itemList) from the parent
 * list and the expansion states.
 * View types: parent 0, child 1.
 */
public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_PARENT = 0;
    public static final int TYPE_CHILD = 1;

    /**
     * Flat rows: one per parent, followed by one per child of an expanded parent.
     */
    protected List<ExpandableWrapper<P, C>> itemList;

    /**
     * Expansion state of each parent; parents not yet in the map start from isInitiallyExpanded().
     */
    protected Map<P, Boolean> expansionStates;

    /**
     * The caller's list itself; when it is null the adapter shows no rows.
     */
    private List<P> parentList;

    public ExpandableRecyclerAdapter(List<P> parentList) {
        this.parentList = parentList;
        this.itemList = new ArrayList<>();
        this.expansionStates = new HashMap<>();
        // Built here so getItemCount has rows before the first layout.
        buildItemList();
    }

    public List<P> getParentList() {
        return parentList;
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int parentPosition, P parent);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int parentPosition, int childPosition, C child);

    /**
     * Partial rebind of a parent row, for changes sent with a payload. The default binds fully.
     */
    public void onChageParentViewHolder(PVH parentViewHolder, int parentPosition, P parent, List<Object> payloads) {
        onBindParentViewHolder(parentViewHolder, parentPosition, parent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            final PVH holder = onCreateParentViewHolder(viewGroup, viewType);
            // The listener reads getAdapterPosition at click time, so it follows the row through
            // inserts and removals; a row being removed gives -1, which toggleParentAt ignores.
            if (holder.shouldItemViewClickToggleExpansion()) {
                holder.itemView.setOnClickListener(v -> toggleParentAt(holder.getAdapterPosition()));
            }
            return holder;
        }
        // Every view type other than TYPE_PARENT gets a child holder.
        return onCreateChildViewHolder(viewGroup, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpandableWrapper<P, C> row = itemList.get(position);
        // Found by a linear indexOf using equals, giving the parent's index in parentList for the
        // subclass.
        int parentPosition = parentList.indexOf(row.parent);
        if (row.isParent()) {
            PVH parentViewHolder = (PVH) holder;
            // Set before the subclass binds, so onBindParentViewHolder can read the holder's
            // isExpanded().
            parentViewHolder.setExpanded(isExpanded(row.parent));
            onBindParentViewHolder(parentViewHolder, parentPosition, row.parent);
        } else {
            onBindChildViewHolder((CVH) holder, parentPosition, row.parent.getChildList().indexOf(row.child), row.child);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Only parent rows take the payload path; a child row, or any row without payloads, is
        // bound in full.
        if (payloads != null && !payloads.isEmpty() && position < itemList.size() && itemList.get(position).isParent()) {
            ExpandableWrapper<P, C> row = itemList.get(position);
            PVH parentViewHolder = (PVH) holder;
            parentViewHolder.setExpanded(isExpanded(row.parent));
            onChageParentViewHolder(parentViewHolder, parentList.indexOf(row.parent), row.parent, payloads);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position).isParent() ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void expandParent(P parent) {
        // An already expanded parent gets neither a rebuild nor a notification.
        if (isExpanded(parent)) {
            return;
        }
        expansionStates.put(parent, true);
        buildItemList();
        // Read after the rebuild, when the children sit right after the parent row; for example, a
        // parent at row 3 with 2 children inserts rows 4 and 5.
        int flatPosition = getFlatPosition(parent);
        int childCount = getChildCount(parent);
        if (flatPosition >= 0 && childCount > 0) {
            notifyItemRangeInserted(flatPosition + 1, childCount);
        }
    }

    public void collapseParent(P parent) {
        if (!isExpanded(parent)) {
            return;
        }
        // Read before the rebuild while the children are still in itemList, so the removed range
        // matches the rows that go.
        int flatPosition = getFlatPosition(parent);
        int childCount = getChildCount(parent);
        expansionStates.put(parent, false);
        buildItemList();
        if (flatPosition >= 0 && childCount > 0) {
            notifyItemRangeRemoved(flatPosition + 1, childCount);
        }
    }

    public void notifyParentChanged(int parentPosition) {
        if (parentPosition < 0 || parentPosition >= parentList.size()) {
            return;
        }
        int oldSize = itemList.size();
        buildItemList();
        P parent = parentList.get(parentPosition);
        // A changed row count cannot be described as a range change, so the whole list is redrawn.
        if (oldSize != itemList.size()) {
            notifyDataSetChanged();
        } else {
            // Covers the parent row plus, when expanded, its children; for example, a parent at
            // row 2 with 3 children changes rows 2 to 5.
            notifyItemRangeChanged(getFlatPosition(parent), 1 + (isExpanded(parent) ? getChildCount(parent) : 0));
        }
    }

    /**
     * Rebinds only the parent's row, with the payload handed to onChageParentViewHolder.
     */
    public void notifyParentChanged(P parent, Object payload) {
        int oldSize = itemList.size();
        buildItemList();
        int flatPosition = getFlatPosition(parent);
        if (oldSize != itemList.size()) {
            notifyDataSetChanged();
        } else if (flatPosition >= 0) {
            notifyItemChanged(flatPosition, payload);
        }
    }

    /**
     * The parent must already sit in parentList at parentPosition.
     */
    public void notifyParentInserted(int parentPosition) {
        if (parentPosition < 0 || parentPosition >= parentList.size()) {
            return;
        }
        buildItemList();
        P parent = parentList.get(parentPosition);
        // The inserted block is the parent row, plus its children when it starts expanded.
        notifyItemRangeInserted(getFlatPosition(parent), 1 + (isExpanded(parent) ? getChildCount(parent) : 0));
    }

    public void notifyParentDataSetChanged(boolean preserveExpansionState) {
        if (!preserveExpansionState) {
            // Cleared states are seeded again from isInitiallyExpanded by the rebuild below.
            expansionStates.clear();
        }
        buildItemList();
        notifyDataSetChanged();
    }

    /**
     * A child was added to the parent's child list at childPosition. Nothing shows while the parent
     * is collapsed.
     */
    public void notifyChildInserted(P parent, int childPosition) {
        buildItemList();
        int flatPosition = getFlatPosition(parent);
        if (flatPosition >= 0 && isExpanded(parent)) {
            // Flat row of the new child; for example, a parent at row 4 with childPosition 0
            // inserts row 5.
            notifyItemInserted(flatPosition + 1 + childPosition);
        }
    }

    private boolean isExpanded(P parent) {
        Boolean expanded = expansionStates.get(parent);
        // A parent missing from the map counts as collapsed.
        return expanded != null && expanded;
    }

    private int getChildCount(P parent) {
        List<C> children = parent.getChildList();
        return children == null ? 0 : children.size();
    }

    private int getFlatPosition(P parent) {
        for (int i = 0; i < itemList.size(); i++) {
            ExpandableWrapper<P, C> row = itemList.get(i);
            // Matches the same parent object by reference, not by equals.
            if (row.isParent() && row.parent == parent) {
                return i;
            }
        }
        return -1;
    }

    private void toggleParentAt(int flatPosition) {
        if (flatPosition < 0 || flatPosition >= itemList.size() || !itemList.get(flatPosition).isParent()) {
            return;
        }
        P parent = itemList.get(flatPosition).parent;
        if (isExpanded(parent)) {
            collapseParent(parent);
        } else {
            expandParent(parent);
        }
        // Rebinds the parent row so its holder receives the new state through setExpanded.
        notifyItemChanged(getFlatPosition(parent));
    }

    private void buildItemList() {
        // Cleared and refilled in place, so the list object seen through itemList stays the same.
        // Entries are never removed from expansionStates, so a parent that leaves and returns
        // keeps its state.
        itemList.clear();
        if (parentList == null) {
            return;
        }
        for (P parent : parentList) {
            if (!expansionStates.containsKey(parent)) {
                expansionStates.put(parent, parent.isInitiallyExpanded());
            }
            // A parent row carries no child.
            itemList.add(new ExpandableWrapper<>(parent, null, true));
            if (isExpanded(parent) && parent.getChildList() != null) {
                for (C child : parent.getChildList()) {
                    itemList.add(new ExpandableWrapper<>(parent, child, false));
                }
            }
        }
    }

    /**
     * One flat row: a parent or one of its children.
     */
    protected static class ExpandableWrapper<P, C> {
        final P parent;
        final C child;
        /**
         * Kept as a flag rather than inferred from a null child, so a null entry in a child list
         * still counts as a child row.
         */
        final boolean parentRow;

        ExpandableWrapper(P parent, C child, boolean parentRow) {
            this.parent = parent;
            this.child = child;
            this.parentRow = parentRow;
        }

        boolean isParent() {
            return parentRow;
        }
    }
}
