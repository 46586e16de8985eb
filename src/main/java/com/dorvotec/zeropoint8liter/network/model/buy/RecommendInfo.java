/*
 * Holds the sixteen integer counters of a recommendation summary that the generated mapper fills
 * from JSON, with read-only getters for each. Split into recommend and notRecommend groups, each
 * counter is kept by age bracket from 10s to 50s and by female and male, plus a total count for
 * each group. A separately set topMargin rides along but is not part of the JSON.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RecommendInfo {

    /**
     * The field names must match the JSON keys, because the mapper dispatches on those exact
     * strings.
     */
    @JsonField
    int notRecommend10sRate;
    @JsonField
    int notRecommend20sRate;
    @JsonField
    int notRecommend30sRate;
    @JsonField
    int notRecommend40sRate;
    @JsonField
    int notRecommend50sRate;
    @JsonField
    int notRecommendFemaleRate;
    @JsonField
    int notRecommendMaleRate;
    @JsonField
    int recommend10sRate;
    @JsonField
    int recommend20sRate;
    @JsonField
    int recommend30sRate;
    @JsonField
    int recommend40sRate;
    @JsonField
    int recommend50sRate;
    @JsonField
    int recommendFemaleRate;
    @JsonField
    int recommendMaleRate;
    /**
     * These two totals are parsed and written like the other counters; nothing here checks them
     * against the per-group values.
     */
    @JsonField
    int totalNotRecommendCount;
    @JsonField
    int totalRecommendCount;

    /**
     * Boxed so it can stay null until set; it is not annotated, so it is never parsed or
     * serialized.
     */
    private Integer topMargin;
    public void setTopMargin(Integer topMargin) {
        this.topMargin = topMargin;
    }

    public Integer getTopMargin() {
        return topMargin;
    }

    /**
     * The getters only return the parsed values, and the mapper reads them when serializing.
     */
    public int getNotRecommend10sRate() {
        return notRecommend10sRate;
    }

    public int getNotRecommend20sRate() {
        return notRecommend20sRate;
    }

    public int getNotRecommend30sRate() {
        return notRecommend30sRate;
    }

    public int getNotRecommend40sRate() {
        return notRecommend40sRate;
    }

    public int getNotRecommend50sRate() {
        return notRecommend50sRate;
    }

    public int getNotRecommendFemaleRate() {
        return notRecommendFemaleRate;
    }

    public int getNotRecommendMaleRate() {
        return notRecommendMaleRate;
    }

    public int getRecommend10sRate() {
        return recommend10sRate;
    }

    public int getRecommend20sRate() {
        return recommend20sRate;
    }

    public int getRecommend30sRate() {
        return recommend30sRate;
    }

    public int getRecommend40sRate() {
        return recommend40sRate;
    }

    public int getRecommend50sRate() {
        return recommend50sRate;
    }

    public int getRecommendFemaleRate() {
        return recommendFemaleRate;
    }

    public int getRecommendMaleRate() {
        return recommendMaleRate;
    }

    public int getTotalNotRecommendCount() {
        return totalNotRecommendCount;
    }

    public int getTotalRecommendCount() {
        return totalRecommendCount;
    }

    /**
     * Lists all sixteen counters but leaves out topMargin.
     */
    @Override
    public String toString() {
        return "RecommendInfo{" +
                "notRecommend10sRate=" + notRecommend10sRate +
                ", notRecommend20sRate=" + notRecommend20sRate +
                ", notRecommend30sRate=" + notRecommend30sRate +
                ", notRecommend40sRate=" + notRecommend40sRate +
                ", notRecommend50sRate=" + notRecommend50sRate +
                ", notRecommendFemaleRate=" + notRecommendFemaleRate +
                ", notRecommendMaleRate=" + notRecommendMaleRate +
                ", recommend10sRate=" + recommend10sRate +
                ", recommend20sRate=" + recommend20sRate +
                ", recommend30sRate=" + recommend30sRate +
                ", recommend40sRate=" + recommend40sRate +
                ", recommend50sRate=" + recommend50sRate +
                ", recommendFemaleRate=" + recommendFemaleRate +
                ", recommendMaleRate=" + recommendMaleRate +
                ", totalNotRecommendCount=" + totalNotRecommendCount +
                ", totalRecommendCount=" + totalRecommendCount +
                '}';
    }
}
