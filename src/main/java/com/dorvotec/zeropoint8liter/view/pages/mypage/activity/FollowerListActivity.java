/*
 * Shows one member's follower list by hosting a single FollowerMemberListFragment in
 * R.id.container. newIntent stores the member ID under "member_id", and initViews reads it back.
 * The fragment is created only when LongUtil.valueOf returns a non-null ID. onDestroy removes that
 * fragment and drops the reference.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.fragment.FollowerMemberListFragment;
import com.dorvotec.zeropoint8liter.view.utils.FragmentHelper;
import com.dorvotec.zeropoint8liter.view.utils.LongUtil;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

/**
 * FollwerList Activity
 */

public class FollowerListActivity extends BaseActivity {


    @BindView(R.id.actionBar)
    SubActionBar actionBar;

    private Long memberId;
    private FollowerMemberListFragment followerFragment;

    /**
     * The "member_id" key here must match the key read in initViews, or the lookup falls back to
     * the -1 default.
     */
    public static Intent newIntent(Context context, Long memberId) {
        Intent i = new Intent(context, FollowerListActivity.class);
        i.putExtra("member_id", memberId);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follower_list);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // followerFragment stays null when no ID was resolved, so removal is skipped in that case.
        if (followerFragment != null) {
            FragmentHelper.removeFragment(getSupportFragmentManager(), followerFragment);
            followerFragment = null;
        }

    }

    private void initViews() {
        // A missing extra gives -1 before LongUtil.valueOf converts it, and the null check below
        // decides whether any list is shown.
        memberId = LongUtil.valueOf(getIntent().getLongExtra("member_id", -1L));

        // Action type 1 closes the screen with finishWithAnim, and any other value is ignored.
        actionBar.setSubActionBarInteraction(actionType -> {
            switch (actionType) {
                case 1:
                    finishWithAnim();
                    break;
            }
        });

        if (memberId != null) {
            followerFragment = FollowerMemberListFragment.newInstance(memberId);
            FragmentHelper.startFragment(getSupportFragmentManager(), R.id.container, followerFragment);
        }
    }
}
