/*
 * A scroll listener that, on each scroll, reports the one-based position of the last visible item
 * and asks subclasses for the next page once the end of the list is near. A loading flag allows
 * one page request per growth of the item count: it stays set until the adapter reports more items
 * than at the last check. resetPageIndex restarts counting at page 1.
 */
package com.dorvotec.zeropoint8liter.view.widget;

import android.support.v7.widget.RecyclerView;

import com.dorvotec.zeropoint8liter.view.utils.RecyclerViewPositionHelper;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = "EndlessScrollListener";
    RecyclerViewPositionHelper positionHelper;

    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;

    private int previousTotalItemCount = 0;
    private boolean loading = true;
    public int visibleThreshold = 5;
    private int requestPerCount = CommonListView.REQUEST_COUNT;
    private int currentPage = 1;

    public EndlessRecyclerOnScrollListener() {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // A new helper is built on every callback for the RecyclerView passed in.
        positionHelper = RecyclerViewPositionHelper.createHelper(recyclerView);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = positionHelper.getItemCount();
        firstVisibleItem = positionHelper.findFirstVisibleItemPosition();
        // Adding one turns the zero-based position into a count of items up to the last visible
        // one, and a reported -1 gives 0.
        int lastVisibleItemPosition = positionHelper.findLastVisibleItemPosition() + 1;

        onVisibleCount(lastVisibleItemPosition);

        // Treats the previous request as done once the item count grows; this also clears the
        // initial loading state on the first scroll that sees any items.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // With the threshold of 5: 100 items, 10 on screen, first visible 86 and last visible
        // count 96 give 90 <= 91 and 96 > 95, so currentPage is requested and further requests
        // wait until the item count passes 100.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)
                && lastVisibleItemPosition > totalItemCount - visibleThreshold) {
            onLoadMore(currentPage);
            currentPage++;
            loading = true;
        }
    }

    public void resetPageIndex() {
        loading = true;
        previousTotalItemCount = 0;
        currentPage = 1;
    }

    public void setRequestPerCount(int requestPerCount) {
        this.requestPerCount = requestPerCount;
    }

    public abstract void onVisibleCount(int visibleCount);

    public abstract void onLoadMore(int currentPage);
}
