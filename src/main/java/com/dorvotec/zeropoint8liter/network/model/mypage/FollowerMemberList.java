/*
 * Data model for a follower-list response: a CommonResult extended with a user name, a brand name,
 * a follower count and the list of followers. The JSON keys name and followCount fill userName and
 * totalUnit. getMembers returns the stored list itself, so changes made by a caller change this
 * object.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

/**
 * 팔로워 멤버의 리스트를 담고 있다.
 */
@JsonObject
public class FollowerMemberList extends CommonResult {

    @JsonField(name = "name")
    String userName;

    @JsonField(name = "brandName")
    String brandName;

    /**
     * totalUnit is read from followCount and is not derived from the size of members, so the two
     * values can differ.
     */
    @JsonField(name = "followCount")
    int totalUnit; // The count of follower

    @JsonField
    ArrayList<FollowerMember> members; // The list of follower

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getTotalUnit() {
        return totalUnit;
    }

    public void setTotalUnit(int totalUnit) {
        this.totalUnit = totalUnit;
    }

    public ArrayList<FollowerMember> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<FollowerMember> members) {
        this.members = members;
    }

    @Override
    public String toString() {
        // Starts with the parent's text and the platform line separator, so the two parts print on
        // separate lines.
        return super.toString() + System.getProperty("line.separator") + "FollowerMemberList{" +
                "userName='" + userName + '\'' +
                ", brandName=" + brandName +
                ", totalUnit=" + totalUnit +
                ", members=" + members +
                '}';
    }
}
