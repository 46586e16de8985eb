/*
 * Holds the values for a brand header: an image address, whether the viewer follows the brand, an
 * item count and a follower count. It has plain getters and setters and does no checks.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.data;

public class BrandHeader
{
    private String brandImage;
    private boolean following;
    /**
     * Both counts are 0 until set.
     */
    private int itemCount;
    private int followerCount;

    public String getBrandImage()
    {
        return brandImage;
    }

    public void setBrandImage(String brandImage)
    {
        this.brandImage = brandImage;
    }

    public boolean isFollowing()
    {
        return following;
    }

    public void setFollowing(boolean following)
    {
        this.following = following;
    }

    public int getItemCount()
    {
        return itemCount;
    }

    public void setItemCount(int itemCount)
    {
        this.itemCount = itemCount;
    }

    public int getFollwerCount()
    {
        return followerCount;
    }

    public void setFollwerCount(int followerCount)
    {
        this.followerCount = followerCount;
    }
}
