/*
 * Shows the screen that follows a posted review, reading the title, SNS name, review id and share
 * URL from the launching Intent in onCreate. loadIntentData fills reviewId and shareUrl, and the
 * click handlers read both later. The share button opens ShareSnsDialog. When ShareUtil reports a
 * successful share, the share is sent to the server with SharedReviewSubmissionRequester. Done
 * replaces this screen with the review's detail page, while back only closes it.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl;
import com.dorvotec.zeropoint8liter.network.requester.review.SharedReviewSubmissionRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.dialog.ShareSnsDialog;
import com.dorvotec.zeropoint8liter.view.utils.LongUtil;
import com.dorvotec.zeropoint8liter.view.utils.ShareUtil;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class SharingReviewActivity extends BaseActivity {

    /**
     * Keys for the Intent extras. EXTRA_REVIEW_ID is read as a long and EXTRA_SHARE_URL as a
     * Serializable ShareUrl; the other two are read as strings.
     */
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_SNS_NAME = "EXTRA_SNS_NAME";
    public static final String EXTRA_REVIEW_ID = "EXTRA_REVIEW_ID";
    public static final String EXTRA_SHARE_URL = "EXTRA_SHARE_URL";

    /**
     * Stays null if the activity has no Intent. Otherwise it is built from the review id extra,
     * which is read with -1 as the default when the extra is missing.
     */
    private Long reviewId;

    private ShareUrl shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharing_review);
        // Wires the three button click handlers through the matching binding class before the
        // screen content is filled in.
        ButterKnife.bind(this);

        loadIntentData();
    }

    @OnClick(R.id.v_btn_share_sns)
    void clickShareSns() {
        if (!isFinishing()) {
            ShareSnsDialog dialog = new ShareSnsDialog(this);
            dialog.setAction(snsId -> {
                // The server is told about the share only when ShareUtil reports success. Both
                // request callbacks ignore their result, so a failed report goes unseen. The
                // dialog is dismissed whether or not the share worked.
                if (ShareUtil.share(this, snsId, shareUrl, "ReviewDetail", String.valueOf(reviewId))) {
                    ApiEnums.SnsCode snsCode = ShareUtil.toSnsCode(snsId);

                    new SharedReviewSubmissionRequester(getApplicationContext(), reviewId, snsCode,
                            ShareUtil.getShareMessageId(shareUrl, snsCode))
                            .request(result -> {
                                        // Nothing
                                    }
                                    , result -> {
                                        // Nothing
                                    });
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @OnClick(R.id.v_btn_done)
    public void clickDone() {
        // Finishing first and then starting ReviewDetailActivity swaps this screen for the detail
        // page of the same reviewId.
        finishWithAnim();
        startActivityWithAnim(ReviewDetailActivity.newIntent(this, reviewId));
    }

    @OnClick(R.id.v_btn_back)
    public void clickBack() {
        finishWithAnim();
    }

    private void loadIntentData() {
        showLoading();

        Intent intent = getIntent();

        String title = null;
        String snsName = null;
        if (intent != null) {
            title = intent.getStringExtra(EXTRA_TITLE);
            snsName = intent.getStringExtra(EXTRA_SNS_NAME);
            reviewId = LongUtil.valueOf(intent.getLongExtra(EXTRA_REVIEW_ID, -1));
            shareUrl = (ShareUrl) intent.getSerializableExtra(EXTRA_SHARE_URL);
        }

        if (!TextUtils.isEmpty(title)) {
            SubActionBar subActionBar = ButterKnife.findById(this, R.id.v_sub_action_bar);
            subActionBar.setTitle(title);
        }

        // Shows a generic notice when no SNS name was passed. Otherwise the name fills the
        // placeholder of the second format string.
        TextView stateNoticeView = ButterKnife.findById(this, R.id.v_state_notice);
        if (TextUtils.isEmpty(snsName)) {
            stateNoticeView.setText(R.string.activity_sharing_review_without_sns_name);
        } else {
            String format = getString(R.string.activity_sharing_review_with_sns_name);
            stateNoticeView.setText(String.format(format, snsName));
        }
        hideLoading();
    }
}
