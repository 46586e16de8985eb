/*
 * Scales its image to cover the whole view without distortion, keeps it centred horizontally and
 * pinned to the top, and cuts any overflow from the sides or the bottom. The crop matrix is
 * rebuilt when layout changes the frame and whenever a new image is set.
 */
package com.dorvotec.zeropoint8liter.view.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TopCropImageView extends ImageView {
    private Matrix matrix;
    /**
     * Stays false until the first layout, so an image set earlier, while width and height are
     * still zero, builds no matrix.
     */
    private boolean frameLaidOut = false;
    public TopCropImageView(Context context) {
        this(context, null, 0);
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        matrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);

        // Frames whose bounds did not change keep the existing matrix.
        if (changed) {
            frameLaidOut = true;
            applyCropMatrix(r - l, b - t);
        }
        return changed;
    }

    private void applyCropMatrix(final int viewWidth, final int viewHeight) {
        if (!frameLaidOut) {
            return;
        }

        final Drawable d = getDrawable();
        if (d == null) {
            return;
        }

    /* Scale the image to cover the view, keeping its aspect ratio
     * Align X to center
     * Align Y to top
     */
        final int dWidth = d.getIntrinsicWidth();
        final int dHeight = d.getIntrinsicHeight();

        final float scaleY = (float) viewHeight / dHeight;
        final float scaleX = (float) viewWidth / dWidth;
        final float scale = Math.max(scaleY, scaleX);

        // Centre the image on x = 0, scale about the origin, then move that centre to the middle
        // of the view. For a 1080x600 view and an 800x400 image, scale is max(1.5, 1.35) = 1.5, so
        // the image becomes 1200x600, spans x from -60 to 1140 and loses 60 px on each side.
        matrix.setTranslate( -dWidth/2f, 0);
        matrix.postScale(scale, scale, 0, 0);
        matrix.postTranslate(viewWidth/2f, 0);

        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyCropMatrix(getWidth(), getHeight());
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        applyCropMatrix(getWidth(), getHeight());
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        applyCropMatrix(getWidth(), getHeight());

    }
}
