/*
 * Shows a member's profile header, follow controls and two tabs, likes and reviews, for the ID
 * passed under "member_id". initViews builds a MyPagePresenter over R.id.userInfoLayout and wires
 * the profile, follow, following and follower actions. It then sets up the pager and calls
 * loadMemberInfo to fill the header. Follow changes go out as MemberFollowChangedEvent on RxBus,
 * and this activity registers in onCreate to apply matching ones through updateFollowState.
 * onDestroy unregisters first and then removes the pager fragments.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.MemberFollowChangedEvent;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.member.Follow;
import com.dorvotec.zeropoint8liter.network.model.member.MemberInfo;
import com.dorvotec.zeropoint8liter.network.requester.member.MemberInfoRequester;
import com.dorvotec.zeropoint8liter.network.requester.mypage.FollowMemberRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonViewPagerAdapter;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemImageActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.component.MyPagePresenter;
import com.dorvotec.zeropoint8liter.view.pages.mypage.fragment.LikeListFragment;
import com.dorvotec.zeropoint8liter.view.pages.mypage.fragment.MemberReviewListFragment;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.utils.FragmentHelper;
import com.dorvotec.zeropoint8liter.view.utils.LongUtil;
import com.dorvotec.zeropoint8liter.view.widget.PagerSlidingTabStrip;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

import java.util.ArrayList;

/**
 * MyPage MemberDetail
 */

public class MemberDetailActivity extends BaseActivity {

    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.actionBar)
    SubActionBar actionBar;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.pstsTab)
    PagerSlidingTabStrip pstsTab;

    private MyPagePresenter presenter;

    private CommonViewPagerAdapter pagerAdapter;
    private ArrayList<CommonFragment> fragments;

    private Long memberId;

    /**
     * Exposes the bound AppBarLayout to other code. It is null before binding and after unbind.
     */
    public AppBarLayout getAppBar() {
        return appBar;
    }

    public static Intent newIntent(Context context, Long memberId) {
        Intent i = new Intent(context, MemberDetailActivity.class);
        i.putExtra("member_id", memberId);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_member_detail);
        ButterKnife.bind(this);

        initViews();
        // Registering after initViews means presenter and memberId are already set when an event
        // reaches onMemberFollowChangedEvent.
        RxBus.register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops further follow events from updating this
        // screen during teardown.
        RxBus.unregister(this);
        super.onDestroy();

        for (Fragment fragment : fragments) {
            FragmentHelper.removeFragment(getSupportFragmentManager(), fragment);
        }
        fragments.clear();
        fragments = null;
    }

    @Event(MemberFollowChangedEvent.class)
    public void onMemberFollowChangedEvent(MemberFollowChangedEvent event) {
        // Events for other members are ignored. A matching event always re-enables the follow
        // control, and a count of -1 leaves the shown count as is.
        if (memberId != null && memberId.equals(event.getMemberId())) {
            updateFollowState(
                event.isFollow(),
                event.getFollowerCount(),
                true
            );
        }
    }

    private void initViews() {
        memberId = LongUtil.valueOf(getIntent().getLongExtra("member_id", -1L));

        actionBar.setSubActionBarInteraction(actionType -> {
            switch (actionType) {
                case 1:
                    finishWithAnim();
                    break;
            }
        });

        presenter = new MyPagePresenter(this, findViewById(R.id.userInfoLayout));

        // Opens the profile image in ItemImageActivity as a one-element list under "EXTRA_IMAGES".
        presenter.setProfileImageAction(imageUrl -> {
            ArrayList<String> item = new ArrayList<>();
            item.add(imageUrl);

            Intent i = new Intent(this, ItemImageActivity.class);
            i.putStringArrayListExtra("EXTRA_IMAGES", item);
            startActivityWithAnim(i);
        });
        // On the signed-in member's own page only setEditProfileVisibled(false) runs. The follow
        // action is set just for other members.
        if (CommonUtil.checkMyMemberId(this, memberId)) {
            //내계정의 경우 숨김 처리
            presenter.setEditProfileVisibled(false);
        } else {
            //다른 멤버 팔로우 요청
            presenter.setFollowAction(isFollow -> {
                // The control shows the requested state at once but is disabled, and the count
                // stays unchanged (-1) until the server answers.
                updateFollowState(isFollow, -1, false);

                FollowMemberRequester requester = new FollowMemberRequester(this);

                requester.setMemberId(memberId);
                requester.setFollow(isFollow);

                requestApi(requester, result -> {
                    Follow follow = (Follow) result;

                    // The event carries the server's follower count. This activity's own handler
                    // receives it, shows the count and re-enables the control.
                    RxBus.send(new MemberFollowChangedEvent(memberId, isFollow, follow.getFollowerCount()));
                }, error -> {
                    // By default a failure reverts to the state before the tap. For example,
                    // tapping follow (isFollow true) and getting a generic error ends with follow
                    // false. An unhandled SERVER error with code DUPLICATIOM sets follow to true
                    // instead.
                    boolean follow = !isFollow;
                    if (!handleServerError(error)) {
                        showServerErrorDialog(this, error.getErrorMessage());
                        if (error.getErrorType().equals(ErrorType.SERVER) &&
                            error.getErrorCode().equals(ServerResultCode.DUPLICATIOM.toString())) {
                            follow = true;
                        }
                    }

                    // Sent on every error path with count -1, so the handler re-enables the
                    // control without touching the count.
                    RxBus.send(new MemberFollowChangedEvent(memberId, follow, -1));
                });
            });
        }
        presenter.setFollowingAction(view -> {
            startActivityWithAnim(FollowingListActivity.newIntent(this, memberId));
        });
        presenter.setFollowerAction(view -> {
            startActivityWithAnim(FollowerListActivity.newIntent(this, memberId));
        });
        fragments = new ArrayList<>();
        // Fragment order matches tabTitleIds: likes first, reviews second.
        fragments.add(LikeListFragment.newInstance(memberId));
        fragments.add(MemberReviewListFragment.newInstance(memberId));

        pagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        int[] tabTitleIds = {R.string.sectionLike, R.string.sectionReview};

        pstsTab.setViewPager(viewPager, tabTitleIds, 0);

        pstsTab.setTabPaddingLeftRight(5);

        // Runs after the presenter exists, since the success callback writes into it.
        loadMemberInfo();
    }

    private void loadMemberInfo() {
        // Both callbacks call hideLoading first, so the indicator clears on success and on error.
        showLoading();

        requestApi(new MemberInfoRequester(this, memberId), result -> {
            hideLoading();
            MemberInfo data = (MemberInfo) result;

            presenter.setProfileImage(data.getProfileImage());

            presenter.setNickname(data.getNickname());

            presenter.setDescription(data.getIntroduction());

            presenter.setFollow(data.isFollow());

            presenter.setFollowingCount(data.getFollowing());

            presenter.setFollowerCount(data.getFollower());
        }, errCommon -> {
            hideLoading();
            if (!handleServerError(errCommon)) {
                // Error code "4200" gets a dialog whose callback closes the screen. Other
                // unhandled errors show a plain dialog and the screen stays. When
                // handleServerError returns true, nothing is shown here.
                if ("4200".equals(errCommon.getErrorCode())) {
                    showServerErrorDialog(this, errCommon.getErrorMessage(), view -> {
                        finishWithAnim();
                    });
                } else {
                    showServerErrorDialog(this, errCommon.getErrorMessage());
                }
            }
        });
    }

    /**
     * A followerCount of -1 keeps the current count. updateFollowState(true, -1, false) only sets
     * the state and disables the control, while (false, 12, true) also shows 12 followers and
     * enables it.
     */
    private void updateFollowState(boolean follow, int followerCount, boolean isEnabled) {
        presenter.setFollow(follow);
        if (followerCount > -1) {
            presenter.setFollowerCount(followerCount);
        }
        presenter.setFollowEnabled(isEnabled);
    }
}
