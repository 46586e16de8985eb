/*
 * A RelativeLayout that wraps a swipe-to-refresh RecyclerView with a "scroll to top" button and a
 * position label reading "current/total". Scroll events go through the endless scroll listener,
 * which reports how far the list has been read and when the next page is due. The view forwards
 * page requests, pull-to-refresh and top-button clicks to the ICommonListViewListener set by its
 * owner. Callers supply the adapter, layout manager, total count and page size, and call
 * resetPageIndex when reloading from page one.
 */
package com.dorvotec.zeropoint8liter.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;

import java.text.NumberFormat;

public class CommonListView extends RelativeLayout {

    public static final int REQUEST_COUNT = 100;

    @BindView(R.id.srlCommonList)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rvCommonList)
    RecyclerView recyclerView;
    @BindView(R.id.vTop)
    View vTop;

    @BindView(R.id.tvIndex)
    TextView tvIndex;

    private ICommonListViewListener commonListViewListener;
    private int lastPosition;
    private boolean showTopButton;
    private boolean hideIndex;

    private int totalCount;

    /**
     * Created by a field initializer, so it already exists when initView registers it on the
     * RecyclerView during construction.
     */
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        // Raw count from the previous callback, starting at 0, compared with the new one to tell
        // the scroll direction: 10 then 12 gives next, and 12 then 12 gives notChanged.
        int lastVisibleCount;

        @Override
        public void onLoadMore(int currentPage) {
            if (commonListViewListener != null) {
                commonListViewListener.onLoadMore(currentPage);
            }
        }

        @Override
        public void onVisibleCount(int visibleCount) {
            int convertedVisibleCount = visibleCount;
            if (customCurrentPosition != null) {
                ScrolledItemDirection direction;

                if (lastVisibleCount == visibleCount) {
                    direction = ScrolledItemDirection.notChanged;
                } else if (lastVisibleCount < visibleCount) {
                    direction = ScrolledItemDirection.next;
                } else {
                    direction = ScrolledItemDirection.prev;
                }
                // The optional remapper decides the number the label shows, while lastVisibleCount
                // still stores the raw value so the next direction is judged on raw counts.
                convertedVisibleCount = customCurrentPosition.getCustomPosition(visibleCount, direction);
            }
            updateTopButton(convertedVisibleCount);
            lastVisibleCount = visibleCount;
        }
    };

    private ICustomCurrentPosition customCurrentPosition;

    public void setCustomCurrentPosition(ICustomCurrentPosition customCurrentPosition) {
        this.customCurrentPosition = customCurrentPosition;
    }

    public CommonListView(Context context) {
        super(context);
        initView(context, null);
    }

    public CommonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CommonListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        recyclerView.setNestedScrollingEnabled(enabled);
    }

    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public void setOnCommonListViewListener(ICommonListViewListener commonListViewListener) {
        this.commonListViewListener = commonListViewListener;
    }

    public void setShowTopButton(boolean showTopButton) {
        this.showTopButton = showTopButton;
    }

    /**
     * Sets hideIndex with no way to clear it, so after this call updateTopButton only toggles the
     * button and never touches the label.
     */
    public void showOnlyTop(boolean show) {
        showTopButton = show;
        hideIndex = true;
        vTop.findViewById(R.id.tvIndex).setVisibility(View.GONE);
    }

    public void moveToTop() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * Stored as the denominator of the index label and as the upper clamp for its numerator.
     */
    public void setTotalCount(int maxPage) {
        this.totalCount = maxPage;
    }

    /**
     * Call when the list is reloaded from the start so the next load-more request asks for page 1
     * again.
     */
    public void resetPageIndex() {
        scrollListener.resetPageIndex();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRequestPerCount(int requestPerCount) {
        scrollListener.setRequestPerCount(requestPerCount);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflation and binding must come before setupListeners, which uses the bound fields.
        inflate(context, R.layout.view_common_list, this);
        ButterKnife.bind(this);

        setupListeners();

        if (attrs != null) {
            // Read only when XML attributes exist; a view built in code keeps showTopButton false
            // and leaves the button's visibility as the layout sets it until the first scroll
            // hides it.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonListView);
            showTopButton = a.getBoolean(0, false);
            vTop.setVisibility(showTopButton ? VISIBLE : GONE);
            a.recycle();
            lastPosition = 0;
        }
    }

    private void setupListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (commonListViewListener != null) {
                commonListViewListener.onListRefresh();
            }
        });

        recyclerView.addOnScrollListener(scrollListener);
        // The jump to position 0 happens only when a listener is set, because moveToTop sits
        // inside the null check.
        vTop.setOnClickListener(view -> {
            if (commonListViewListener != null) {
                commonListViewListener.onTopClicked();
                moveToTop();
            }
        });

    }

    /**
     * Called on each scroll with the visible count, possibly remapped. When enabled, the button
     * shows only while the list is scrolled away from its very top, meaning a vertical offset
     * above 0.
     */
    private void updateTopButton(int visibleCount) {
        if (!showTopButton) {
            if (vTop.getVisibility() == VISIBLE) {
                vTop.setVisibility(GONE);
            }
            return;
        }

        if (recyclerView.computeVerticalScrollOffset() == 0) {
            if (vTop.getVisibility() == VISIBLE) {
                vTop.setVisibility(GONE);
            }
        } else {
            if (vTop.getVisibility() != VISIBLE) {
                vTop.setVisibility(VISIBLE);
            }
        }

        if (hideIndex) {
            return;
        }

        // With totalCount 1000, a count of 25 shows "25/1,000" in a locale that groups thousands
        // with commas, 1200 is clamped to "1,000/1,000", and 0 or below hides the label.
        if (visibleCount > totalCount) {
            tvIndex.setText(NumberFormat.getInstance().format(totalCount) + "/" + NumberFormat.getInstance().format(totalCount));
            tvIndex.setVisibility(VISIBLE);
        } else if(visibleCount <= 0) {
            tvIndex.setVisibility(GONE);
        } else {
            tvIndex.setText(NumberFormat.getInstance().format(visibleCount) + "/" + NumberFormat.getInstance().format(totalCount));
            tvIndex.setVisibility(VISIBLE);
        }
    }

    /**
     * Lets the owner translate the raw visible count into the number the index label displays,
     * given whether that count grew, shrank or stayed the same since the last scroll.
     */
    public interface ICustomCurrentPosition {
        int getCustomPosition(int visibleCount, ScrolledItemDirection direction);
    }

    public interface ICommonListViewListener {
        void onListRefresh();
        void onLoadMore(int currentPage);
        void onTopClicked();
    }

    public enum ScrolledItemDirection {
        prev,
        notChanged,
        next
    }
}
