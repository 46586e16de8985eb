/*
 * Page of Ask entries with a totalUnit count, extending CommonResult; the mapper reads and writes
 * both fields through these accessors.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

@JsonObject
public class AskList extends CommonResult {
    @JsonField
    int totalUnit;

    @JsonField
    ArrayList<Ask> asks;

    public int getTotalUnit() {
        return totalUnit;
    }

    public void setTotalUnit(int totalUnit) {
        this.totalUnit = totalUnit;
    }

    public ArrayList<Ask> getAsks() {
        return asks;
    }

    public void setAsks(ArrayList<Ask> asks) {
        this.asks = asks;
    }

    @Override
    public String toString() {
        // Starts with the CommonResult text, then puts the AskList part on a new line using the
        // platform line separator.
        return super.toString() + System.getProperty("line.separator") + "AskList{" +
                "totalUnit=" + totalUnit +
                ", asks=" + asks +
                '}';
    }
}
