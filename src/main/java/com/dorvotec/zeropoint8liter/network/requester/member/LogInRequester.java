/*
 * Performs the SNS-based log-in against the login API as a lazily created shared instance, and
 * hands one server result to every caller that asked while it was pending. Each request call
 * queues its success and failure callbacks in pendingActions and starts the network call only when
 * no log-in call has executed yet. The shared successHandler or failureHandler then replays the
 * result to each queued pair. After that replay the queue is cleared and the shared instance is
 * dropped, so the next getInstance builds a fresh requester. setLogInInfo must be called before
 * the request, since createCall and the success handler read it.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dorvotec.zeropoint8liter.ApplicationEx;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.event.LogInResultEvent;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.LoginNetworkManager;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.member.LogIn;
import com.dorvotec.zeropoint8liter.network.model.member.LogInInfo;
import com.dorvotec.zeropoint8liter.network.model.member.LoginRequestData;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import java.util.ArrayList;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 *
 * 로그인 리퀘스터
 *
 */
public class LogInRequester extends AbstractRequester { // Thread-safe Singleton

    private LoginNetworkManager networkManager;
    /**
     * Callback pairs from every request made since the last reset; both handlers read them, and
     * retryRequest empties them.
     */
    private ArrayList<Actions> pendingActions;
    /**
     * The call that was last built, kept so request can tell whether a log-in has already executed
     * and the handlers can skip delivery after a cancel.
     */
    private Call logInCall;
    private LogInInfo logInInfo;
    /**
     * Guards logInInfo and the queue-and-start step in request, and is also held while the call is
     * built.
     */
    private final Object lock = new Object();

    /**
     * Fixed handlers passed to the base request; the per-caller callbacks are reached only through
     * pendingActions.
     */
    private Action1<? super CommonResult> successHandler;
    private Action1<? super CommonResult> failureHandler;

    public void setLogInInfo(LogInInfo logInInfo) {
        synchronized(lock) {
            this.logInInfo = logInInfo;
        }
    }

    private static volatile LogInRequester instance;

    private LogInRequester(Context context) {
        super(context);
        this.networkManager = new LoginNetworkManager(context);
        this.pendingActions = new ArrayList<>();

        // On success this posts a site-tracker event, broadcasts the service token on RxBus, then
        // calls each queued successAction; commonResult is cast to LogIn here, so a success result
        // must be of that type.
        successHandler = commonResult -> {
            AnalyticsWrapper.postSiteTracker(context, 12, "0401", MemberManager.getInstance(context).getMemberId(), logInInfo.getSnsCode(), null);

            RxBus.send(new LogInResultEvent(((LogIn) commonResult).getServiceToken()));

            // Observable.from emits the list in order on subscribe; both the completion path and
            // the error path reset the requester, so the queue is dropped after this round.
            Observable.from(pendingActions).subscribe(new Subscriber<Actions>() {
                @Override public void onCompleted() {
                    retryRequest();
                }

                @Override public void onError(Throwable e) {
                    retryRequest();
                }

                @Override public void onNext(Actions actions) {
                    // Once the call is cancelled, delivery to the remaining callers is skipped.
                    if (!logInCall.isCanceled()) {
                        actions.successAction.call(commonResult);
                    }
                }
            });
        };

        // Mirrors the success path without the tracking and bus event, handing the result to every
        // queued failureAction and then resetting.
        failureHandler = commonResult -> Observable.from(pendingActions).subscribe(new Subscriber<Actions>() {
            @Override public void onCompleted() {
                retryRequest();
            }

            @Override public void onError(Throwable e) {
                retryRequest();
            }

            @Override public void onNext(Actions actions) {
                if (!logInCall.isCanceled()) {
                    actions.failureAction.call(commonResult);
                }
            }
        });
    }

    /**
     * Double-checked creation on the volatile field; the context from the first creation is the
     * one kept, and later arguments are ignored until retryRequest clears the instance.
     */
    public static LogInRequester getInstance(Context context) {
        if (instance == null) {
            synchronized (LogInRequester.class) {
                if (instance == null) {
                    instance = new LogInRequester(context);
                }
            }
        }

        return instance;
    }

    /**
     * Resets after a finished round or a cancel: forgets the call, drops queued callbacks and
     * clears the shared instance so getInstance creates a new requester with fresh state.
     */
    private void retryRequest() {
        logInCall = null;
        pendingActions.clear();
        instance = null;
    }

    @Override
    public void cancel() {
        // State is reset before the base cancel runs.
        retryRequest();
        super.cancel();
    }

    @Override
    public void request(Action1<? super CommonResult> successAction, Action1<? super CommonResult> failureAction) {
        synchronized(lock) {
            Actions action = new Actions(successAction, failureAction);
            pendingActions.add(action);

            // Example: caller A finds logInCall null and starts the request; caller B arriving
            // after that call has executed is only queued and later receives A's result.
            if (logInCall == null || !logInCall.isExecuted()) {
                super.request(successHandler, failureHandler);
            }
        }
    }

    private class Actions {
        private Action1<? super CommonResult> successAction;
        private Action1<? super CommonResult> failureAction;

        private Actions(Action1<? super CommonResult> successAction, Action1<? super CommonResult> failureAction) {
            this.successAction = successAction;
            this.failureAction = failureAction;
        }
    }

    @Override
    protected Call createCall() {
        synchronized(lock) {
            // The push platform is chosen as in guest registration: baiduPushUid wins over
            // googlePushToken, and with neither value present the platform stays null.
            String baiduPushUid = LocaleServiceManager.getInstance(context).getBaiduPushUid();
            String googlePushToken = LocaleServiceManager.getInstance(context).getPushKey();
            String cloudMessagingPlatform = null;

            if (!TextUtils.isEmpty(baiduPushUid)) {
                cloudMessagingPlatform = "BAI";
            } else if (!TextUtils.isEmpty(googlePushToken)) {
                cloudMessagingPlatform = "GCM";
            }

            // Service country CN selects the CHINA domain code; any other country selects GLOBAL.
            String domainCode = LocaleServiceManager.getInstance(context).getServiceCountry().equals(ApiEnums.Country.CN) ? ApiEnums.DomainCode.CHINA.toString() : ApiEnums.DomainCode.GLOBAL.toString();

            // The call is stored before it is returned so request and the handlers can see it;
            // context is cast to ApplicationEx for the app version, so it must be that application
            // object.
            logInCall = networkManager.getApi().logIn(domainCode, new LoginRequestData(
                    logInInfo.getSnsId(),
                    logInInfo.getSnsCode().toString(),
                    logInInfo.getPasswd(),
                    ((ApplicationEx) context).getVersion(),
                    cloudMessagingPlatform,
                    googlePushToken,
                    baiduPushUid,
                    Build.MODEL,
                    "AND"
            ));
            return logInCall;
        }
    }

    @Override
    protected void onResultReceived(CommonResult commonResult) {
        // Only a SERVER-type result whose code equals SUCCESS and that is a LogIn saves the
        // credentials used through MemberManager.
        if (commonResult.getErrorType().equals(ErrorType.SERVER) && commonResult.getErrorCode().equals(ServerResultCode.SUCCESS.toString())) {
            if (commonResult instanceof LogIn) {
                MemberManager.getInstance(context).updateLogInInfo(logInInfo);
            }
        }
    }
}
