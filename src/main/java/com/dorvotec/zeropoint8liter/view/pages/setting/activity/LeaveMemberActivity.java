/*
 * Runs the account-leave screen. It loads the member's profile to show a greeting with their
 * nickname, and lets them pick a leave reason from a dialog and optionally type more. After a
 * confirmation alert, it sends a delete-account request. The dialog callback stores the chosen
 * reasonCode and enables the done button, and deleteAccount later sends that code with the trimmed
 * text. Success opens the login screen, while failures pass through the base class's
 * handleServerError first.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.member.Profile;
import com.dorvotec.zeropoint8liter.network.requester.member.DeleteAccountRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.ProfileRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.dialog.OptionSelectDialog;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.widget.FontEditText;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.jakewharton.rxbinding.widget.RxTextView;

public class LeaveMemberActivity extends BaseActivity
{
    @BindView(R.id.sa_action_bar)
    SubActionBar actionBar;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.bt_reason_selector)
    TextView btReasonSelector;

    @BindView(R.id.et_input_reason)
    FontEditText etInputReason;

    @BindView(R.id.bt_done)
    TextView btDone;

    /**
     * Filled from the quit_reasons array in initViews. The dialog shows these labels, and the
     * tapped index selects both the label and the reason code.
     */
    private String[] reasonItems;
    /**
     * Null until a reason is picked in the dialog; deleteAccount sends whatever value it holds.
     */
    ApiEnums.LeaveMemberReasonCode reasonCode;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.setting.activity.LeaveMemberActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_member);
        ButterKnife.bind(this);

        initViews();

        AnalyticsWrapper.postSiteTracker(getApplicationContext(), "MY_PAGE_QUIT_01");
    }

    @OnClick(R.id.bt_reason_selector)
    public void showReasons()
    {
        // Skips opening the dialog while the activity is finishing.
        if (!isFinishing())
        {
            OptionSelectDialog dialog = new OptionSelectDialog(this);
            // Maps the dialog index to a reason code in order: index 0 gives REASON_1801, and
            // index 6 gives REASON_1807. Any other index keeps the earlier code, but the label
            // below is still updated from reasonItems.
            dialog.setAction1(index -> {
                switch (index)
                {
                    case 0:
                        reasonCode = ApiEnums.LeaveMemberReasonCode.REASON_1801;
                        break;
                    case 1:
                        reasonCode = ApiEnums.LeaveMemberReasonCode.REASON_1802;
                        break;
                    case 2:
                        reasonCode = ApiEnums.LeaveMemberReasonCode.REASON_1803;
                        break;
                    case 3:
                        reasonCode = ApiEnums.LeaveMemberReasonCode.REASON_1804;
                        break;
                    case 4:
                        reasonCode = ApiEnums.LeaveMemberReasonCode.REASON_1805;
                        break;
                    case 5:
                        reasonCode = ApiEnums.LeaveMemberReasonCode.REASON_1806;
                        break;
                    case 6:
                        reasonCode = ApiEnums.LeaveMemberReasonCode.REASON_1807;
                        break;
                    default:
                        break;
                }
                // The selected state on the selector and the enabled done button show that a
                // reason was chosen.
                btReasonSelector.setText(reasonItems[index]);
                btReasonSelector.setSelected(true);
                btDone.setEnabled(true);
            });
            dialog.setItems(reasonItems);
            dialog.show();
        }
    }

    @OnClick(R.id.bt_done)
    public synchronized void leaveMember()
    {
        // The first callback is empty, so that choice leaves the account untouched; only the
        // second callback calls deleteAccount.
        AlertUtil.show(this, getString(R.string.quit_msg), v ->
                {
                },
                v -> deleteAccount());
    }

    private void initViews()
    {
        actionBar.setSubActionBarInteraction(action -> finishWithAnim());
        etInputReason.setSingleLine(false);
        etInputReason.removeTextWatcher();
        // Restyles the field on each change, including the current text emitted when subscribing.
        // An empty field gets centered 14dp text on the retains background, while any text
        // switches to 13dp top-left text on the white background.
        RxTextView.textChanges(etInputReason).subscribe(text -> {
            if (TextUtils.isEmpty(text.toString()))
            {
                etInputReason.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                etInputReason.setBackgroundResource(R.drawable.bg_edt_retains);
                etInputReason.setGravity(Gravity.CENTER);
            }
            else
            {
                etInputReason.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                etInputReason.setBackgroundResource(R.drawable.bg_edt_retains_white);
                etInputReason.setGravity(Gravity.TOP | Gravity.LEFT);
            }
        });

        // Set here, before any click can open the dialog, so showReasons finds the labels ready.
        reasonItems = getResources().getStringArray(R.array.quit_reasons);
        loadProfile();
    }

    private void loadProfile()
    {
        showLoading();
        requestApi(new ProfileRequester(getApplicationContext()), result -> {
            Profile profile = (Profile) result;

            // Prefers the nickname and falls back to the name. If both are empty, the nickname
            // view keeps its layout text.
            String name = profile.getNickname();
            if (TextUtils.isEmpty(name))
            {
                name = profile.getName();
            }

            if (!TextUtils.isEmpty(name))
            {
                // The name is HTML-escaped before it goes into the HTML format string, so
                // characters like < or & show as text instead of markup.
                tvNickname.setText(Html.fromHtml(String.format(getString(R.string.quit_nickname), TextUtils.htmlEncode(name))));
            }

            hideLoading();
        }, result -> {
            // Loading is hidden only when handleServerError returns false; when it returns true,
            // this callback leaves the indicator alone.
            if (!handleServerError(result))
            {
                hideLoading();
            }
        });
    }

    private void deleteAccount() {
        showLoading(false);
        DeleteAccountRequester requester = new DeleteAccountRequester(getApplicationContext());
        requester.setReasonCode(reasonCode);
        // Trimmed, so whitespace-only input is sent as an empty string.
        requester.setReason(etInputReason.getText().toString().trim());

        requestApi(requester, result -> {
            // On success the login screen is started without hiding the loading indicator first.
            startLoginActivity();
        }, result -> {
            if (!handleServerError(result)) {
                hideLoading();
                showServerErrorDialog(LeaveMemberActivity.this, result.getErrorMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.setting.activity.LeaveMemberActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.setting.activity.LeaveMemberActivity");
        super.onStart();
    }

}
