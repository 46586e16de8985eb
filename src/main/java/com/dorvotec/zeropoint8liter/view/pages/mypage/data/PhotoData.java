/*
 * Carries a photo's id, path and value between Android components. It writes itself to a Parcel
 * and is rebuilt from one through CREATOR.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoData implements Parcelable
{

    private int id;
    private String path;
    private String value;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * Returns the same static CREATOR that Android finds by its field name when unparcelling.
     */
    public static Parcelable.Creator<PhotoData> getCREATOR()
    {
        return CREATOR;
    }

    @Override
    public int describeContents()
    {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order id, path, value must match the read order in PhotoData(Parcel). Changing
        // one without the other mixes up the fields.
        dest.writeInt(this.id);
        dest.writeString(this.path);
        dest.writeString(this.value);
    }

    public PhotoData()
    {
    }

    protected PhotoData(Parcel in)
    {
        this.id = in.readInt();
        this.path = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<PhotoData> CREATOR = new Parcelable.Creator<PhotoData>()
    {
        @Override
        public PhotoData createFromParcel(Parcel source)
        {
            return new PhotoData(source);
        }

        @Override
        public PhotoData[] newArray(int size)
        {
            return new PhotoData[size];
        }
    };
}
