/*
 * Lets the member change their password. The three password fields are checked as they are typed,
 * and the done button is enabled only while the form passes. On submit the change is sent to the
 * server, followed by a fresh log-in with the stored credentials. The shared textWatcher styles
 * whichever field has focus and recomputes isFormValid after every edit, so btDone's enabled state
 * follows the form. changePassword chains two API calls through requestApi with one shared error
 * handler, and success ends with a confirmation alert and the screen closing.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.member.LogInRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.PasswordChangeRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.widget.FontEditText;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.regex.Pattern;

import rx.functions.Action1;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.actionBar)
    SubActionBar actionBar;

    @BindView(R.id.etCurrent)
    FontEditText etCurrent;

    @BindView(R.id.etNew)
    FontEditText etNew;

    @BindView(R.id.etNewAgain)
    FontEditText etNewAgain;

    @BindView(R.id.btDone)
    TextView btDone;

    /**
     * Compiled once in setupViews from a string resource and used by both the live field checks
     * and isFormValid, so setupViews must run before any text change.
     */
    private Pattern passwordPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records the onCreate time for Firebase Performance's app start trace before the usual
        // setup; onStart and onResume do the same for their stages.
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.setting.activity.ChangePasswordActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        setupViews();

        AnalyticsWrapper.postSiteTracker(this.getApplicationContext(), "MY_PAGE_PASSWORD_01");
    }

    @OnClick(R.id.btDone)
    public synchronized void changePassword() {
        // The form is checked again on tap; if it fails, nothing is sent and no loading view
        // appears.
        if (isFormValid()) {
            showLoading(false);

            // Shared by both requests. When handleServerError returns false, the loading view is
            // hidden and an error dialog is shown, and dismissing it closes the screen. When it
            // returns true, this handler does nothing more.
            Action1<CommonResult> errorAction = result -> {
                if (!handleServerError(result)) {
                    hideLoading();
                    showServerErrorDialog(ChangePasswordActivity.this, result.getErrorMessage(),
                            dialog -> {
                                finishWithAnim();
                            });
                }
            };

            PasswordChangeRequester requester = new PasswordChangeRequester(this);
            // Field values are sent as typed; isFormValid has already checked that the current one
            // is non-empty and that the two new ones are equal.
            requester.setOldPassword(this.etCurrent.getText().toString());
            requester.setNewPassword(this.etNew.getText().toString());
            // After the password changes, log in again with the stored log-in info
            requestApi(requester, result -> {
                LogInRequester logInRequester = LogInRequester.getInstance(this);
                logInRequester.setLogInInfo(MemberManager.getInstance(this).getLogInInfo());
                // The log-in runs only after the change succeeds. Its own success hides the
                // loading view and shows the done alert, and dismissing that alert closes the
                // screen.
                requestApi(logInRequester, logInResult -> {
                    hideLoading();
                    AlertUtil.show(this, R.string.change_password_done).setOnDismissListener((dialog) ->
                            finishWithAnim()
                    );
                }, errorAction);
            }, errorAction);
        }
    }

    private void setupViews() {
        passwordPattern = Pattern.compile(getString(R.string.regx_password_change));
        // Only view id 1 is handled, closing the screen with an animation; other ids are ignored.
        actionBar.setSubActionBarInteraction(viewId -> {
            switch (viewId) {
                case 1:
                    finishWithAnim();
                    break;
            }
        });

        etCurrent.removeTextWatcher();
        etCurrent.addTextChangedListener(textWatcher);
        // The password input variation together with PasswordTransformationMethod masks each typed
        // character in the field.
        etCurrent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etCurrent.setTransformationMethod(PasswordTransformationMethod.getInstance());
        
        etNew.removeTextWatcher();
        etNew.addTextChangedListener(textWatcher);
        etNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
        
        etNewAgain.removeTextWatcher();
        etNewAgain.addTextChangedListener(textWatcher);
        etNewAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etNewAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Requires three things: a non-empty current password, equal new and repeat fields, and a new
     * password that fully matches passwordPattern. For example, current "x", new "abc" and repeat
     * "abd" fail at the equality check. Length is checked here only as far as the pattern enforces
     * it.
     */
    private boolean isFormValid() {
        if (!TextUtils.isEmpty(etCurrent.getText().toString())) {
            String newPassword = etNew.getText().toString();
            if (newPassword.equals(etNewAgain.getText().toString())) {
                if (passwordPattern.matcher(newPassword).matches()) {
                    return true;
                }
            }
        }

        return false;
    }

    // Validates whichever password field currently has focus
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The field styled is the focused one, not necessarily the one s came from; when
            // neither new-password field has focus, etCurrent is styled.
            FontEditText et = getFocusedEditText();
            String text = s.toString();
            // Empty text is not an error: the field returns to its empty background at 14dp and
            // its message is cleared.
            if (TextUtils.isEmpty(text)) {
                et.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                et.setBackgroundResource(R.drawable.edittext_bg_empty);
                et.setErrorMessage(null);
            } else {
                et.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                // Checks stop at the first failure. Text of 5 characters gets the too-short
                // message and 25 gets too-long, so only text of 8 to 20 characters reaches the
                // pattern.
                if (text.length() < 8) {
                    et.setErrorMessage(getString(R.string.password_too_short));
                    et.setBackgroundResource(R.drawable.edittext_bg_error);
                } else if (text.length() > 20) {
                    et.setErrorMessage(getString(R.string.password_too_long));
                    et.setBackgroundResource(R.drawable.edittext_bg_error);
                } else if (!passwordPattern.matcher(text).matches()) {
                    et.setErrorMessage(getString(R.string.password_pattern_invalid));
                    et.setBackgroundResource(R.drawable.edittext_bg_error);
                } else {
                    // Only the repeat field is compared with etNew; an edit to etNew does not
                    // restyle the repeat field, though isFormValid below still compares them.
                    if (et == etNewAgain) {
                        if (!text.equals(etNew.getText().toString())) {
                            et.setErrorMessage(getString(R.string.password_repeat_not_match));
                            et.setBackgroundResource(R.drawable.edittext_bg_error);
                        } else {
                            et.setErrorMessage(null);
                            et.setBackgroundResource(R.drawable.edittext_bg_filled);
                        }
                    } else {
                        et.setErrorMessage(null);
                        et.setBackgroundResource(R.drawable.edittext_bg_filled);
                    }
                }
            }
            // Runs after every edit in any of the three fields, so btDone is enabled only while
            // the whole form passes.
            btDone.setEnabled(isFormValid());
        }
    };

    private FontEditText getFocusedEditText() {
        // etNew is checked first, then etNewAgain, with etCurrent as the fallback.
        return etNew.hasFocus() ? etNew : etNewAgain.hasFocus() ? etNewAgain : etCurrent;
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.setting.activity.ChangePasswordActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.setting.activity.ChangePasswordActivity");
        super.onStart();
    }
}
