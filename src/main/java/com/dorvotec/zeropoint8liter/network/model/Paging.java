/*
 * Carries the paging numbers of a list response: the total count, the count per page and the
 * current page index. All three are plain ints, so a missing value reads as 0.
 */
package com.dorvotec.zeropoint8liter.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Paging {
    /**
     * The fields are public, but the mapper still reads and writes them through the getters and
     * setters.
     */
    @JsonField
    public int totalUnit;
    @JsonField
    public int pagePerUnit;
    @JsonField
    public int pageIndex;

    public int getTotalUnit() {
        return totalUnit;
    }

    public void setTotalUnit(int totalUnit) {
        this.totalUnit = totalUnit;
    }

    public int getPagePerUnit() {
        return pagePerUnit;
    }

    public void setPagePerUnit(int pagePerUnit) {
        this.pagePerUnit = pagePerUnit;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public String toString() {
        return "Paging{" +
                "totalUnit=" + totalUnit +
                ", pagePerUnit=" + pagePerUnit +
                ", pageIndex='" + pageIndex + '\'' +
                '}';
    }
}
