/*
 * Event for following or unfollowing a member, with an optional updated follower count.
 */
package com.dorvotec.zeropoint8liter.model.bus.event;

public class MemberFollowChangedEvent {
    private boolean follow;
    private Long memberId;
    /**
     * Stays -1 when the two-argument constructor is used, so a handler reading getFollowerCount
     * should treat -1 as no count supplied.
     */
    private int followerCount = -1;

    public Long getMemberId() {
        return memberId;
    }

    public boolean isFollow() {
        return follow;
    }

    public MemberFollowChangedEvent(Long memberId, boolean follow, int followerCount) {
        this.memberId = memberId;
        this.follow = follow;
        this.followerCount = followerCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public MemberFollowChangedEvent(Long memberId, boolean follow) {
        this(memberId, follow, -1);
    }
}
