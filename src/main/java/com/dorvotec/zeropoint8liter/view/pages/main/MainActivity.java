/*
 * Launch and deep-link entry point that decides which screen comes next. When ApplicationEx
 * already counts activities, onCreate routes at once. Otherwise it shows its layout, waits for
 * LocaleServiceManager and runs autoLogin, which chains log-in, cross-domain log-in, profile and
 * guest-token requests before routing. routeToTarget reads the query parameters of the launching
 * URI and asks ExternalActionHelper.genIntent for a destination. It starts that destination
 * directly when logged in, or passes it to LoginActivity as EXTRA_MOVE_TO_ACTIVITY. trackInflow
 * records tracking data from the same URI.
 */
package com.dorvotec.zeropoint8liter.view.pages.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorvotec.zeropoint8liter.ApplicationEx;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.analytics.SiteTrackingInflowInfo;
import com.dorvotec.zeropoint8liter.network.model.member.Profile;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.member.CrossDomainLogInRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.GuestDeviceTokenRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.LogInRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.ProfileRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.LoginActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewDetailActivity;
import com.google.firebase.perf.metrics.AppStartTrace;

import rx.Completable;
import rx.Subscription;
import rx.functions.Action1;

public class MainActivity extends BaseActivity {

    /**
     * Becomes true on the first routeToTarget. onNewIntent reroutes only after that, so an intent
     * arriving while the first auto-login chain is pending does not start a second route.
     */
    private boolean hasRouted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The launcher timestamps for Firebase Performance are recorded before super.onCreate and,
        // in onStart and onResume, before their super calls.
        AppStartTrace.setLauncherActivityOnCreateTime(MainActivity.class.getName());
        super.onCreate(savedInstanceState);

        // A positive activity count skips the layout, locale set-up and auto-login entirely and
        // routes right away.
        if (((ApplicationEx) getApplicationContext()).getActivityCount() > 0) {
            trackInflow();
            routeToTarget();
        } else {
            setContentView(R.layout.activity_main);

            // If the activity is already finishing, locale set-up and auto-login are not started.
            if (isFinishing()) {
                return;
            }
            // Completion and error run the same steps, so a failed locale load still tracks inflow
            // and logs in.
            LocaleServiceManager.getInstance(this, new rx.CompletableSubscriber() {
                @Override
                public void onCompleted() {
                    trackInflow();
                    autoLogin();
                }

                @Override
                public void onError(Throwable e) {
                    trackInflow();
                    autoLogin();
                }

                @Override
                public void onSubscribe(Subscription d) {

                }
            });
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (hasRouted) {
            routeToTarget();
        }
    }

    /**
     * Without stored login info, only the guest-token request runs. Otherwise log-in runs and, on
     * failure, a cross-domain log-in follows; success of either fetches the profile. A failed
     * cross-domain log-in or profile fetch falls back to the guest task. Each path ends in
     * routeToTarget, except a guest-token error that handleServerError reports as handled.
     */
    private void autoLogin() {

        if (this == null) {
            return;
        }

        final Action1<Void> logInGuestTask = new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                requestApi(new GuestDeviceTokenRequester(getApplicationContext()), new Action1<CommonResult>() {
                    @Override
                    public void call(CommonResult deviceToken) {
                        routeToTarget();
                    }
                }, new Action1<CommonResult>() {
                    @Override
                    public void call(CommonResult commonResult) {

                        // When handleServerError returns true, routing is left to that handler and
                        // this activity does not route.
                        if (!handleServerError(commonResult)) {
                            routeToTarget();
                        }
                    }
                });
            }
        };

        final MemberManager memberManager = MemberManager.getInstance(this);

        if (memberManager.getLogInInfo() == null) {

            logInGuestTask.call(null);

        } else {
            LogInRequester requester = LogInRequester.getInstance(getApplicationContext());
            requester.setLogInInfo(memberManager.getLogInInfo());
            // Read Profile API
            final Action1<CommonResult> updateProfileTask = new Action1<CommonResult>() {
                @Override
                public void call(CommonResult commonResult) {

                    requestApi(new ProfileRequester(getApplicationContext()), new Action1<CommonResult>() {
                        @Override
                        public void call(CommonResult result) {
                            Profile profile = (Profile) result;

                            LocaleServiceManager localeManager = LocaleServiceManager.getInstance(MainActivity.this);
                            // The service country is taken from the profile before routing, so the
                            // next screen sees the member's country.
                            localeManager.updateServiceCountry(profile.getCountry());

                            routeToTarget();
                        }
                    }, new Action1<CommonResult>() {
                        @Override
                        public void call(CommonResult commonResult) {

                            // The member id is cleared before the guest log-in, so the failed
                            // member session is not kept.
                            MemberManager.getInstance(MainActivity.this).setMemberId(null);
                            logInGuestTask.call(null);
                        }
                    });
                }
            };
            // LogIn API
            requestApi(requester, updateProfileTask, new Action1<CommonResult>() {

                @Override
                public void call(CommonResult result) {

                    LocaleServiceManager localeManager = LocaleServiceManager.getInstance(MainActivity.this);
                    ApiEnums.Country country = localeManager.getServiceCountry();
                    CrossDomainLogInRequester requester;

                    // The cross-domain log-in always targets the domain other than the current
                    // service country, and shares the same profile continuation as the direct
                    // log-in.
                    if(country.equals(ApiEnums.Country.CN)){
                        // CN
                        // ZP Global 에 로그인
                        requester = new CrossDomainLogInRequester(getApplicationContext(), memberManager.getLogInInfo(), ApiEnums.DomainCode.GLOBAL);

                    } else {
                        // Others
                        // ZP China 에 로그인
                        requester = new CrossDomainLogInRequester(getApplicationContext(), memberManager.getLogInInfo(), ApiEnums.DomainCode.CHINA);
                    }

                    requestApi(requester, updateProfileTask, new Action1<CommonResult>() {
                        @Override
                        public void call(CommonResult commonResult) {

                            // 크로스 도메인 로그인 실패
                            logInGuestTask.call(null);
                        }
                    });
                }
            });
        }
    }

    private void routeToTarget() {

        hasRouted = true;

        // The destination is derived from the launching intent's data URI; a launch without data
        // yields no moveIntent.
        Uri data = getIntent() == null ? null : getIntent().getData();
        Intent moveIntent = null;

        if (data != null) {
            String targetPage = data.getQueryParameter(ExternalActionHelper.PARAM_TARGET_PAGE);
            String actionIdStr = data.getQueryParameter(ExternalActionHelper.PARAM_ACTION_ID);
            String subActionIdStr = data.getQueryParameter(ExternalActionHelper.PARAM_SUB_ACTION_ID);
            String redirectPage  = data.getQueryParameter(ExternalActionHelper.PARAM_REDIRECT_PAGE);

            moveIntent = ExternalActionHelper.genIntent(this, targetPage, actionIdStr, subActionIdStr, redirectPage);

            // genIntent never returns null, so moveIntent is non-null here. A shared review-detail
            // link whose host equals the wilmaster_host string gets the SHARED_REVIEWDETAIL
            // tracking event.
            if (!TextUtils.isEmpty(targetPage) && targetPage.equals(ExternalActionHelper.TARGET_REVIEW_DETAIL)) {
                String host = data.getHost();
                if (!TextUtils.isEmpty(host) && host.equals(getString(R.string.wilmaster_host))) {
                    moveIntent.putExtra("TrackingEvent", ReviewDetailActivity.TrackingEvent.SHARED_REVIEWDETAIL);
                }
            }
        }

        // When other activities already exist and there is no URI, this activity just finishes
        // without opening anything.
        if (((ApplicationEx) getApplicationContext()).getActivityCount() > 0) {

            if (moveIntent == null) {

                finish();

            } else {
                if (MemberManager.getInstance(getApplicationContext()).isLogin()) {

                    startActivityWithAnim(moveIntent);

                    finish();
                } else {
                    // A logged-out user gets LoginActivity carrying the destination as
                    // EXTRA_MOVE_TO_ACTIVITY. MainActivity is not finished on this path.
                    Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    loginIntent.putExtra("EXTRA_MOVE_TO_ACTIVITY", moveIntent);
                    startActivity(loginIntent);
                }
            }
        } else {
            // On a cold start without a URI, HomeActivity is the default destination, so a screen
            // is always opened.
            if (moveIntent == null) {

                moveIntent = new Intent(getApplicationContext(), HomeActivity.class);
                moveIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            }

            if (MemberManager.getInstance(getApplicationContext()).isLogin()) {

                startActivityWithAnim(moveIntent);


                finish();
            } else {
                Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                loginIntent.putExtra("EXTRA_MOVE_TO_ACTIVITY", moveIntent);
                startActivity(loginIntent);
            }
        }
    }

    /**
     * SiteTrackingInflowInfo.build may return null, and then nothing is recorded. With no inflow
     * object code, only a non-empty tuuid is stored. Otherwise the whole info is stored and a
     * site-tracker post is sent.
     */
    private void trackInflow() {
        Uri data = getIntent() == null ? null : getIntent().getData();
        SiteTrackingInflowInfo inflowInfo = SiteTrackingInflowInfo.build(getApplicationContext(), data);

        if (inflowInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(inflowInfo.getInflowObjectCode())) {
            String tuuid = inflowInfo.getTuuid();
            if(!TextUtils.isEmpty(tuuid)){
                ((ApplicationEx) getApplicationContext()).updateTuuid(tuuid);
            }

        } else {
            ((ApplicationEx) getApplicationContext()).updateSiteTrackingInflowInfo(inflowInfo);
            AnalyticsWrapper.postSiteTrackerByInflow(getApplicationContext());
        }
    }


    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(MainActivity.class.getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(MainActivity.class.getName());
        super.onStart();
    }
}
