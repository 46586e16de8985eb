/*
 * Holds one image entry for a list: its URL, display flags, an untyped extra payload and a
 * submitted id. Lombok @Data generates the accessors, equals, hashCode and toString. The
 * constructors set only imageUrl, represent and showClose.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.data;

import lombok.Data;

@Data
public class ImageInListItem {
    private boolean represent;
    private boolean showClose;
    private String imageUrl;
    private boolean isShowAdd;
    private Object extra;
    private String submittedId;
    private boolean usePressedImg;

    public ImageInListItem(String imageUrl) {
        // The shorter constructors pass false for each flag they omit, so represent is false
        // unless the three-argument form is used.
        this(imageUrl, false, false);
    }

    public ImageInListItem(String imageUrl, boolean showClose) {
        this(imageUrl, false, showClose);
    }

    public ImageInListItem(String imageUrl, boolean represent, boolean showClose) {
        this.imageUrl = imageUrl;
        this.represent = represent;
        this.showClose = showClose;
    }
}
