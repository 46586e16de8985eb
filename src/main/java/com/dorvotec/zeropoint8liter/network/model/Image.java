/*
 * Holds one server image, filled by its JSON mapper, carried between screens as a Parcel and
 * copied with clone. The JSON fields are package-private so the mapper can set them directly. The
 * display url is derived in onParseComplete and kept alongside originalUrl. The Parcel constructor
 * and writeToParcel must handle the six fields in the same order.
 */
package com.dorvotec.zeropoint8liter.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

/**
 * A server image. A positive imageId means the image already exists on the server; position is
 * its index in a review. The JSON "url" is kept as originalUrl, and url gets the "640" width
 * suffix after parsing, as the other models do with their image URLs.
 */
@JsonObject
public class Image implements Parcelable, Cloneable {

    /**
     * Package-private rather than private so the JSON mapper can assign it directly.
     */
    @JsonField
    long imageId;

    @JsonField(name = "url")
    String originalUrl;

    @JsonField
    int width;

    @JsonField
    int height;

    @JsonField
    int position;

    /**
     * Not a JSON field: it is set only by onParseComplete, setUrl or the Parcel constructor.
     */
    private String url;

    public Image() {
    }

    /**
     * Reads in the exact order that writeToParcel writes; changing one without the other shifts
     * every later field.
     */
    protected Image(Parcel in) {
        imageId = in.readLong();
        originalUrl = in.readString();
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
        position = in.readInt();
    }

    @OnJsonParseComplete
    void onParseComplete() {
        // For example, originalUrl "abc" gives url "abc640"; a null or empty originalUrl is copied
        // as it is.
        if (originalUrl != null && !originalUrl.isEmpty()) {
            url = originalUrl + "640";
        } else {
            url = originalUrl;
        }
    }

    public long getImageId() {
        return imageId;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public Image clone() {
        // The copy is shallow, which is enough here because every field is a primitive or an
        // immutable String.
        try {
            return (Image) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since Image implements Cloneable.
            throw new AssertionError(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeLong(imageId);
        dest.writeString(originalUrl);
        // Both URLs are written, so the derived url survives a Parcel round trip without being
        // derived again.
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(position);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    @Override
    public String toString() {
        // Shows the derived url, not originalUrl.
        return "Image(" +
                "imageId=" + imageId +
                ", url=" + url +
                ", width=" + width +
                ", height=" + height +
                ", position=" + position + ")";
    }
}
