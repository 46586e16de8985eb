/*
 * Holds a member listing, the members plus a totalUnit count, on top of the CommonResult fields;
 * EditorList$$JsonObjectMapper fills and writes it through the accessors.
 */
package com.dorvotec.zeropoint8liter.network.model.campaign;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.Member;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

@JsonObject
public class EditorList extends CommonResult {

    @JsonField
    int totalUnit;

    /**
     * Null when the key was absent or not a JSON array, and it may contain null entries.
     */
    @JsonField
    ArrayList<Member> members;

    public int getTotalUnit() {
        return totalUnit;
    }

    public void setTotalUnit(int totalUnit) {
        this.totalUnit = totalUnit;
    }

    public ArrayList<Member> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<Member> members) {
        this.members = members;
    }

    @Override
    public String toString() {
        return "" + super.toString() + System.getProperty("line.separator") +
                "EditorList{" +
                "totalUnit=" + totalUnit +
                ", members=" + members +
                '}';
    }
}
