package com.dorvotec.zeropoint8liter.network.model.brand;

/**
 * A brand as shown in search results. Not parsed from JSON.
 */
public class Brand {

    String url;

    String brandName;

    Integer followCount;

    boolean follow;

    public String getUrl() {
        return url;
    }

    public String getBrandName() {
        return brandName;
    }

    public Integer getFollowCount() {
        return followCount;
    }

    public boolean isFollow() {
        return follow;
    }
}
