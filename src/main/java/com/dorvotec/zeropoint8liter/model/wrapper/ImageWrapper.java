/*
 * Loads images into ImageViews with Glide 3 (crossFade, GlideAnimation, SimpleTarget). Each entry
 * point first returns when the context is null or is an Activity that is finishing, so no load
 * starts for a screen that is closing. The variants differ by source type (URL or path string,
 * resource id, File) and by options: error drawable, listener, fixed decode size, cross-fade,
 * center crop, cache bypass, and circular or rounded-corner shape through RoundedBitmapDrawable.
 * getBitmap is the only synchronous loader, and clear releases what the shaped loaders put into a
 * view.
 */
package com.dorvotec.zeropoint8liter.model.wrapper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.dorvotec.zeropoint8liter.R;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class ImageWrapper {

    public static final int IMAGE_HEIGHT = 742;
    public static final int IMAGE_WIDTH = 1080;
    public static final int IMAGE_SUCCESS_HEIGHT = 1350;

    /**
     * Plain load with Glide defaults. The image is sized to the view and cached in memory and on
     * disk.
     */
    public static void load(Context context, String data, final ImageView imageView) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;

        Glide.with(context)
                .load(data)
                .into(imageView);
    }

    /**
     * Same as the string overload, with an Android resource id as the source.
     */
    public static void load(Context context, int resId, final ImageView imageView) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;

        Glide.with(context)
                .load(resId)
                .into(imageView);
    }

    /**
     * Same as the string overload, with a local File as the source.
     */
    public static void load(Context context, File data, final ImageView imageView) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;

        Glide.with(context)
                .load(data)
                .into(imageView);
    }

    /**
     * error is a drawable resource id that Glide shows in the view if the load fails.
     */
    public static void load(Context context, String data, final ImageView imageView, int error) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;

        Glide.with(context)
                .load(data)
                .error(error)
                .into(imageView);
    }

    /**
     * requestListener receives Glide's failure and ready callbacks before the view is updated. It
     * is used as a raw type.
     */
    public static void load(Context context, String data, final ImageView imageView, RequestListener requestListener) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;

        Glide.with(context)
                .load(data)
                .listener(requestListener)
                .into(imageView);
    }

    /**
     * override makes Glide decode at width×height pixels instead of the view's measured size. For
     * example, passing IMAGE_WIDTH and IMAGE_HEIGHT requests a 1080×742 bitmap.
     */
    public static void loadWithCrossFade(Context context, String data, final ImageView imageView, int width, int height) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;

        Glide.with(context)
                .load(data)
                .override(width, height)
                .crossFade()
                .into(imageView);
    }

    /**
     * Fades the new image in over whatever the view showed before.
     */
    public static void loadWithCrossFade(Context context, String data, final ImageView imageView) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;

        Glide.with(context)
                .load(data)
                .crossFade()
                .into(imageView);
    }

    /**
     * Resource id source with cross-fade.
     */
    public static void loadWithCrossFade(Context context, int resId, final ImageView imageView) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;

        Glide.with(context)
                .load(resId)
                .crossFade()
                .into(imageView);
    }

    /**
     * Cross-fade plus a fallback drawable resource on failure.
     */
    public static void loadWithCrossFade(Context context, String data, final ImageView imageView, int error) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;

        Glide.with(context)
                .load(data)
                .error(error)
                .crossFade()
                .into(imageView);
    }

    /**
     * Resource id source, with cross-fade and an error drawable.
     */
    public static void loadWithCrossFade(Context context, int resId, final ImageView imageView, int error) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;

        Glide.with(context)
                .load(resId)
                .error(error)
                .crossFade()
                .into(imageView);
    }

    /**
     * centerCrop scales the image to fill the view and trims the overflow on one axis.
     */
    public static void loadWithCrossFadeAndCenterCrop(Context context, String data, final ImageView imageView) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;

        Glide.with(context)
                .load(data)
                .crossFade()
                .centerCrop()
                .into(imageView);
    }

    /**
     * Resource id source, with cross-fade and center crop.
     */
    public static void loadWithCrossFadeAndCenterCrop(Context context, int resId, final ImageView imageView) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;

        Glide.with(context)
                .load(resId)
                .crossFade()
                .centerCrop()
                .into(imageView);
    }

    /**
     * Loads as a Bitmap with no disk or memory caching, so every call fetches and decodes again,
     * and no transition is run. The target is a SimpleTarget, not a view target, so the request is
     * not attached to imageView and clear(imageView) does not cancel it.
     */
    public static void loadWithDontAnimate(Context context, String data, final ImageView imageView) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;

        Glide.with(context)
                .load(data)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .dontAnimate()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {   // 리소스 가져오기 성공시
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    /**
     * On failure it decodes the error resource itself, because this SimpleTarget does not touch
     * the view on its own.
     */
    public static void loadWithDontAnimate(final Context context, String data, final ImageView imageView, final int error) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;

        Glide.with(context)
                .load(data)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .dontAnimate()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {   // 리소스 가져오기 성공시
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // decodeResource returns null for a resource that is not a decodable
                        // bitmap, such as a vector drawable, which leaves the view empty.
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), error);
                        imageView.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * Center-crops to the view size, then wraps the bitmap in a circular RoundedBitmapDrawable.
     * The circle's diameter is the shorter side of the bitmap.
     */
    public static void loadWithCircle(final Context context, String data, final ImageView imageView) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;

        Glide.with(context)
                .load(data)
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    // Replaces BitmapImageViewTarget's default of setting the bitmap as-is, so the
                    // view gets the circular drawable instead.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * The circle variant with an error fallback.
     */
    public static void loadWithCircle(final Context context, String data, final ImageView imageView, final int error) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;

        Glide.with(context)
                .load(data)
                .asBitmap()
                .error(error)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), error);
                        setResource(bitmap);
                    }
                });
    }

    /**
     * Rounded rectangle instead of a circle. The corner radius comes from
     * R.dimen.common_roundness.
     */
    public static void loadWithRound(final Context context, String data, final ImageView imageView) {

        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;

        Glide.with(context)
                .load(data)
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // getDimensionPixelSize converts the dimension to whole pixels, so the
                        // radius follows screen density.
                        circularBitmapDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.common_roundness));
                        // Anti-aliasing smooths the curved corner edges.
                        circularBitmapDrawable.setAntiAlias(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * The rounded-corner variant with an error fallback.
     */
    public static void loadWithRound(final Context context, String data, final ImageView imageView, final int error) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;

        Glide.with(context)
                .load(data)
                .asBitmap()
                .error(error)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {

                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.common_roundness));
                        circularBitmapDrawable.setAntiAlias(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), error);
                        setResource(bitmap);
                    }
                });
    }

    /**
     * Fetches the source into Glide's disk cache without decoding it, and target receives the
     * cached File.
     */
    public static void downloadOnly(Context context, String data, Target target) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;

        Glide.with(context)
                .load(data)
                .downloadOnly(target);
    }

    /**
     * Blocks the calling thread until Glide decodes the image at width×height, so it must run on a
     * background thread. It returns null when the guard fails, and Glide's failures surface as
     * ExecutionException.
     */
    public static Bitmap getBitmap(Context context, String data, int width, int height) throws ExecutionException, InterruptedException {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return null;

        return Glide.with(context).load(data).asBitmap().into(width, height).get();
    }

    /**
     * Cancels the view's Glide request first, so a late result cannot land in the view after
     * cleanup.
     */
    public static void clear(final ImageView view) {
        Glide.clear(view);

        Drawable drawable = view.getDrawable();
        if (drawable != null) {
            // Only the shaped loaders produce a RoundedBitmapDrawable, so only their bitmaps are
            // recycled here. The view's drawable is removed in this same call, so the recycled
            // bitmap is not drawn.
            if (drawable instanceof RoundedBitmapDrawable) {
                RoundedBitmapDrawable RoundedBitmapDrawable = (RoundedBitmapDrawable) drawable;
                RoundedBitmapDrawable.getBitmap().recycle();
            }
            // Detaching the callback removes the drawable's reference back to the view.
            drawable.setCallback(null);
        }

        view.setImageDrawable(null);
    }
}
