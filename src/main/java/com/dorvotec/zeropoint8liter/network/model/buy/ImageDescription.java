/*
 * Data object holding an image's title text and position, which its JSON mapper reads and writes.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Getter;

@JsonObject
public class ImageDescription {
    @Getter
    @JsonField
    int position;

    /**
     * Bound to JSON "title", not to a field named copy.
     */
    @Getter
    @JsonField(name = "title")
    String copy;

    @Override
    public String toString() {
        return "ImageDescription{" +
                "position=" + position +
                ", copy='" + copy + '\'' +
                '}';
    }
}
