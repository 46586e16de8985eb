package com.dorvotec.zeropoint8liter.view.widget.infiniteviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import rx.functions.Action1;

/**
 * ViewPager for an InfinitePagerAdapter, whose page count is five times the real item count. The
 * pager stays in the middle block, so it can always move on in both directions: getCurrentItem and
 * setCurrentItem use real item indexes, and when the pager comes to rest in an outer block it
 * jumps, without animation, to the same item in the middle block.
 */
public class InfiniteViewPager extends ViewPager {
    private Action1<MotionEvent> touchIntercept;
    private PagerAdapter observedAdapter;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            post(InfiniteViewPager.this::recenter);
        }
    };

    public InfiniteViewPager(Context context) {
        this(context, null);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) {
                    post(InfiniteViewPager.this::recenter);
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        super.setAdapter(adapter);
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
            setCurrentItem(0, false);
        }
    }

    /**
     * Every touch event goes to this action first (null: none).
     */
    public void setTouchIntercept(Action1<MotionEvent> touchIntercept) {
        this.touchIntercept = touchIntercept;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchIntercept != null) {
            touchIntercept.call(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getCurrentItem() {
        int itemCount = getItemCount();
        int position = super.getCurrentItem();
        return (isInfinite() && itemCount > 0) ? position % itemCount : position;
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        int itemCount = getItemCount();
        if (isInfinite() && itemCount > 0) {
            item = getOffsetAmount() + (item % itemCount);
        }
        super.setCurrentItem(item, smoothScroll);
    }

    public void setItemToNext() {
        setItemToNext(true);
    }

    public void setItemToNext(boolean smoothScroll) {
        if (getItemCount() == 0) {
            return;
        }
        recenter();
        super.setCurrentItem(super.getCurrentItem() + 1, smoothScroll);
    }

    public void setItemToPrev(boolean smoothScroll) {
        if (getItemCount() == 0) {
            return;
        }
        recenter();
        super.setCurrentItem(super.getCurrentItem() - 1, smoothScroll);
    }

    private boolean isInfinite() {
        return getAdapter() instanceof InfinitePagerAdapter;
    }

    private int getItemCount() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }
        return isInfinite() ? ((InfinitePagerAdapter) adapter).getItemCount() : adapter.getCount();
    }

    /**
     * First page of the middle block.
     */
    private int getOffsetAmount() {
        return isInfinite() ? getItemCount() * 2 : 0;
    }

    /**
     * Moves the pager from an outer block to the same item in the middle block.
     */
    private void recenter() {
        int itemCount = getItemCount();
        if (!isInfinite() || itemCount == 0) {
            return;
        }
        int position = super.getCurrentItem();
        int offset = getOffsetAmount();
        if (position < offset || position >= offset + itemCount) {
            super.setCurrentItem(offset + position % itemCount, false);
        }
    }
}
