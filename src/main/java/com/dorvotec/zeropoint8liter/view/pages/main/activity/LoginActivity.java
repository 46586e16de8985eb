/*
 * Runs the app's sign-in screen. It shows an intro panel over a paged background, an email login
 * panel that slides in, and buttons for email sign-up and for Facebook, Weibo and WeChat login.
 * Every login path ends in snsLoginAction. That routine tries a normal login, and on failure asks
 * which server domain holds the account and retries there. If there is no account, it either
 * offers email sign-up or fetches the SNS profile and runs signUp. Successful paths end in
 * startHomeActivity, which forwards any pending target intent from moveToActivityIntent and closes
 * this screen.
 */
package com.dorvotec.zeropoint8liter.view.pages.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.model.snslinker.SnsApiWrapper;
import com.dorvotec.zeropoint8liter.model.snslinker.thorawable.SnsLinkerErrorCode;
import com.dorvotec.zeropoint8liter.model.snslinker.thorawable.SnsLinkerException;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.ApiEnums.Country;
import com.dorvotec.zeropoint8liter.network.ApiEnums.DomainCode;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.member.LogInInfo;
import com.dorvotec.zeropoint8liter.network.model.member.Profile;
import com.dorvotec.zeropoint8liter.network.model.member.SignUpCheck;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.member.CrossDomainLogInRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.LogInRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.ProfileImageUrlRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.ProfileRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.SignUpCheckRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.SignUpRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.dialog.FindPasswordDialog;
import com.dorvotec.zeropoint8liter.view.pages.main.adapter.LoginSequenceAdapter;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.widget.CircleIndicator;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.jakewharton.rxbinding.view.RxView;

import rx.functions.Action1;
import rx.functions.Action3;

import static com.dorvotec.zeropoint8liter.network.ApiEnums.SnsCode.WECHAT;
import static com.dorvotec.zeropoint8liter.network.ApiEnums.SnsCode.WEIBO;

public class LoginActivity extends BaseActivity {

    /**
     * Only the ordinal of its single constant is used, as request code 0 for the sign-up screen,
     * which onActivityResult matches again.
     */
    private enum PageType {
        SIGN_UP_INFO_PAGE,
    }

    @BindView(R.id.ll_container)
    View container;

    @BindView(R.id.ib_back_button)
    ImageButton ibBackButton;

    @BindView(R.id.vp_bg)
    ViewPager vpBg;

    @BindView(R.id.v_intro_cont)
    View vIntroCont;

    @BindView(R.id.v_login_cont)
    View vLoginCont;

    @BindView(R.id.et_id)
    EditText etId;

    @BindView(R.id.et_password)
    EditText etPassword;

    /**
     * Nested intent read from the EXTRA_MOVE_TO_ACTIVITY extra, possibly null; startHomeActivity
     * hands it to HomeActivity under the same key.
     */
    private Intent moveToActivityIntent;

    private SnsApiWrapper snsApiWrapper;

    /**
     * toast and lastBackPressTime hold the press-back-twice-to-exit state for onBackPressed.
     * lastBackPressTime starts at 0, so the first press always creates and shows the toast before
     * any second press cancels it.
     */
    private Toast toast;
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records the launcher activity's creation time for Firebase Performance app-start tracing
        // before super.onCreate runs; onStart and onResume do the same for their stages.
        AppStartTrace.setLauncherActivityOnCreateTime(LoginActivity.class.getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        // Stretches the window to fill the screen in both directions.
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;

        // Binding looks the views up in the inflated layout, so it has to follow setContentView.
        ButterKnife.bind(this);

        moveToActivityIntent = getIntent().getParcelableExtra("EXTRA_MOVE_TO_ACTIVITY");
        snsApiWrapper = SnsApiWrapper.getInstance(this);

        // The circle indicator tracks the page position of the background pager.
        CircleIndicator circleIndicator = ButterKnife.findById(this, R.id.pager_indicator);
        LoginSequenceAdapter loginSequenceAdapter = new LoginSequenceAdapter();
        vpBg.setAdapter(loginSequenceAdapter);
        circleIndicator.setViewPager(vpBg,false);

        // For the China service country, the intro layout is rewired in code. The sign-up-check
        // button moves to the left edge, and the message view and right guideline are tied to each
        // other and to the parent's right edge. Other countries keep the layout from XML.
        if(LocaleServiceManager.getInstance(this).getServiceCountry().equals(ApiEnums.Country.CN)) {
            // case china
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone((ConstraintLayout)findViewById(R.id.v_intro_cont));

            constraintSet.connect(R.id.ib_signup_check, ConstraintSet.LEFT,ConstraintSet.PARENT_ID,ConstraintSet.LEFT);
            constraintSet.connect(R.id.iv_message_cont, ConstraintSet.RIGHT,R.id.v_right_guideline,ConstraintSet.LEFT );
            constraintSet.connect(R.id.v_right_guideline,ConstraintSet.LEFT,R.id.iv_message_cont,ConstraintSet.RIGHT );
            constraintSet.connect(R.id.v_right_guideline,ConstraintSet.RIGHT,ConstraintSet.PARENT_ID,ConstraintSet.RIGHT);

            constraintSet.applyTo((ConstraintLayout)findViewById(R.id.v_intro_cont));
        }

        // One watcher is shared by both input fields, so afterTextChanged picks the field by
        // focus: etId if it has focus, otherwise etPassword. An empty field gets an 11dip font and
        // a non-empty one 12dip.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                EditText editText;
                if (etId.hasFocus()) {
                    editText = etId;
                } else {
                    editText = etPassword;
                }

                if (TextUtils.isEmpty(s.toString())) {
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                } else {
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                }
            }
        };

        etId.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);

        // Tapping the background container hides the soft keyboard.
        RxView.clicks(container)
                .subscribe(aVoid -> {
                    CommonUtil.hideKeyPad(etId);
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the pending target so a later startHomeActivity forwards the newest one; a new
        // intent without the extra sets it back to null.
        moveToActivityIntent = intent.getParcelableExtra("EXTRA_MOVE_TO_ACTIVITY");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 comes from startSignUpInfoActivity. Only RESULT_OK from the sign-up
        // screen goes on to home; any other result leaves the login screen open.
        if (requestCode == PageType.SIGN_UP_INFO_PAGE.ordinal() && resultCode == RESULT_OK) {
            startHomeActivity();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A visible back button means the email login panel is showing, so back slides back to the
        // intro instead of counting toward exit.
        if(ibBackButton.getVisibility() == View.VISIBLE) {
            OnClickBack(null);

        } else {
            // Outside the 2000 ms window, a press only shows the exit hint and restarts the
            // window; inside it, every activity in the task finishes. Example: a press at 10000 ms
            // makes the window end at 12000. A press at 11500 then exits, while one at 12500 shows
            // the hint again.
            if (System.currentTimeMillis() > lastBackPressTime + 2000) {
                lastBackPressTime = System.currentTimeMillis();
                toast = Toast.makeText(getApplicationContext(), getString(R.string.finish_message_dialog_finish_message), Toast.LENGTH_SHORT);
                toast.show();

            } else {
                finishAffinity();
                toast.cancel();
            }
        }
    }

    @OnClick(R.id.bt_join_with_email) public void OnClickJoinWithEmailButton() {
        // A null profile opens the sign-up screen with nothing prefilled.
        startSignUpInfoActivity(null);
    }

    public void onClickContinueWithFacebookButton(View view) {
        // On a China connection, a notice about Facebook is shown first, and the login starts only
        // from the alert's callback.
        if(LocaleServiceManager.getInstance(this).isChinaConnect()) {
            AlertUtil.show(this, String.format(getString(R.string.alert_message_not_facebook_in_china), getString(R.string.login_activity_continue_with_facebook_button)),v->{
                loginWithSns(ApiEnums.SnsCode.FACEBOOK,snsLoginAction);
            });
        } else {
            loginWithSns(ApiEnums.SnsCode.FACEBOOK,snsLoginAction);
        }
    }

    public void onClickContinueWithWeiboButton(View view) {
        loginWithSns(ApiEnums.SnsCode.WEIBO,snsLoginAction);
    }

    public void onClickContinueWithWechatButton(View view) {
        loginWithSns(ApiEnums.SnsCode.WECHAT,snsLoginAction);
    }

    @OnClick(R.id.bt_login_with_email) public void OnClickEmailLogin() {
        // Email login uses the DEFAULT code with the typed id and password; an empty id makes
        // snsLoginAction do nothing at all.
        snsLoginAction.call(ApiEnums.SnsCode.DEFAULT,etId.getText().toString(),etPassword.getText().toString());
    }

    @OnClick(R.id.bt_dialog_find_password) public void OnClickFindPassword() {
        // Avoids showing a dialog on an activity that is already finishing.
        if(!isFinishing()) {
            FindPasswordDialog dialog = new FindPasswordDialog(this);
            dialog.show();
        }
    }

    @OnClick(R.id.bt_continue_with_email) public void onClickContinueWithEmailButton() {
        // The login panel is made visible before its slide-in so the animation can be seen. The
        // intro is hidden, and the back button shown, only when the intro's slide-out ends.
        vLoginCont.setVisibility(View.VISIBLE);

        Animation fadeIn = AnimationUtils.loadAnimation(this,R.anim.slide_in_right);
        vLoginCont.startAnimation(fadeIn);

        Animation fadeOut = AnimationUtils.loadAnimation(this,R.anim.slide_out_left);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ibBackButton.setVisibility(View.VISIBLE);
                vIntroCont.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        vIntroCont.startAnimation(fadeOut);
    }

    public void OnClickBack(View view) {
        // Reverse of onClickContinueWithEmailButton: the intro slides in from the left while the
        // login panel slides out to the right. The back button hides as soon as the slide-out
        // starts, so a back press during the animation takes the exit-hint branch of
        // onBackPressed.
        vIntroCont.setVisibility(View.VISIBLE);

        Animation fadeIn = AnimationUtils.loadAnimation(this,R.anim.slide_in_left);
        vIntroCont.startAnimation(fadeIn);

        Animation fadeOut = AnimationUtils.loadAnimation(this,R.anim.slide_out_right);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ibBackButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                vLoginCont.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        vLoginCont.startAnimation(fadeOut);
    }

    private void startSignUpInfoActivity(Profile profile) {
        Intent intent = new Intent(getApplicationContext(), SignUpInfoActivity.class);
        intent.putExtra(SignUpInfoActivity.SIGN_UP_INFO, profile);
        // CLEAR_TOP with SINGLE_TOP reuses a sign-up screen already in the stack rather than
        // adding another; its result returns to onActivityResult with request code 0.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, PageType.SIGN_UP_INFO_PAGE.ordinal());
    }

    /**
     * Registers the given SNS profile, then logs in with its id, code and password, then sends its
     * profile image URL. Each request is started only from the previous one's success callback.
     */
    private void signUp(Profile profile) {
        showLoading(false);

        SignUpRequester signUpRequester = new SignUpRequester(getApplicationContext());
        signUpRequester.setProfile(profile);

        requestApi(signUpRequester, commonResult -> {

            LogInInfo logInInfo = new LogInInfo();
            logInInfo.setSnsId(profile.getSnsId());
            logInInfo.setSnsCode(profile.getSnsCode());
            logInInfo.setPasswd(profile.getPasswd());

            LogInRequester logInRequester = LogInRequester.getInstance(getApplicationContext());
            logInRequester.setLogInInfo(logInInfo);
            requestApi(logInRequester, commonResult1 -> {

                ProfileImageUrlRequester profileImageUrlRequester = new ProfileImageUrlRequester(getApplicationContext());

                profileImageUrlRequester.setUrl(profile.getProfileImage());

                // The image URL step ends the same way on success and failure, so a failed image
                // request never stops the user from reaching home.
                requestApi(profileImageUrlRequester, commonResult11 -> {
                    hideLoading();
                    setResult(RESULT_OK);
                    startHomeActivity();
                }, commonResult111 -> {
                    hideLoading();
                    setResult(RESULT_OK);
                    startHomeActivity();
                });

                // Logged once the login after sign-up succeeds, right after the image request is
                // issued, without waiting for its outcome.
                AnalyticsWrapper.logCompletedRegistrationEvent(getApplicationContext(), profile.getSnsCode());
            }, commonResult12 -> {
                // When handleServerError returns true, this callback does nothing more. Otherwise
                // the error dialog's callback still sets RESULT_OK and opens home, because the
                // sign-up itself succeeded.
                if (!handleServerError(commonResult12)) {
                    hideLoading();
                    showServerErrorDialog(LoginActivity.this, commonResult12.getErrorMessage(), v -> {
                        setResult(RESULT_OK);
                        startHomeActivity();
                    });
                }
            });
        }, commonResult1 -> {
            // A failed sign-up only shows the error, and no login is attempted.
            if (!handleServerError(commonResult1)) {
                hideLoading();
                showServerErrorDialog(LoginActivity.this, commonResult1.getErrorMessage());
            }
        });
    }

    /**
     * Login routine for every button. snsCode picks the provider (DEFAULT for email), id is the
     * account or SNS user id, and password is empty for SNS logins. A null or empty id returns at
     * once, which is how cancelled or failed SNS logins from loginWithSns end.
     */
    private Action3<ApiEnums.SnsCode,String,String> snsLoginAction = (snsCode, id, password) ->  {
        if(!TextUtils.isEmpty(id)) {
            showLoading(false);
            LogInInfo logInInfo = new LogInInfo();
            logInInfo.setSnsCode(snsCode);
            logInInfo.setSnsId(id);
            logInInfo.setPasswd(password);

            LogInRequester logInRequester = LogInRequester.getInstance(getApplicationContext());
            logInRequester.setLogInInfo(logInInfo);
            Action1<CommonResult> logInSuccessAction = (commonResult12) -> {
                // After login, the country in the server profile replaces the local service
                // country before home opens. If the profile request fails, the stored member id is
                // cleared and the error is shown, keeping the user on this screen.
                requestApi(new ProfileRequester(getApplicationContext()), commonResult -> {
                    Country serverCountry = ((Profile) commonResult).getCountry();
                    LocaleServiceManager.getInstance(LoginActivity.this).updateServiceCountry(serverCountry);
                    hideLoading();
                    startHomeActivity();
                }, commonResult1 -> {
                    MemberManager.getInstance(LoginActivity.this).setMemberId(null);
                    hideLoading();
                    showServerErrorDialog(LoginActivity.this, commonResult1.getErrorMessage());
                });
            };
            // Unless handleServerError takes the error, a sign-up check decides whether the
            // account lives on the other server domain.
            Action1<CommonResult> logInErrorAction = (commonResult1) -> {
                if(!handleServerError(commonResult1)) {
                    // 로그인 에러입니다.
                    showLoading(false);

                    // Fallback used when no cross-domain login applies or when one fails. It tests
                    // the code of the original login error (commonResult1), not its own argument,
                    // so NO_ACCOUNT from the first login leads to sign-up even after a
                    // cross-domain failure.
                    Action1<CommonResult> action = (action_commonResult) -> {
                        if (ServerResultCode.NO_ACCOUNT.toString().equals(commonResult1.getErrorCode())) {
                            if(snsCode.equals(ApiEnums.SnsCode.DEFAULT)) {
                                // For email, the user is offered sign-up. The second callback
                                // opens the sign-up screen with the typed id prefilled as the
                                // email, while the first does nothing.
                                AlertUtil.show(this, getString(R.string.alert_message_must_signup_activity_for_login_with_email), v-> {}, v-> {
                                    Profile profile = new Profile();
                                    profile.setEmail(etId.getText().toString());

                                    startSignUpInfoActivity(profile);
                                });
                                hideLoading();

                            } else {
                                // Before SNS sign-up, the service country is matched to the
                                // provider. Weibo and WeChat force CN; any other provider moves a
                                // CN setting to US and leaves other countries as they are.
                                if(snsCode.equals(WEIBO) || snsCode.equals(WECHAT)) {
                                    LocaleServiceManager.getInstance(this).updateServiceCountry(Country.CN);
                                } else {
                                    if(LocaleServiceManager.getInstance(this).getServiceCountry().equals(Country.CN)) {
                                        LocaleServiceManager.getInstance(this).updateServiceCountry(Country.US);
                                    }
                                }

                                snsApiWrapper.fetchProfile(snsCode, profile -> {
                                    // A null profile means the SNS data could not be fetched, so
                                    // no account is created and the error names the provider.
                                    if (profile == null) {
                                        hideLoading();
                                        AlertUtil.show(this, String.format(getString(R.string.dialog_message_has_account_error), snsCode.name()));

                                    } else {
                                        signUp(profile);
                                    }
                                });
                            }

                        } else {
                            hideLoading();
                            showServerErrorDialog(LoginActivity.this, commonResult1.getErrorMessage());
                        }
                    };

                    SignUpCheckRequester signUpCheckRequester = new SignUpCheckRequester(getApplicationContext());

                    signUpCheckRequester.setSnsCode(snsCode);
                    signUpCheckRequester.setSnsId(id);

                    // Example: with service country CN and a global account reported, the same
                    // credentials are retried on the GLOBAL domain; outside CN with a China
                    // account, they go to CHINA. Success on either domain reuses
                    // logInSuccessAction, while a failure or a failed check falls back to action.
                    requestApi(signUpCheckRequester,commonResult -> {
                        Country serviceCountry = LocaleServiceManager.getInstance(this).getServiceCountry();
                        if (serviceCountry.equals(Country.CN) && ((SignUpCheck) commonResult).isHasGlobal()) {
                            CrossDomainLogInRequester crossDomainLogInRequester = new CrossDomainLogInRequester(getApplicationContext(), logInInfo, DomainCode.GLOBAL);
                            requestApi(crossDomainLogInRequester, logInSuccessAction, action);

                        } else if (!serviceCountry.equals(Country.CN) && ((SignUpCheck) commonResult).isHasChina()) {
                            CrossDomainLogInRequester crossDomainLogInRequester = new CrossDomainLogInRequester(getApplicationContext(), logInInfo, DomainCode.CHINA);
                            requestApi(crossDomainLogInRequester, logInSuccessAction, action);

                        } else {
                            // No account exists on the other domain, so the fallback runs with the
                            // original login error.
                            action.call(commonResult1);
                        }
                    }, action);
                }
            };

            // Starts the chain; everything above in this lambda only defines its callbacks.
            requestApi(logInRequester, logInSuccessAction, logInErrorAction);

        }
    };

    private void loginWithSns(ApiEnums.SnsCode snsCode, Action3<ApiEnums.SnsCode,String,String> callBack) {
        showLoading(false);
        // Bridges the SNS callbacks to callBack. Success passes the SNS user id with an empty
        // password. The second callback and the error callback pass a null id, which makes
        // snsLoginAction stop, so loading is hidden here first.
        snsApiWrapper.login(snsCode, this, (userId,token)->{
            if(callBack != null) {
                callBack.call(snsCode, userId, "");
            }
        },(code)->{
            hideLoading();
            if(callBack != null) {
                callBack.call(snsCode, null, "");
            }
        },(e)-> {
            hideLoading();
            // A provider app that is not installed gets its own message; any other error shows a
            // generic fetch error naming the provider.
            if(e instanceof SnsLinkerException && ((SnsLinkerException) e).getErrorCode().equals(SnsLinkerErrorCode.NOT_INSTALLED_APP)) {
                AlertUtil.show(LoginActivity.this, String.format(LoginActivity.this.getString(R.string.dialog_message_not_installed_app),snsCode.name()));
            } else {
                AlertUtil.show(LoginActivity.this, String.format(LoginActivity.this.getString(R.string.dialog_message_fetch_api_error),snsCode.name()));
            }
            if(callBack != null) {
                callBack.call(snsCode, null, "");
            }

        });
    }

    private void startHomeActivity() {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP returns to an existing HomeActivity rather than stacking a new
        // one, and finish removes the login screen from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (moveToActivityIntent != null) {
            intent.putExtra("EXTRA_MOVE_TO_ACTIVITY", moveToActivityIntent);
        }
        startActivity(intent);
        finish();
        // Placed after startActivity and finish so the fade replaces the default transition.
        overridePendingTransition(R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(LoginActivity.class.getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(LoginActivity.class.getName());
        super.onStart();
    }
}
