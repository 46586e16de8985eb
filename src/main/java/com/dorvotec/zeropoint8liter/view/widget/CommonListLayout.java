/*
 * Wraps a RecyclerView inside a SwipeRefreshLayout and overlays a closable notice bar, an
 * empty-state panel with an optional header, a "new" badge and a scroll-to-top widget with a
 * position counter. The host configures it through setters that store rx Action1 callbacks, and
 * each callback runs only when it is non-null. Scrolling drives the top widget. setTopClickAction
 * must be called first, because it sets topEnabled and installs the scroll listener. That listener
 * reports positions, optionally remaps them through the custom position provider, and passes the
 * result to hideTop for the counter. Pull-to-refresh stays disabled until setRefreshAction
 * supplies an action.
 */
package com.dorvotec.zeropoint8liter.view.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.utils.RecyclerViewPositionHelper;

import java.text.NumberFormat;

import rx.functions.Action1;

public class CommonListLayout extends RelativeLayout {
    @BindView(R.id.rv_list_layout_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.w_list_layout_swipe) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.v_list_layout_notice) View vNotice;
    @BindView(R.id.tv_list_layout_notice_text) TextView tvNoticeText;
    @BindView(R.id.v_list_layout_empty_header) View vEmptyHeader;
    @BindView(R.id.tv_list_layout_empty_header_title) TextView tvEmptyHeaderTitle;
    @BindView(R.id.tv_list_layout_empty_header_subtitle) TextView tvEmptyHeaderSubTitle;
    @BindView(R.id.tv_list_layout_empty_header_button) TextView tvEmptyHeaderButton;
    @BindView(R.id.v_list_layout_empty) View vEmpty;
    @BindView(R.id.tv_list_layout_empty_content) TextView tvEmptyText;
    @BindView(R.id.v_list_layout_new) View vNew;
    @BindView(R.id.tv_list_layout_new_index) TextView tvWidgetIndex;
    @BindView(R.id.v_list_layout_top) View vWidgetTop;

    /**
     * Set once a top click action is registered; it gates all scroll-driven top widget logic.
     */
    private boolean topEnabled;
    /**
     * True while the top widget's out animation runs, so hideTop does not restart the animation on
     * every scroll event.
     */
    private boolean topAnimating;
    /**
     * Denominator of the position counter; a value of 0 or less hides the counter.
     */
    private int totalCount;
    /**
     * Optional mapping from the raw last visible position to the index shown in the counter.
     */
    private CommonListView.ICustomCurrentPosition customPositionProvider;
    private Action1<Boolean> scrollAction;
    private Action1<Integer> scrollPositionAction;
    private Action1<View> noticeCloseAction;

    public void setCustomCurrentPosition(CommonListView.ICustomCurrentPosition provider) {
        customPositionProvider = provider;
    }

    public void setScrollAction(Action1<Boolean> action) {
        scrollAction = action;
    }

    public void setScrollPositionAction(Action1<Integer> action) {
        scrollPositionAction = action;
    }

    public void setNoticeCloseAction(Action1<View> action) {
        noticeCloseAction = action;
    }

    public CommonListLayout(Context context) {
        super(context);
        init(context, null);
    }

    public CommonListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommonListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Hides the notice before notifying the callback, which receives the notice view.
     */
    @OnClick(R.id.iv_list_layout_notice_close)
    public void clickNoticeClose() {
        vNotice.setVisibility(GONE);
        if (null != noticeCloseAction) {
            noticeCloseAction.call(vNotice);
        }
    }

    public boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * A null action leaves refresh as it was, which is disabled after init. The listener only
     * forwards to the action, and the spinner keeps showing until hideRefreshing clears it.
     */
    public void setRefreshAction(Action1<Void> refreshAction) {
        if (null != refreshAction) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(() -> {
                refreshAction.call(null);
            });
        }
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int count) {
        this.totalCount = count;
    }

    public void showNew() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.new_move_in_anim);

        vNew.setVisibility(VISIBLE);
        vNew.startAnimation(animation);
    }

    /**
     * Visibility turns GONE only when the out animation ends, so isNew stays true while the
     * animation plays.
     */
    public void hideNew() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.new_move_out_anim);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                vNew.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        vNew.startAnimation(animation);
    }

    public boolean isNew() {
        return vNew.getVisibility() == VISIBLE;
    }

    /**
     * The list jumps to the top before the action runs.
     */
    public void setNewClickAction(Action1<Void> newClickAction) {
        if (null != newClickAction) {
            vNew.setOnClickListener(v -> {
                moveToTop();
                newClickAction.call(null);
            });
        }
    }

    /**
     * Acts only when the widget is GONE. During hideTop's out animation the widget is still
     * VISIBLE, so a call then does nothing, and the widget disappears when that animation ends.
     */
    public void showTop() {
        if (vWidgetTop.getVisibility() == GONE) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.top_widget_move_in_anim);
            vWidgetTop.setVisibility(VISIBLE);
            vWidgetTop.startAnimation(animation);
        }
    }

    /**
     * Before sliding the widget out, sets the counter text from currentIndex against totalCount
     * using the locale's NumberFormat. Example: totalCount 1200 and currentIndex 35 give
     * "35/1,200" in an English locale. A currentIndex of 1500 is clamped to "1,200/1,200", and a
     * currentIndex of 0 hides the counter.
     */
    public void hideTop(int currentIndex) {
        if(!topAnimating && vWidgetTop.getVisibility() == VISIBLE) {
            topAnimating = true;

            if (totalCount > 0) {
                if (currentIndex > totalCount) {
                    NumberFormat formatter = NumberFormat.getInstance();
                    tvWidgetIndex.setText(formatter.format(totalCount) + "/" + formatter.format(totalCount));
                    tvWidgetIndex.setVisibility(VISIBLE);
                } else if (currentIndex <= 0) {
                    tvWidgetIndex.setVisibility(GONE);
                } else {
                    NumberFormat formatter = NumberFormat.getInstance();
                    tvWidgetIndex.setText(formatter.format(currentIndex) + "/" + formatter.format(totalCount));
                    tvWidgetIndex.setVisibility(VISIBLE);
                }
            } else {
                tvWidgetIndex.setVisibility(GONE);
            }

            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.top_widget_move_out_anim);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    topAnimating = false;
                    vWidgetTop.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            vWidgetTop.startAnimation(animation);
        }
    }

    /**
     * Unlike setNewClickAction, the action runs before the scroll to top. Registering also turns
     * on topEnabled and adds a new scroll listener to the RecyclerView.
     */
    public void setTopClickAction(Action1<Void> topClickAction) {
        if (null != topClickAction) {
            topEnabled = true;

            vWidgetTop.setOnClickListener(v -> {
                topClickAction.call(null);
                moveToTop();
            });

            recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener());
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        recyclerView.setNestedScrollingEnabled(enabled);
    }

    public void moveToTop() {
        recyclerView.scrollToPosition(0);
    }

    public void showNotice(CharSequence text) {
        tvNoticeText.setText(text);
        vNotice.setVisibility(VISIBLE);
    }

    public void setEmptyText(CharSequence text) {
        tvEmptyText.setText(text);
    }

    /**
     * Delegates with a null title, which leaves the title view as it was.
     */
    public void setvEmptyHeaderText(CharSequence subTitle, CharSequence btnText, Action1<View> btnAction) {
        setvEmptyHeaderText(null, subTitle, btnText, btnAction);
    }

    /**
     * An empty or null title keeps the title view's previous text and visibility, while the
     * subtitle and button text are always replaced. The click listener checks btnAction at click
     * time, so a null action gives a button that does nothing.
     */
    public void setvEmptyHeaderText(CharSequence title, CharSequence subTitle, CharSequence btnText, Action1<View> btnAction) {
        if(!TextUtils.isEmpty(title)) {
            tvEmptyHeaderTitle.setText(title);
            tvEmptyHeaderTitle.setVisibility(VISIBLE);
        }
        tvEmptyHeaderSubTitle.setText(subTitle);
        tvEmptyHeaderButton.setText(btnText);
        tvEmptyHeaderButton.setOnClickListener(v -> {
            if(null != btnAction) {
                btnAction.call(v);
            }
        });
    }

    /**
     * The header appears only when its subtitle has text, so the last setvEmptyHeaderText call
     * decides whether a later call here shows the header.
     */
    public void setEmptyVisibled(boolean visibled) {
        if (visibled) {

            if (!TextUtils.isEmpty(tvEmptyHeaderSubTitle.getText().toString())) {
                vEmptyHeader.setVisibility(VISIBLE);
            } else {
                vEmptyHeader.setVisibility(GONE);
            }
            vEmpty.setVisibility(VISIBLE);

        } else {
            vEmpty.setVisibility(GONE);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_common_list_layout, this);
        // Binding must follow inflate, because the bound views are found among the children the
        // layout just added.
        ButterKnife.bind(this);

        // default refresh disabled
        swipeRefreshLayout.setEnabled(false);

        // A fling toward the start of the list while the list is already at offset 0 calls
        // scrollAction with true. Returning false lets the RecyclerView perform the fling
        // normally.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (null != scrollAction) {
                    if (velocityY < 0 && (recyclerView.computeVerticalScrollOffset() == 0)) {
                        scrollAction.call(true);
                    }
                }
                return false;
            }
        });
    }

    /**
     * previousPosition starts at 0 and holds the 1-based last visible position from the prior
     * scroll event. It is used to derive the scroll direction passed to the custom provider.
     */
    private class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
        int previousPosition;

        @Override
        public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (topEnabled) {
                // Adding one makes the value 1-based, matching the counter's "current/total" form.
                // A helper result of -1 becomes 0, which hideTop treats as no index.
                int lastVisibleItem = RecyclerViewPositionHelper.createHelper(recyclerView).findLastVisibleItemPosition() + 1;

                if (null != scrollPositionAction) {
                    // The callback receives the 0-based position again.
                    scrollPositionAction.call(lastVisibleItem - 1);
                }

                int currentPosition = lastVisibleItem;
                if (null != customPositionProvider) {
                    CommonListView.ScrolledItemDirection direction;
                    // Example: with previous 10, a new value of 12 gives next, 10 gives notChanged
                    // and 8 gives prev.
                    if (previousPosition == lastVisibleItem) {
                        direction = CommonListView.ScrolledItemDirection.notChanged;
                    } else if (previousPosition < lastVisibleItem) {
                        direction = CommonListView.ScrolledItemDirection.next;
                    } else {
                        direction = CommonListView.ScrolledItemDirection.prev;
                    }

                    currentPosition = customPositionProvider.getCustomPosition(lastVisibleItem, direction);
                }

                if (topEnabled) {
                    // Positive dy, scrolling toward later items, shows the widget. Zero or
                    // negative dy hides it and updates the counter.
                    if (dy > 0) {
                        showTop();
                    } else {
                        hideTop(currentPosition);
                    }
                } else {
                    vWidgetTop.setVisibility(GONE);
                }
                previousPosition = lastVisibleItem;
            }
        }
    }
}
