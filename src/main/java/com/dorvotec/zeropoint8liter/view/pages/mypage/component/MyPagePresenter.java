/*
 * Drives a member profile header. Callers push nickname, description, image, counts and follow
 * state in through setters, and they register Action1 callbacks that the click handlers call. A
 * click handler does nothing until its callback is set. The edit-profile label and the follow
 * toggle share one place, and whichever of setEditProfileAction or setFollowAction runs last
 * decides which one shows. MyPagePresenter_ViewBinding fills the view fields, so setters that
 * touch views need binding done first.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.component;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.view.common.component.Presenter;

import rx.functions.Action1;

public class MyPagePresenter extends Presenter
{
    @BindView(R.id.ib_profile_image) ImageView ibProfileImage;
    @BindView(R.id.tv_nickname) TextView tvNickname;
    @BindView(R.id.tv_description) TextView tvDescription;
    @BindView(R.id.tv_edit_profile)TextView tvEditProfile;
    @BindView(R.id.tv_following_count) TextView tvFollowingCount;
    @BindView(R.id.tv_follower_count) TextView tvFollowerCount;
    @BindView(R.id.tb_follow) ToggleButton tbFollow;

    private Action1<String> profileImageAction;
    /**
     * Enlarged image address passed to profileImageAction. Only setProfileImage sets it, and it
     * keeps its earlier value when a later call passes null or empty.
     */
    private String profileImageUrl;
    private Action1<Void> followingAction;
    private Action1<Void> followerAction;
    private Action1<Boolean> followAction;
    private Action1<Void> editProfileAction;
    /**
     * Follow state as last given to setFollow. clickFollow asks for the opposite but never changes
     * this field.
     */
    private boolean follow;

    public void setProfileImageAction(Action1<String> profileImageAction)
    {
        this.profileImageAction = profileImageAction;
    }

    public void setFollowingAction(Action1<Void> followingAction)
    {
        this.followingAction = followingAction;
    }

    public void setFollowerAction(Action1<Void> followerAction)
    {
        this.followerAction = followerAction;
    }

    public void setEditProfileAction(Action1<Void> editProfileAction)
    {
        this.editProfileAction = editProfileAction;
        // Hides the follow toggle so the edit label takes its place. This needs tbFollow and
        // tvEditProfile already bound.
        tbFollow.setVisibility(View.GONE);
        tvEditProfile.setVisibility(View.VISIBLE);
    }

    public void setFollowAction(Action1<Boolean> followAction)
    {
        this.followAction = followAction;
        tvEditProfile.setVisibility(View.GONE);
        tbFollow.setVisibility(View.VISIBLE);
    }

    public MyPagePresenter(Activity activity, View view)
    {
        super(activity, view);
    }

    @Override
    protected void onViewBound(View view)
    {
        super.onViewBound(view);
    }

    @OnClick(R.id.ib_profile_image)
    public void clickProfileImage()
    {
        // Needs both a callback and an address, so taps are ignored until setProfileImage gets a
        // non-empty URL.
        if (profileImageAction != null && profileImageUrl != null)
        {
            profileImageAction.call(profileImageUrl);
        }
    }

    @OnClick(R.id.tv_edit_profile)
    public void clickEditProfile()
    {
        if (editProfileAction != null)
        {
            editProfileAction.call(null);
        }
    }

    @OnClick(R.id.ll_following)
    public void clickFollowing()
    {
        if (followingAction != null)
        {
            followingAction.call(null);
        }
    }

    @OnClick(R.id.ll_follower)
    public void clickFollower()
    {
        if (followerAction != null)
        {
            followerAction.call(null);
        }
    }

    @OnClick(R.id.tb_follow)
    public void clickFollow()
    {
        // A toggle disabled through setFollowEnabled blocks the callback. Example: with follow
        // false, a tap sends true, and follow stays false until the caller answers with setFollow.
        if (tbFollow.isEnabled() && followAction != null)
        {
            followAction.call(!follow);
        }
    }

    public void setProfileImage(String imageUrl)
    {
        if (imageUrl != null && !imageUrl.isEmpty())
        {
            // larger image: the URL cut at its last "320" with "640" appended, or the URL as given without "320"
            int sizeIndex = imageUrl.lastIndexOf("320");
            // Example: "img_320.jpg" gives "img_640", because everything from the last "320" on is
            // replaced.
            profileImageUrl = sizeIndex >= 0 ? imageUrl.substring(0, sizeIndex) + "640" : imageUrl;
        }

        // The load runs even for null or empty input, and it uses imageUrl as passed, not the
        // enlarged address.
        ImageWrapper.loadWithDontAnimate(getContext(), imageUrl, ibProfileImage);
    }

    public void setNickname(String nickname)
    {
        tvNickname.setText(nickname);
    }

    public void setDescription(String description)
    {
        // TextUtils.isEmpty covers both null and "", and both get the placeholder text.
        if (!TextUtils.isEmpty(description))
        {
            tvDescription.setText(description);
        }
        else
        {
            tvDescription.setText(R.string.message_no_description);
        }
    }

    public void setEditProfileVisibled(boolean visibled)
    {
        // Changes only the label, unlike setEditProfileAction, so the follow toggle keeps its
        // current visibility.
        tvEditProfile.setVisibility(visibled ? View.VISIBLE : View.GONE);
    }

    public boolean isFollow()
    {
        return follow;
    }

    public void setFollow(boolean follow)
    {

        this.follow = follow;
        tbFollow.setChecked(follow);
    }

    public void setFollowEnabled(boolean enabled)
    {
        tbFollow.setEnabled(enabled);
    }

    public void setFollowingCount(int count)
    {
        tvFollowingCount.setText(ServiceUtil.parsePrice(count));
    }

    public void setFollowerCount(int count)
    {
        tvFollowerCount.setText(ServiceUtil.parsePrice(count));
    }
}
