// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api), not served by any registry: the picture
// of a share, kept as JPEG bytes.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {

    public byte[] imageData;

    public final void setImageObject(Bitmap bitmap) {
        imageData = toJpeg(bitmap);
    }
}
