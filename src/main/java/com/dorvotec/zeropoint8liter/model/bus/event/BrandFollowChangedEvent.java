/*
 * Event for a brand follow or unfollow change, optionally carrying the brand's updated follower
 * count.
 */
package com.dorvotec.zeropoint8liter.model.bus.event;

public class BrandFollowChangedEvent {
    private boolean follow;
    private Long brandId;
    /**
     * The two-argument constructor stores -1 here, so a handler reading getFollowerCount should
     * treat -1 as no count supplied.
     */
    private int followerCount = -1;

    public Long getBrandId() {
        return brandId;
    }

    public boolean isFollow() {
        return follow;
    }

    public BrandFollowChangedEvent(Long brandId, boolean follow, int followerCount) {
        this.brandId = brandId;
        this.follow = follow;
        this.followerCount = followerCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public BrandFollowChangedEvent(Long brandId, boolean follow) {
        this(brandId, follow, -1);
    }
}
