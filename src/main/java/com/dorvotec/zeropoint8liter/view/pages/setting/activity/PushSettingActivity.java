/*
 * Shows push-notification settings. A PushSettingPresenter draws the toggles into fl_content, and
 * the current state is fetched from the server once when the screen opens. Each toggle the user
 * flips is sent at once as its own request. The presenter must exist before loadPushStatus fills
 * it, so initViews creates it first. A failed update sets the toggle back to its previous value,
 * keeping the screen in line with the server.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.mypage.Push;
import com.dorvotec.zeropoint8liter.network.requester.mypage.PushSettingRequester;
import com.dorvotec.zeropoint8liter.network.requester.mypage.PushStatusRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.component.PushSettingPresenter;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.google.firebase.perf.metrics.AppStartTrace;

public class PushSettingActivity extends BaseActivity
{
    @BindView(R.id.sa_action_bar)
    SubActionBar actionBar;

    private PushSettingPresenter presenter;

    /**
     * Builds an explicit intent with no extras for opening this screen.
     */
    public static Intent newIntent(Context context)
    {
        return new Intent(context, PushSettingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.setting.activity.PushSettingActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_setting);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews()
    {
        actionBar.setSubActionBarInteraction(action ->
        {
            switch (action)
            {
                case 1:
                    finishWithAnim();
                    break;
                default:
                    break;
            }
        });

        presenter = new PushSettingPresenter(this, R.id.fl_content);
        // Each toggle reports its key and new checked state, and updatePushStatus sends just that
        // one change.
        presenter.setItemAction((key, isChecked) -> updatePushStatus(key, isChecked));

        loadPushStatus();
    }

    private void loadPushStatus()
    {
        showLoading();

        // On success the master switch is applied with setItemAllEnabled, and each of the eleven
        // per-item toggles with setItemChecked, one call per server field.
        requestApi(new PushStatusRequester(this), result -> {
            Push push = (Push) result;

            presenter.setItemAllEnabled(push.getActiveAll());
            presenter.setItemChecked(ApiEnums.PushKey.SELECTED_EDITOR, push.getSelectedEditor());
            presenter.setItemChecked(ApiEnums.PushKey.DELIVERY_START, push.getDeliveryStart());
            presenter.setItemChecked(ApiEnums.PushKey.EXCHANGE_STATE, push.getExchangeState());
            presenter.setItemChecked(ApiEnums.PushKey.ASK_ANSWER, push.getAskAnswer());
            presenter.setItemChecked(ApiEnums.PushKey.REVIEW_LIKE, push.getReviewLike());
            presenter.setItemChecked(ApiEnums.PushKey.REVIEW_COMMENT, push.getReviewComment());
            presenter.setItemChecked(ApiEnums.PushKey.COMMENT_REPLY, push.getCommentReply());
            presenter.setItemChecked(ApiEnums.PushKey.MEMBER_FOLLOW, push.getMemberFollow());
            presenter.setItemChecked(ApiEnums.PushKey.INVITE_JOIN, push.getInviteJoin());
            presenter.setItemChecked(ApiEnums.PushKey.CAMPAIGN_START, push.getCampaignStart());
            presenter.setItemChecked(ApiEnums.PushKey.SALES_START, push.getSalesStart());

            hideLoading();
        }, result -> {
            // When the base class does not handle the error, the dialog's callback closes the
            // screen; loading is hidden in either case.
            if (!handleServerError(result))
            {
                showServerErrorDialog(this, result.getErrorMessage(), view -> finishWithAnim());
            }
            hideLoading();
        });
    }

    private void updatePushStatus(ApiEnums.PushKey key, boolean isChecked)
    {
        showLoading();
        PushSettingRequester requester = new PushSettingRequester(this);
        // Only the changed key and its new value go into the request.
        requester.setPushStatus(key, isChecked);

        requestApi(requester, result -> {
            hideLoading();
        }, result -> {
            // Revert the toggle when the server rejects the change
            if (ApiEnums.PushKey.ACTIVE_ALL.equals(key))
            {
                // ACTIVE_ALL is reverted through setItemAllEnabled, and any other key reverts only
                // its own toggle. For example, a failed attempt to switch DELIVERY_START on sets
                // it back to off.
                presenter.setItemAllEnabled(!isChecked);
            }
            else
            {
                presenter.setItemChecked(key, !isChecked);
            }

            // The revert above runs even when handleServerError takes over; the error dialog
            // appears only when it returns false.
            if (!handleServerError(result))
            {
                showServerErrorDialog(this, result.getErrorMessage());
            }

            hideLoading();
        });
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.setting.activity.PushSettingActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.setting.activity.PushSettingActivity");
        super.onStart();
    }

}
