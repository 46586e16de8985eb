/*
 * Shows search results as sections in a two-column grid, with a result-count header row and a
 * loading footer row. Callers register sections with addSection and fill them with addItem(key,
 * data). Nothing appears until notifySectionDataSetChanged flattens each section into a title row,
 * its items and an optional footer row in the base adapter's list. View types 1, 2 and 3 mark
 * section headers, items and section footers; only type 2 takes a single column. Binding a row
 * near the end asks loadMoreAction for the next page, while showLoading and hideLoading toggle the
 * footer spinner on the main thread.
 */
package com.dorvotec.zeropoint8liter.view.pages.search.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.view.pages.search.component.SearchFooterHolder;
import com.dorvotec.zeropoint8liter.view.pages.search.component.SearchHeaderHolder;
import com.dorvotec.zeropoint8liter.view.pages.search.component.SearchItemHolder;
import com.dorvotec.zeropoint8liter.view.pages.search.component.SearchSectionFooterHolder;
import com.dorvotec.zeropoint8liter.view.pages.search.component.SearchSectionHeaderHolder;
import com.dorvotec.zeropoint8liter.view.pages.trys.adapter.HeaderRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class SearchResultAdapter extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder, Integer, Object, Boolean> {

    /**
     * String resource ids, used both as section keys and as section title text.
     */
    public static final int SECTION_BUY = R.string.sectionBuy;
    public static final int SECTION_TRY = R.string.sectionTry;
    public static final int SECTION_REVIEW = R.string.sectionReview;

    /**
     * Insertion-ordered, so sections render in the order addSection was called.
     */
    private LinkedHashMap<Section, ArrayList<Object>> sections = new LinkedHashMap<>();
    /**
     * Finds a section from its key for addItem(key, data).
     */
    private HashMap<Integer, Section> sectionsByKey = new HashMap<>();

    /**
     * Set by addSectionHeader; marks one extra leading row that maybeLoadMore leaves out of its
     * content count.
     */
    private boolean sectionHeaderShown;
    /**
     * True while a page is being fetched; it shows the footer spinner and blocks further load
     * requests.
     */
    private boolean loading;
    /**
     * Paging stops once the content count reaches this total, and a value of zero disables paging.
     */
    private int totalCount;
    /**
     * Receives the number of content rows already shown, which serves as the offset of the next
     * page.
     */
    private Action1<Integer> loadMoreAction;

    public void setLoadMoreAction(Action1<Integer> loadMoreAction) {
        this.loadMoreAction = loadMoreAction;
    }

    public SearchResultAdapter(Context context, RecyclerView recyclerView) {
        super();
        // A footer row is always present, so the loading spinner has a row to draw in.
        setFooter(true);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items take one of the two spans, and every other row fills the whole width, so a
                // section title always starts a new row.
                return getItemViewType(position) == 2 ? 1 : layoutManager.getSpanCount();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Checked before binding, so scrolling to the threshold row starts the next page request.
        maybeLoadMore(position);
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new SearchHeaderHolder(parent);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return new SearchFooterHolder(parent);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {
            case 2:
                viewHolder = getItemViewHolder(parent);
                break;
            case 3:
                viewHolder = getSectionFooterViewHolder(parent);
                break;
            // Type 1 and any unmatched type both get a section header holder.
            default:
                viewHolder = getSectionHeaderViewHolder(parent);
                break;
        }
        return viewHolder;
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SearchHeaderHolder) holder).bind(getHeader());
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SearchFooterHolder)holder).bind(loading);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, which matches the type getItemViewType chose for the
        // same position; a mismatched item would fail the cast.
        if (holder instanceof SearchSectionHeaderHolder) {
            ((SearchSectionHeaderHolder) holder).bind((SearchSectionHeaderHolder.ItemData)getItem(position));
        } else if (holder instanceof SearchItemHolder) {
            ((SearchItemHolder) holder).bind((SearchItemHolder.ItemData) getItem(position));
        } else if (holder instanceof SearchSectionFooterHolder) {
            ((SearchSectionFooterHolder) holder).bind((SearchSectionFooterHolder.ItemData)getItem(position));
        }
    }

    @Override
    protected void onViewHolderRecycled(RecyclerView.ViewHolder holder) {
        // Lets each row holder release what it holds, such as a pending image load, before the
        // base class recycles it.
        if (holder instanceof SearchSectionHeaderHolder) {
            ((SearchSectionHeaderHolder) holder).unbind();
        } else if (holder instanceof SearchItemHolder) {
            ((SearchItemHolder) holder).unbind();
        } else if (holder instanceof SearchSectionFooterHolder) {
            ((SearchSectionFooterHolder) holder).unbind();
        }
        super.onViewHolderRecycled(holder);
    }

    @Override
    public int getItemViewType(int position) {
        int superViewType = super.getItemViewType(position);

        // -1 from the base class marks a content row, whose type then comes from the class of its
        // item data.
        if (superViewType == -1) {
            Object item = getItem(position);
            if (item instanceof SearchSectionHeaderHolder.ItemData) {
                superViewType = 1;
            } else if (item instanceof SearchItemHolder.ItemData) {
                superViewType = 2;
            } else if (item instanceof SearchSectionFooterHolder.ItemData) {
                superViewType = 3;
            }
        }

        return superViewType;
    }

    @Override
    public void clear() {
        // Resets paging, the header count and the registered sections, so a new search starts from
        // an empty state.
        totalCount = 0;
        sectionHeaderShown = false;
        setHeader(null);
        if (sections.size() > 0) {
            sections.clear();
            sectionsByKey.clear();
        }
        super.clear();
    }

    /**
     * Adds a title row straight to the visible list, outside the section map.
     */
    public void addSectionHeader(Integer title, int count) {
        SearchSectionHeaderHolder.ItemData itemData = new SearchSectionHeaderHolder.ItemData();
        itemData.setTitleResId(title);
        itemData.setTotalCount(count);
        addItem(itemData);
        sectionHeaderShown = true;
    }

    /**
     * Starts the section with no items. A repeated key adds a second section, because Section
     * keeps identity equality, and addItem then fills only the newer one.
     */
    public void addSection(Integer key, int count, ApiEnums.SearchCollectionType type) {
        Section section = new Section(key, count, type);
        sections.put(section, new ArrayList<>());
        sectionsByKey.put(key, section);
    }

    public void addItem(Integer key, SearchItemHolder.ItemData itemData) {
        // The key must be registered first: an unknown key gives a null list and a
        // NullPointerException. The new item only appears after notifySectionDataSetChanged.
        sections.get(sectionsByKey.get(key)).add(itemData);
    }

    @Override
    public void addItem(Object obj) {
        super.addItem(obj);
        // Notifies the last content position, one before the footer. With a header, three items
        // and the footer, the count is 5 and the position is 3.
        notifyItemInserted(getItemCount() - 1 - (getFooter() != null ? 1 : 0));
    }

    /**
     * Rebuilds the visible list from the section map. Each item gets its index within its section,
     * which SearchItemHolder uses for column margins and rankings.
     */
    public void notifySectionDataSetChanged() {
        super.clear();
        int index = 0;
        for (Map.Entry<Section, ArrayList<Object>> sectionEntry : sections.entrySet()) {
            Section section = sectionEntry.getKey();
            addItem(section.header);
            for (int i = 0; i < sectionEntry.getValue().size(); i++) {
                SearchItemHolder.ItemData item = (SearchItemHolder.ItemData)sectionEntry.getValue().get(i);
                item.setIndex(i);
                addItem(item);
            }
            // Every section but the last gets a divider. With three sections, indexes 0 and 1 get
            // one and index 2 does not.
            if (index != sections.size() - 1) {
                section.footer.setDivider(true);
            }
            // A footer row is added only when it has a collection type or a divider to show.
            if (section.footer.getSearchCollectionType() != null || section.footer.isDivider()) {
                addItem(section.footer);
            }
            index++;
        }
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Assumes the footer is the last row.
     */
    public int getFooterPosition() {
        return getItemCount() - 1 ;
    }

    public void showLoading() {
        // Hops through the IO scheduler and back to the main thread, so the flag and the notify
        // run on the UI thread whatever thread calls it.
        Observable.just(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> {
                    if (!loading) {
                        loading = true;
                        notifyItemChanged(getFooterPosition());
                    }
                });
    }

    public void hideLoading(boolean moreAvailable) {
        Observable.just(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> {
                    if (loading) {
                        loading = false;
                        notifyItemChanged(getFooterPosition());

                    }
                });
    }

    // Requests the next page once the item ten before the end of the content is bound.
    private void maybeLoadMore(int position) {
        if (loadMoreAction != null) {
            // For example, with a header, no section header, a footer and 32 rows, binding
            // position 20 gives 21-1=20 against a count of 30. Since 20 equals 30-10, the load
            // runs with 30 if totalCount exceeds 30.
            int currentPosition = position + 1;
            int currentItemCount = getItemCount();

            if (getHeader() != null) {
                currentPosition -= 1;
                currentItemCount -= 1;
            }
            if (sectionHeaderShown) {
                currentPosition -= 1;
                currentItemCount -= 1;
            }
            if (getFooter() != null) {
                currentItemCount -= 1;
            }

            if (!loading
                    && currentPosition == currentItemCount - 10
                    && totalCount > currentItemCount
                    && totalCount > 0) {
                showLoading();

                if (loadMoreAction != null) {
                    loadMoreAction.call(currentItemCount);
                }
            }
        }
    }

    /**
     * Subclasses supply the holders for the three content row types.
     */
    public abstract SearchSectionHeaderHolder getSectionHeaderViewHolder(ViewGroup parent);
    public abstract SearchItemHolder getItemViewHolder(ViewGroup parent);
    public abstract SearchSectionFooterHolder getSectionFooterViewHolder(ViewGroup parent);

    /**
     * Holds a section's key with its title row data and footer row data. The key becomes the title
     * resource id, and the count the displayed total.
     */
    private class Section {
        public Integer key;
        public SearchSectionHeaderHolder.ItemData header;
        public SearchSectionFooterHolder.ItemData footer;

        public Section(Integer key, int count, ApiEnums.SearchCollectionType type) {
            this.key = key;
            header = new SearchSectionHeaderHolder.ItemData();
            header.setTitleResId(key);
            header.setTotalCount(count);
            footer = new SearchSectionFooterHolder.ItemData();
            footer.setSearchCollectionType(type);
        }
    }
}
