/*
 * Holds one review's values, filled from JSON by its LoganSquare mapper and passed between Android
 * components as a Parcelable. writeToParcel and readToParcel must keep the same field order: age,
 * content, gender as text, id, imageUrl, groupValue, score. After JSON parsing, onParseComplete
 * adds a suffix to a non-empty imageUrl, so a parceled copy carries the already-suffixed value.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.typeconverter.GenderConverter;

@JsonObject
public class ReviewInfo implements Parcelable {
    @JsonField
    int age;

    @JsonField
    String content;

    /**
     * In JSON this field goes through GenderConverter, while the parcel path stores it as its
     * toString text.
     */
    @JsonField(typeConverter = GenderConverter.class)
    ApiEnums.Gender gender;

    @JsonField
    String id;

    @JsonField
    String imageUrl;

    @JsonField
    String groupValue;

    @JsonField
    float score;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ApiEnums.Gender getGender() {
        return gender;
    }

    public void setGender(ApiEnums.Gender gender) {
        this.gender = gender;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getGroupValue() {
        return groupValue;
    }

    public void setGroupValue(String groupValue) {
        this.groupValue = groupValue;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public ReviewInfo() {

    }

    /**
     * Used by CREATOR; delegates to readToParcel, whose field order must match writeToParcel.
     */
    protected ReviewInfo(Parcel in) {
        readToParcel(in);
    }

    public static final Creator<ReviewInfo> CREATOR = new Creator<ReviewInfo>() {
        @Override
        public ReviewInfo createFromParcel(Parcel in) {
            return new ReviewInfo(in);
        }

        @Override
        public ReviewInfo[] newArray(int size) {
            return new ReviewInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes, since one read out of step would shift
     * every later value; gender is rebuilt with ApiEnums.Gender.getEnum, and a stored null stays
     * null without calling it.
     */
    public void readToParcel(Parcel in) {
        age = in.readInt();
        content = in.readString();
        String genderValue = in.readString();
        gender = genderValue == null ? null : ApiEnums.Gender.getEnum(genderValue);
        id = in.readString();
        imageUrl = in.readString();
        groupValue = in.readString();
        score = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(age);
        dest.writeString(content);
        // A null gender is written as a null string so that readToParcel can recognise it and skip
        // getEnum.
        dest.writeString(gender == null ? null : gender.toString());
        dest.writeString(id);
        dest.writeString(imageUrl);
        dest.writeString(groupValue);
        dest.writeFloat(score);
    }

    @Override
    public String toString() {
        return "ReviewInfo{" +
                "age=" + age +
                ", content='" + content + '\'' +
                ", gender=" + gender +
                ", id='" + id + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", optionAnswer='" + groupValue + '\'' +
                ", score=" + score +
                '}';
    }

    /**
     * Invoked by the mapper once all keys are parsed; a non-empty imageUrl "img/" becomes
     * "img/320", while null or "" is left unchanged, and each further call would append again.
     */
    @OnJsonParseComplete
    void onParseComplete() {
        if (imageUrl != null && !imageUrl.isEmpty()) {
            imageUrl += "320";
        }
    }
}
