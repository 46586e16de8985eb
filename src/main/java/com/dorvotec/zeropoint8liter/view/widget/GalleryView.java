/*
 * Builds a three-column image grid that fills itself from MediaStore on a background thread and
 * tracks which images the user picks. Loaded images live in two parallel lists, one of photos and
 * one of byte sizes. The selection is kept the same way and matched by file path. toggle handles
 * every cell click, checking the limits only when adding a photo. Every change redraws all cells,
 * so each badge shows its photo's place in the selection order. Cells are built in code by
 * PhotoHolder rather than inflated.
 */
package com.dorvotec.zeropoint8liter.view.widget;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.view.pages.mypage.data.PhotoData;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Grid of the device's images (MediaStore, newest first) in which the user selects photos. The
 * adapter keeps the selection in selection order and enforces the optional limits: number of
 * photos, size of one photo and total size (bytes). A refused pick calls that limit's action.
 * Items are PhotoData{id = MediaStore id, path = file path}.
 */
public class GalleryView extends RecyclerView {
    /**
     * Also divides the parent width to size each cell.
     */
    private static final int SPAN_COUNT = 3;

    /**
     * getAdapter returns this same instance typed as GalleryAdapter, so callers reach the
     * selection methods without a cast.
     */
    private final GalleryAdapter adapter;

    public GalleryView(Context context) {
        this(context, null);
    }

    public GalleryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        adapter = new GalleryAdapter();
        setAdapter(adapter);
        // Skips the MediaStore query when the view is rendered in a layout editor preview.
        if (!isInEditMode()) {
            adapter.load(context);
        }
    }

    @Override
    public GalleryAdapter getAdapter() {
        return adapter;
    }

    public static class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.PhotoHolder> {
        /**
         * photos and sizes are parallel: sizes.get(i) is the byte size of photos.get(i), and load
         * rebuilds both together.
         */
        private final ArrayList<PhotoData> photos = new ArrayList<>();
        private final ArrayList<Long> sizes = new ArrayList<>();
        /**
         * selectedItems and selectedSizes are parallel too; every add, remove and clear touches
         * both, so their indexes stay aligned.
         */
        private final ArrayList<PhotoData> selectedItems = new ArrayList<>();
        private final ArrayList<Long> selectedSizes = new ArrayList<>();

        /**
         * For the three limits, a value of zero or less disables that check, because each test
         * requires the limit to be > 0.
         */
        private int maxCount;
        private int maxSize;
        private int totalMaxSize;
        private Action1<View> onMaxCount;
        private Action1<View> onMaxSize;
        private Action1<View> onTotalMaxSize;
        private boolean onlyNumber;
        /**
         * A non-null singleAction switches toggle into single-select mode; multipleAction is then
         * not called on clicks.
         */
        private Action1<PhotoData> singleAction;
        private Action1<Integer> multipleAction;

        /**
         * Reads the image store off the main thread, then shows the result.
         */
        void load(Context context) {
            // The lambda captures only the application context, so the background query holds no
            // reference to the context passed in.
            final Context appContext = context.getApplicationContext();
            // The query runs on the io scheduler and the lists are rebuilt on the main thread, so
            // the adapter's data is only touched on the main thread.
            Observable.fromCallable(() -> queryImages(appContext))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // Each row is {PhotoData, Long size}; earlier contents are replaced, not
                        // appended to.
                        photos.clear();
                        sizes.clear();
                        for (Object[] row : result) {
                            photos.add((PhotoData) row[0]);
                            sizes.add((Long) row[1]);
                        }
                        notifyDataSetChanged();
                    }, throwable -> {
                    });
        }

        private static ArrayList<Object[]> queryImages(Context context) {
            ArrayList<Object[]> result = new ArrayList<>();
            // Cursor columns 0, 1 and 2 follow this projection's order.
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
            // try-with-resources closes the cursor even if reading a row throws; a null cursor
            // yields an empty list.
            try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        PhotoData photo = new PhotoData();
                        photo.setId(cursor.getInt(0));
                        photo.setPath(cursor.getString(1));
                        // Rows without a file path are dropped, since selection and display both
                        // rely on the path.
                        if (photo.getPath() != null) {
                            result.add(new Object[]{photo, cursor.getLong(2)});
                        }
                    }
                }
            }
            return result;
        }

        public ArrayList<PhotoData> getSelectedItems() {
            // A copy, so callers changing it leave the selection untouched.
            return new ArrayList<>(selectedItems);
        }

        /**
         * Selects a photo given by the caller (for example one picked earlier). Its size is not
         * known, so it does not count toward the total size.
         */
        public void addSelectedItem(PhotoData item) {
            // A photo whose path is already selected is ignored, so the same path is never
            // selected twice.
            if (item == null || indexOfSelected(item.getPath()) >= 0) {
                return;
            }
            selectedItems.add(item);
            // A size of 0 keeps the two selection lists aligned and adds nothing to the total.
            selectedSizes.add(0L);
            notifyDataSetChanged();
            if (multipleAction != null) {
                multipleAction.call(selectedItems.size());
            }
        }

        /**
         * The action may be null; call then skips it and the refused pick is silent.
         */
        public void setMaxCount(Action1<View> onExceeded, int maxCount) {
            this.onMaxCount = onExceeded;
            this.maxCount = maxCount;
        }

        public void setMaxSize(Action1<View> onExceeded, int maxSize) {
            this.onMaxSize = onExceeded;
            this.maxSize = maxSize;
        }

        public void setTotalMaxSize(Action1<View> onExceeded, int totalMaxSize) {
            this.onTotalMaxSize = onExceeded;
            this.totalMaxSize = totalMaxSize;
        }

        /**
         * true: a selected photo shows only its number, without the dimmed cover.
         */
        public void setOnlyNumber(boolean onlyNumber) {
            this.onlyNumber = onlyNumber;
            // Redraws so cells already selected pick up the new cover visibility.
            notifyDataSetChanged();
        }

        /**
         * Single-select mode: a pick selects that one photo and calls the action.
         */
        public void setSingleAction(Action1<PhotoData> singleAction) {
            // In this mode only the single-photo size limit is checked; the count and total limits
            // are not.
            this.singleAction = singleAction;
        }

        /**
         * Called with the number of selected photos after every change.
         */
        public void setMultipleAction(Action1<Integer> multipleAction) {
            this.multipleAction = multipleAction;
        }

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A 1080 px wide grid gives cells 360 px tall; a parent not yet measured gives 0,
            // which PhotoHolder turns into WRAP_CONTENT.
            return new PhotoHolder(parent.getContext(), parent.getWidth() / SPAN_COUNT);
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            PhotoData photo = photos.get(position);
            ImageWrapper.loadWithCrossFadeAndCenterCrop(holder.itemView.getContext(), photo.getPath(), holder.ivPhoto);

            // The badge shows the 1-based place in selection order: the third photo picked shows
            // "3".
            int selectedIndex = indexOfSelected(photo.getPath());
            if (selectedIndex >= 0) {
                holder.tvNumber.setText(String.valueOf(selectedIndex + 1));
                holder.tvNumber.setVisibility(View.VISIBLE);
                holder.vCover.setVisibility(onlyNumber ? View.GONE : View.VISIBLE);
            } else {
                holder.tvNumber.setVisibility(View.GONE);
                holder.vCover.setVisibility(View.GONE);
            }

            // The position is read at click time, not captured at bind time; it may be NO_POSITION
            // (-1), which toggle rejects.
            holder.itemView.setOnClickListener(v -> toggle(v, holder.getAdapterPosition()));
        }

        @Override
        public void onViewRecycled(PhotoHolder holder) {
            // Cancels any load still running for this recycled cell before clearing its image.
            ImageWrapper.clear(holder.ivPhoto);
            holder.ivPhoto.setImageDrawable(null);
            super.onViewRecycled(holder);
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        private void toggle(View view, int position) {
            if (position < 0 || position >= photos.size()) {
                return;
            }
            PhotoData photo = photos.get(position);
            long size = sizes.get(position);

            // Single-select replaces the whole selection with this photo, even if it is already
            // selected, then calls singleAction.
            if (singleAction != null) {
                if (maxSize > 0 && size > maxSize) {
                    call(onMaxSize, view);
                    return;
                }
                selectedItems.clear();
                selectedSizes.clear();
                selectedItems.add(photo);
                selectedSizes.add(size);
                notifyDataSetChanged();
                singleAction.call(photo);
                return;
            }

            // In multi-select, a click on a selected photo removes it without any limit check.
            int selectedIndex = indexOfSelected(photo.getPath());
            if (selectedIndex >= 0) {
                selectedItems.remove(selectedIndex);
                selectedSizes.remove(selectedIndex);
            } else {
                // Limits are checked in order count, single size, total, and only the first one
                // that fails has its action called. With maxCount 3 and three selected, a fourth
                // pick is refused.
                if (maxCount > 0 && selectedItems.size() >= maxCount) {
                    call(onMaxCount, view);
                    return;
                }
                if (maxSize > 0 && size > maxSize) {
                    call(onMaxSize, view);
                    return;
                }
                // With a limit of 10,000,000, 7,000,000 already selected and a 4,000,000 pick, the
                // 11,000,000 sum exceeds the limit and the pick is refused.
                if (totalMaxSize > 0 && getSelectedTotalSize() + size > totalMaxSize) {
                    call(onTotalMaxSize, view);
                    return;
                }
                selectedItems.add(photo);
                selectedSizes.add(size);
            }
            // Numbers of the other selected photos may shift, so every cell is redrawn.
            notifyDataSetChanged();

            if (multipleAction != null) {
                multipleAction.call(selectedItems.size());
            }
        }

        private long getSelectedTotalSize() {
            long total = 0;
            // Photos added through addSelectedItem count as 0 here.
            for (Long size : selectedSizes) {
                total += size;
            }
            return total;
        }

        /**
         * Linear search by path equality; a null path is never found.
         */
        private int indexOfSelected(String path) {
            if (path == null) {
                return -1;
            }
            for (int i = 0; i < selectedItems.size(); i++) {
                if (path.equals(selectedItems.get(i).getPath())) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Null-safe dispatch for the three limit actions.
         */
        private static void call(Action1<View> action, View view) {
            if (action != null) {
                action.call(view);
            }
        }

        /**
         * Cells are a FrameLayout stacking photo, cover and badge in that order, so the badge
         * draws on top.
         */
        static class PhotoHolder extends RecyclerView.ViewHolder {
            final ImageView ivPhoto;
            final View vCover;
            final TextView tvNumber;

            PhotoHolder(Context context, int size) {
                super(new FrameLayout(context));
                FrameLayout cell = (FrameLayout) itemView;
                // The cell takes the column's full width; its height is the given side, or
                // WRAP_CONTENT when the side is 0.
                int side = size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT;
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
                // The 1 dp padding on every side leaves a 2 dp gap between neighbouring photos.
                int gap = dp(context, 1);
                cell.setPadding(gap, gap, gap, gap);

                ivPhoto = new ImageView(context);
                ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(ivPhoto, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                vCover = new View(context);
                vCover.setBackgroundColor(0x66000000);
                vCover.setVisibility(View.GONE);
                cell.addView(vCover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                tvNumber = new TextView(context);
                tvNumber.setTextColor(Color.WHITE);
                tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvNumber.setGravity(Gravity.CENTER);
                GradientDrawable badge = new GradientDrawable();
                badge.setShape(GradientDrawable.OVAL);
                badge.setColor(0xFF222222);
                badge.setStroke(dp(context, 1), Color.WHITE);
                tvNumber.setBackground(badge);
                tvNumber.setVisibility(View.GONE);
                // The badge is a 22 dp circle in the top-end corner, 5 dp in from the top and end
                // edges.
                int badgeSize = dp(context, 22);
                FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(badgeSize, badgeSize, Gravity.TOP | Gravity.END);
                badgeParams.setMargins(0, dp(context, 5), dp(context, 5), 0);
                cell.addView(tvNumber, badgeParams);
            }

            private static int dp(Context context, int value) {
                // The cast truncates, so fractional pixel values round down.
                return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
            }
        }
    }
}
