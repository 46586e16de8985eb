/*
 * Shows a row of overlapping circular thumbnails from a list of image URLs and, when the list is
 * longer than maxCount, cycles through it every three seconds. addItemAll builds one ImageView per
 * slot through addImage, walking the list backwards. In circular mode it also adds one hidden
 * extra child and fills visibleImages in child order. Each timer tick appends the next URL,
 * reloads every child from visibleImages, animates the first child out and the last child in, then
 * drops the first URL. currentIndex, visibleImages and addedCount are shared by these calls, and
 * clear() resets them before a new list.
 */
package com.dorvotec.zeropoint8liter.v2.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FlickLayout extends RelativeLayout {

    private final int visibleSlots = 3;

    private int padding;
    private ArrayList<String> items;
    private ArrayList<String> visibleImages;
    private int imageSize;
    /**
     * Index in items of the next URL the timer brings in; it wraps to 0 when it reaches
     * items.size().
     */
    private int currentIndex;
    private int placeholderRes;

    private Subscription subscription;
    private boolean circular;
    /**
     * Number of ImageViews added since the last clear(). It sets each new view's id (addedCount +
     * 1), the view it is placed right of, and whether it is the hidden first slot.
     */
    private int addedCount;
    private int maxCount = 5;

    /**
     * Called on each tick with the index of the URL being brought in, before any view changes.
     */
    private Action1<Integer> flickingAction;

    public void setFlickingAction(Action1<Integer> action) {
        this.flickingAction = action;
    }

    public FlickLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.bind(this);
        init(context);
    }

    public FlickLayout(Context context) {
        this(context, null);
    }

    public FlickLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setMaxCount(int count) {
        this.maxCount = count;
    }

    public void addItemAll(ArrayList<String> images) {
        addItemAll(images, 0);
    }

    /**
     * Takes up to maxCount images, walking backwards from repeatIdx and wrapping past 0 to the
     * end. Example: 7 URLs, maxCount 5 and repeatIdx 2 give currentIndex 3, add URLs 2, 1, 0, 6,
     * 5, and leave visibleImages as [5, 6, 0, 1, 2]; the first tick then brings in URL 3. New
     * views are appended to any already present.
     */
    public void addItemAll(ArrayList<String> images, int repeatIdx) {
        if (!ListUtil.isEmpty(images)) {
            this.items = images;

            int size;

            if (images.size() > maxCount) {
                size = maxCount;
                circular = true;

                // circular is set before this call, so with addedCount 0 addImage makes this
                // placeholder GONE. It ends up as the last child, which the timer later reveals.
                addImage(null);
            } else {
                size = images.size();
                circular = false;
            }

            // A repeatIdx of 0 or less means "start from the top slot". With 7 URLs and maxCount 5
            // it becomes 4, so URLs 4 down to 0 are shown and currentIndex is 5.
            if (repeatIdx <= 0) {
                repeatIdx = size - 1;
            }

            currentIndex = repeatIdx + 1;

            int i = 0;
            do {

                // Wraps the walk from -1 back to the last URL, and also catches a repeatIdx that
                // was too large on entry.
                if (repeatIdx < 0 || repeatIdx >= images.size()) {
                    repeatIdx = images.size() - 1;
                }

                String prevUrl = images.get(repeatIdx);

                // add image
                addImage(images.get(repeatIdx));

                // Inserting at the front mirrors addView(iv, 0, ...) in addImage, so visibleImages
                // index i holds the URL of child i.
                if (circular) {
                    visibleImages.add(0, prevUrl);
                }

                i++;
                repeatIdx -= 1;
            } while (i < size);

            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Stops the timer first so no tick touches views being removed. Resetting addedCount makes the
     * next addItemAll start ids at 1 and hide its first slot again.
     */
    public void clear() {
        stopTimer();

        for (int i=0;i<getChildCount();i++) {
            ImageView iv = (ImageView)getChildAt(i);
            ImageWrapper.clear(iv);
        }

        removeAllViews();
        visibleImages.clear();
        addedCount = 0;
    }

    /**
     * Runs only in circular mode. stopTimer first keeps at most one interval subscription alive.
     * Ticks arrive on the main thread because they load images and start animations, and
     * onBackpressureDrop skips ticks that cannot be delivered in time.
     */
    public void startTimer() {
        stopTimer();

        if (items != null) {
            if (items.size() > maxCount) {
                subscription = Observable.interval(3, TimeUnit.SECONDS)
                        .onBackpressureDrop()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Long aLong) {
                                if (currentIndex >= items.size()) {
                                    currentIndex = 0;
                                }

                                if (flickingAction != null) {
                                    flickingAction.call(currentIndex);
                                }

                                visibleImages.add(items.get(currentIndex));

                                int num = 0;
                                for (String imageUrl : visibleImages) {
                                    ImageView imageView = (ImageView) getChildAt(num);
                                    if (imageUrl != null) {
                                        ImageWrapper.loadWithCircle(getContext(), imageUrl, imageView, placeholderRes);
                                    } else {
                                        imageView.setImageResource(placeholderRes);
                                    }

                                    // The last child becomes visible with the new URL, the first
                                    // child plays the vanish animation, and the rest shift.
                                    if (num == (getChildCount() - 1)) {
                                        imageView.setVisibility(VISIBLE);
                                        imageView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.flick_appeared));
                                    }
                                    else if (num == 0) {
                                        imageView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.flick_vanished));
                                        // The removal of the first URL is routed through io and
                                        // back to the main thread. It therefore runs after this
                                        // for-each ends instead of changing the list
                                        // mid-iteration.
                                        Observable.just(null)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(o -> {
                                                    if (visibleImages != null && visibleImages.size() > 0) {
                                                        visibleImages.remove(0);
                                                    }
                                                });
                                    } else {
                                        imageView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.flick_moved));
                                    }

                                    num++;
                                }

                                currentIndex += 1;
                            }
                        });
            }
        }

    }

    public void stopTimer() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private void init(Context context) {
        visibleImages = new ArrayList<>();
        placeholderRes = R.drawable.user_thumb_default;
        padding = DeviceSizeUtil.getDp(getContext(), 1f);
        imageSize = DeviceSizeUtil.getDp(getContext(), 23f);
    }

    /**
     * Each new view is inserted as child 0, so the last view added becomes the first child.
     */
    private void addImage(String url) {
        ImageView iv = new ImageView(getContext());
        // Ids start at 1, so the RIGHT_OF rule below, which names id addedCount, points at the
        // view added just before this one.
        iv.setId(addedCount + 1);
        iv.setBackgroundResource(R.drawable.circle_bg_white);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.measure(0, 0);
        iv.setPadding(padding, padding, padding, padding);

        int extra = 0;

        // In circular mode extra = 1 leaves both the placeholder (addedCount 0) and the first real
        // image without a RIGHT_OF rule. The first real image therefore sits at the left edge in
        // the placeholder's position.
        if (circular) {
            if (addedCount == 0) {
                iv.setVisibility(GONE);
            } else {
                if (url != null) {
                    ImageWrapper.loadWithCircle(getContext(), url, iv, placeholderRes);
                } else {
                    iv.setImageResource(placeholderRes);
                }
            }

            extra = 1;
        } else {
            if (url != null) {
                ImageWrapper.loadWithCircle(getContext(), url, iv, placeholderRes);
            } else {
                iv.setImageResource(placeholderRes);
            }
        }

        LayoutParams lp = new LayoutParams(imageSize, imageSize);

        // Later views sit right of the previous one with a negative left margin of 35% of
        // imageSize, so they overlap; for 46 px the margin is (int)(-16.1) = -16.
        if (addedCount > extra) {
            lp.addRule(RelativeLayout.RIGHT_OF, addedCount);

            final double ratio = 0.35;

            lp.leftMargin = (int)(-(imageSize * ratio));
        }

        addView(iv, 0, lp);

        addedCount += 1;
    }


}
