/*
 * Slides the attached view down out of sight and back up in step with vertical nested scrolling
 * inside a CoordinatorLayout, then animates it fully shown or fully hidden when the scroll stops.
 * onNestedPreScroll moves the view by each dy, keeps it between 0 and its height, and records the
 * direction in scrollingUp. onStopNestedScroll reads that flag to choose the snap target. Only
 * vertical-only scrolls are followed, because onStartNestedScroll accepts nothing else.
 */
package com.dorvotec.zeropoint8liter.view.common.behavior;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class GNBMenuBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Sign of the last dy, written by onNestedPreScroll and read by onStopNestedScroll to pick the
     * snap direction.
     */
    private boolean scrollingUp;

    public GNBMenuBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        return (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);

        if (scrollingUp) {
            // Animates from the current offset back to 0, where the view is fully visible.
            ValueAnimator animator = ValueAnimator.ofFloat(child.getTranslationY(), 0);
            animator.addUpdateListener(animation -> child.setTranslationY((Float) animation.getAnimatedValue()));
            animator.start();
        } else {
            ValueAnimator animator = ValueAnimator.ofFloat(child.getTranslationY(), child.getHeight());
            animator.addUpdateListener(animation -> child.setTranslationY((Float) animation.getAnimatedValue()));
            animator.start();
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // consumed is left untouched, so the scrolling content still receives the whole dy.
        scrollingUp = dy < 0;
        float translationY = child.getTranslationY();
        int height = child.getHeight();

        // Already at the limit in the direction of travel, so there is nothing to move.
        if ((translationY == height && dy > 0) || (translationY == 0 && dy < 0)) {
            return;
        } else {
            // Clamp to 0..height, e.g. height 120, translation 100, dy 40 gives 140, so the view
            // is set to 120.
            if (dy + translationY < 0) {
                child.setTranslationY(0);
            } else if (dy + translationY > height) {
                child.setTranslationY(height);
            } else {
                child.setTranslationY(translationY + dy);
            }
        }
    }
}
