/*
 * Collects the e-mail, password, confirmation and nickname for a new account, and validates each
 * field as it is typed. The done button is enabled only when isFormValid passes. Three text
 * watchers restyle whichever field has focus and then recompute the button state. A focus listener
 * on the e-mail field asks the server whether the address is already in use and stores the answer
 * in emailTaken, which isFormValid reads first. The done handler packs the fields into a Profile
 * and opens SignUpProvisionActivity, and result codes come back so that a close further on also
 * closes this screen.
 */
package com.dorvotec.zeropoint8liter.view.pages.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.member.Profile;
import com.dorvotec.zeropoint8liter.network.model.member.SignUpCheck;
import com.dorvotec.zeropoint8liter.network.requester.member.SignUpCheckRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.widget.FontEditText;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignUpInfoActivity extends BaseActivity {

    /**
     * Intent extra key under which a caller may pass a serializable Profile whose e-mail pre-fills
     * the form.
     */
    public static String SIGN_UP_INFO = "SIGN_UP_INFO";

    @BindView(R.id.action_bar)
    SubActionBar actionBar;
    @BindView(R.id.email)
    FontEditText etEmail;
    @BindView(R.id.password)
    FontEditText etPassword;
    @BindView(R.id.password_confirm)
    FontEditText etPasswordConfirm;
    @BindView(R.id.nickname)
    FontEditText etNickname;
    @BindView(R.id.bt_done)
    TextView btDone;

    /**
     * Both patterns are compiled once in setupViews from string resources, and the watchers and
     * isFormValid use them without a null check, so setupViews must run before any text changes.
     */
    private Pattern emailPattern;
    private Pattern passwordPattern;

    /**
     * Starts true, so the done button stays disabled until the server check runs when the email
     * field loses focus. That check sets this value, and each email edit sets it back to true.
     */
    private boolean emailTaken = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_info);
        ButterKnife.bind(this);

        setupViews();

        // The login screen passes the e-mail it was given when no account uses it.
        Profile profile = (Profile) getIntent().getSerializableExtra(SIGN_UP_INFO);
        if (profile != null) {
            etEmail.setText(profile.getEmail());
        }
    }

    /**
     * After each edit, an empty e-mail field gets the neutral box at 14dp with no error. Any other
     * text is shown at 13dp with either the error box or the normal box, depending on whether it
     * matches the e-mail pattern.
     */
    private TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Any edit makes the previous server answer stale, so the done button stays disabled
            // until the field loses focus and a fresh check returns.
            emailTaken = true;
            // The watcher styles the focused field rather than a fixed reference, and
            // getFocusedEditText falls back to the e-mail field. So text set while none of the
            // other three fields has focus, as in onCreate, styles this field.
            FontEditText targetView = getFocusedEditText();
            String text = s.toString();

            if (TextUtils.isEmpty(text)) {
                targetView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                targetView.setBackgroundResource(R.drawable.sub_box_sub);
                targetView.setErrorMessage(null);
            } else {

                targetView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                Matcher matcher = emailPattern.matcher(text);

                if (!matcher.matches()) {

                    targetView.setErrorMessage(getString(R.string.invalid_email_address_error_message));
                    targetView.setBackgroundResource(R.drawable.sub_box_error);
                } else {

                    targetView.setErrorMessage(null);
                    targetView.setBackgroundResource(R.drawable.sub_box);
                }
            }


            btDone.setEnabled(isFormValid());
        }
    };

    /**
     * Both password fields share this watcher and it tells them apart only through focus, so it
     * always styles whichever of the two is focused.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            FontEditText v = getFocusedEditText();
            String text = s.toString();

            if (TextUtils.isEmpty(text)) {
                v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                v.setBackgroundResource(R.drawable.sub_box_sub);
                v.setErrorMessage(null);
            } else {

                v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

                // Length bounds are 8 to 19 characters inclusive. For example, 7 characters is too
                // short and 20 is too long, and only lengths in between reach the pattern check.
                if (s.length() < 8) {
                    v.setErrorMessage(getString(R.string.too_short_password));
                    v.setBackgroundResource(R.drawable.sub_box_error);
                } else if (s.length() > 19) {
                    v.setErrorMessage(getString(R.string.too_long_password));
                    v.setBackgroundResource(R.drawable.sub_box_error);
                } else {

                    Matcher matcher = passwordPattern.matcher(text);

                    if (!matcher.matches()) {

                        v.setErrorMessage(getString(R.string.invalid_password_message));
                        v.setBackgroundResource(R.drawable.sub_box_error);
                    } else {

                        // The match against the first field is checked only while the confirmation
                        // field is being edited; isFormValid compares the two on every call
                        // regardless.
                        if (v == etPasswordConfirm && !text.equals(etPassword.getText().toString())) {

                            v.setErrorMessage(getString(R.string.password_not_match_message));
                            v.setBackgroundResource(R.drawable.sub_box_error);
                        } else {

                            v.setErrorMessage(null);
                            v.setBackgroundResource(R.drawable.sub_box);
                        }
                    }
                }
            }

            btDone.setEnabled(isFormValid());
        }
    };

    /**
     * An empty nickname gets the neutral style. Above 50 characters it is marked too long, so 50
     * characters passes and 51 shows the error.
     */
    private TextWatcher nicknameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            FontEditText targetView = getFocusedEditText();
            String text = s.toString();

            if (TextUtils.isEmpty(text)) {

                targetView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                targetView.setBackgroundResource(R.drawable.sub_box_sub);
                targetView.setErrorMessage(null);
            } else {

                targetView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

                if (s.length() > 50) {

                    targetView.setErrorMessage(getString(R.string.too_long_nickname));
                    targetView.setBackgroundResource(R.drawable.sub_box_error);
                } else {

                    targetView.setErrorMessage(null);
                    targetView.setBackgroundResource(R.drawable.sub_box);
                }
            }

            btDone.setEnabled(isFormValid());
        }
    };

    /**
     * Re-checks isFormValid, then sends the form on as a Profile with the default SNS code and the
     * e-mail used as both SNS id and e-mail. Request code 0 routes the next screen's answer to
     * onActivityResult.
     */
    @OnClick(R.id.bt_done)
    void startSignUpProvisionActivity() {
        if (isFormValid()) {

            Profile profile = new Profile();
            profile.setSnsCode(ApiEnums.SnsCode.DEFAULT);
            profile.setSnsId(etEmail.getText().toString());
            profile.setEmail(etEmail.getText().toString());
            profile.setPasswd(etPassword.getText().toString());
            profile.setNickname(etNickname.getText().toString());

            Intent intent = new Intent(getApplicationContext(), SignUpProvisionActivity.class);
            intent.putExtra(SignUpProvisionActivity.SIGN_UP_PROVISION_INFO, (Serializable) profile);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Clears each field's own watcher through removeTextWatcher before attaching the one from this
     * class. This must run before the pre-fill in onCreate, so that the patterns exist when
     * setText fires the e-mail watcher.
     */
    private void setupViews() {
        emailPattern = Pattern.compile(getString(R.string.regx_email));
        passwordPattern = Pattern.compile(getString(R.string.regx_password));

        // Action bar code 1 acts like the back key and finishes with result 1. Code 2 finishes
        // with result 0.
        actionBar.setSubActionBarInteraction(i -> {
            switch (i) {
                case 1:
                    onBackPressed();
                    break;
                case 2:
                    setResult(0);
                    finishWithAnim();
                    break;
            }
        });

        etEmail.removeTextWatcher();
        etEmail.addTextChangedListener(emailWatcher);
        etEmail.setTransformationMethod(SingleLineTransformationMethod.getInstance());

        etPassword.removeTextWatcher();
        etPassword.addTextChangedListener(passwordWatcher);
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        etPasswordConfirm.removeTextWatcher();
        // The confirmation field reuses passwordWatcher, so it gets the same length and pattern
        // rules plus the match check.
        etPasswordConfirm.addTextChangedListener(passwordWatcher);
        etPasswordConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPasswordConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());

        etNickname.removeTextWatcher();
        etNickname.addTextChangedListener(nicknameWatcher);
        etNickname.setTransformationMethod(SingleLineTransformationMethod.getInstance());

        setupEmailFocusCheck();
    }

    /**
     * Returns true only if the server has cleared the e-mail, the e-mail matches its pattern, both
     * password fields are equal and match the password pattern, and the nickname has at most 50
     * characters. An empty nickname passes.
     */
    private boolean isFormValid() {

        if (emailTaken) {
            return false;
        }

        String emailString = etEmail.getText().toString();
        Matcher emailMatcher = emailPattern.matcher(emailString);

        if (emailMatcher.matches()) {

            String password = etPassword.getText().toString();

            if (!password.equals(etPasswordConfirm.getText().toString())) {
                return false;
            }

            Matcher passwordMatcher = passwordPattern.matcher(password);

            if (!passwordMatcher.matches()) {
                return false;
            }

            String nickname = etNickname.getText().toString();

            return nickname.length() <= 50;
        }

        return false;
    }

    /**
     * When the e-mail field loses focus, its text is checked with the server. The guard skips the
     * request when focus leaves because the activity is closing.
     */
    private void setupEmailFocusCheck() {

        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus && !isFinishing() && !isDestroyed()) {
                    SignUpCheckRequester requester = new SignUpCheckRequester(getApplicationContext());
                    requester.setSnsCode(ApiEnums.SnsCode.DEFAULT);
                    requester.setSnsId(etEmail.getText().toString());

                    // The reply arrives later. Only a taken address is marked; a free one keeps
                    // the style the watcher set. The button is then recomputed with the new
                    // answer.
                    requestApi(requester, (r ->{
                        SignUpCheck check = (SignUpCheck) r;

                        // china, global 중 하나라도 true 일 경우, taken_email
                        emailTaken = check.isHasGlobal() || check.isHasChina();

                        if (emailTaken) {
                            etEmail.setErrorMessage(getString(R.string.taken_email));
                            etEmail.setBackgroundResource(R.drawable.sub_box_error);
                        }

                        btDone.setEnabled(isFormValid());

                    }), (e) -> {
                        if(!handleServerError(e)) {

                        }
                    });
                }

                // Runs on every focus change before any reply arrives, so while the check is
                // pending emailTaken still keeps the button disabled.
                btDone.setEnabled(isFormValid());
            }
        });
    }

    /**
     * Checks the password, confirmation and nickname fields in that order, and returns the e-mail
     * field when none of those three has focus.
     */
    private FontEditText getFocusedEditText() {

        return etPassword.hasFocus() ? etPassword : etPasswordConfirm.hasFocus() ? etPasswordConfirm : etNickname.hasFocus() ? etNickname : etEmail;
    }

    /**
     * Result 1 marks a plain back step. The onActivityResult of both this screen and the provision
     * screen ignores it and stays open.
     */
    @Override
    public void onBackPressed() {
        setResult(1);
        finishWithAnim();
        super.onBackPressed();
    }

    /**
     * Any result other than 1 from the next screen, such as 0 from its close action, is passed up
     * and this screen finishes too. A close on the provision screen therefore unwinds both
     * screens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode != 1) {
            setResult(resultCode);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
