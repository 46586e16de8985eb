package com.dorvotec.zeropoint8liter.v2.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RoundedCornerLayout that rounds the corners of its children.
 */

public class RoundedCornerLayout extends RelativeLayout {

    private Bitmap cornerMask;

    private Paint maskPaint;

    private float radius;

    public RoundedCornerLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // ViewGroups skip their own drawing by default. Without this, the mask would never be
        // drawn.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        //  To ensure that masking occurs correctly, always call super.draw() before you draw the mask.
        super.draw(canvas);

        // create rounded mask if mask does not exist or the canvas size changed.
        if (cornerMask == null
                || cornerMask.getWidth() != Math.max(canvas.getWidth(), 1)
                || cornerMask.getHeight() != Math.max(canvas.getHeight(), 1)) {
            // The mask is built from the current canvas size and rebuilt when that size
            // changes.
            int width = canvas.getWidth();
            int height = canvas.getHeight();

            // Bitmap.createBitmap rejects zero sizes, so an unmeasured view gets a 1×1 mask.
            width = width > 0 ? width : 1;
            height = height > 0 ? height : 1;

            // This uses integer division: width 101 gives radius 50. It must be set before
            // createMask, which reads it.
            radius = (float) (width / 2);
            cornerMask = createMask(width, height);
        }

        // draw rounded mask bitmap.
        canvas.drawBitmap(cornerMask, 0, 0, maskPaint);
    }

    private Bitmap createMask(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);

        // Fill the whole mask with white.
        canvas.drawRect(0f, 0f, width, height, paint);

        // Clear a rounded rect out of the white fill so only the corners stay covered.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);

        return mask;
    }

}
