/*
 * Hosts a ReviewDetailFragment for one review under an action bar, logs analytics when the screen
 * opens, and offers an edit path to ReviewWriteActivity. onCreate binds the views and runs
 * initialize, which reads reviewId and attaches the fragment; the logging runs afterwards. The
 * tracking log sends reviewId, so initialize must come before it. The fragment's edit callback
 * shows the action bar's right button only when the review belongs to the current member.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment.ReviewDetailFragment;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.utils.FragmentHelper;
import com.dorvotec.zeropoint8liter.view.utils.LongUtil;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class ReviewDetailActivity extends BaseActivity
{
    public static Intent newIntent(Context context, Long reviewId)
    {
        Intent intent = new Intent(context, ReviewDetailActivity.class);
        intent.putExtra("review_id", reviewId);
        return intent;
    }

    /**
     * The enum travels as a Serializable extra under "TrackingEvent", and onCreate reads it back
     * under the same key.
     */
    public static Intent newIntent(Context context, Long reviewId, TrackingEvent event)
    {
        Intent intent = newIntent(context, reviewId);
        intent.putExtra("TrackingEvent", event);
        return intent;
    }
    // end of static section

    @BindView(R.id.actionBar)
    SubActionBar actionBar;

    private Long reviewId;
    private ReviewDetailFragment detailFragment;

    /**
     * The code is passed to the analytics call. SHARED_REVIEWDETAIL's -1 is never logged, because
     * onCreate skips that constant.
     */
    public enum TrackingEvent
    {
        SEARCH_REVIEWDETAIL(103),
        SHARED_REVIEWDETAIL(-1);

        TrackingEvent(int code)
        {
            this.code = code;
        }

        private int code;
    }


    private TrackingEvent trackingEvent;

    public TrackingEvent getTrackingEvent()
    {
        return trackingEvent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_detail);
        ButterKnife.bind(this);
        initialize();
        AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(),"REVIEW_DETAIL");

        Intent intent = getIntent();
        if (intent != null) {
            trackingEvent = (TrackingEvent) intent.getSerializableExtra("TrackingEvent");
            // Nothing is logged when no event was passed or the event is SHARED_REVIEWDETAIL.
            if(trackingEvent != null && !trackingEvent.equals(TrackingEvent.SHARED_REVIEWDETAIL))
            {
                AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(),
                        trackingEvent.name(), "0405", reviewId, trackingEvent.code);
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The fragment is removed and the reference dropped, but only if initialize created one.
        if(detailFragment != null)
        {
            FragmentHelper.removeFragment(getSupportFragmentManager(), detailFragment);
            detailFragment = null;
        }
    }

// ***************** initialize calls ********************* //

    private void initialize()
    {
        reviewId = LongUtil.valueOf(getIntent().getLongExtra("review_id", -1l));

        actionBar.setSubActionBarInteraction((action) ->
        {
            switch(action)
            {
                case 1:
                    finishWithAnim();
                    break;
                // Action 6 shows the banned dialog to banned members. For other members it closes
                // this screen and opens ReviewWriteActivity for the same review.
                case 6:
                {
                    if(MemberManager.getInstance(this).isBanned())
                    {
                        showBannedDialog(null);
                    }
                    else
                    {
                        finishWithAnim();
                        startActivityWithAnim(ReviewWriteActivity.newIntent(this, reviewId));
                    }
                    break;
                }
            }
        });

        // No fragment is attached without a review id.
        if(reviewId != null)
        {
            detailFragment = ReviewDetailFragment.newInstance(reviewId);
            detailFragment.setEditAction((memberId) ->
            {
                if(CommonUtil.checkMyMemberId(this, memberId))
                {
                    actionBar.setRightButtonVisibility(View.VISIBLE);
                }
            });
            // A server error reported by the fragment closes this screen.
            detailFragment.setServerErrorAction((e) -> finishWithAnim());
            FragmentHelper.startFragment(getSupportFragmentManager(), R.id.container, detailFragment);
        }
    }
}
