/*
 * Holds five review count fields and a totalScore read from JSON, plus a checkedIndex that JSON
 * never touches. Lombok's @Data supplies the getters, equals, hashCode and toString, and the
 * explicit setters here take the place of the ones it would otherwise add.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@Data
@JsonObject
public class ReviewListInfo {

    @JsonField
    int countOf1;
    @JsonField
    int countOf2;
    @JsonField
    int countOf3;
    @JsonField
    int countOf4;
    @JsonField
    int countOf5;
    @JsonField
    float totalScore;

    private int checkedIndex = -1;

    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
    }

    public void setCountOf1(int countOf1) {
        this.countOf1 = countOf1;
    }

    public void setCountOf2(int countOf2) {
        this.countOf2 = countOf2;
    }

    public void setCountOf3(int countOf3) {
        this.countOf3 = countOf3;
    }

    public void setCountOf4(int countOf4) {
        this.countOf4 = countOf4;
    }

    public void setCountOf5(int countOf5) {
        this.countOf5 = countOf5;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }
}
