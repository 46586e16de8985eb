/*
 * Posts a Facebook access token to the pay API through one shared instance, so callers waiting at
 * the same time share a single call. setParams stores the token and marks the upload as executed.
 * Each request queues the caller's callbacks and starts the inherited request unless an upload is
 * marked as executed and its call already exists. On completion, the shared lambdas deliver the
 * result to every queued caller, skipping delivery if the call was canceled. They then clear the
 * call, the queue and the singleton.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import java.util.ArrayList;

import lombok.AllArgsConstructor;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class FacebookFriendRequester extends PayAbstractRequester {

	private static volatile FacebookFriendRequester instance;

	public boolean isExecuted() {
		return executed;
	}

	private boolean executed;

	/**
	 * Must be called before request, because createCall reads the token stored here.
	 */
	public synchronized void setParams(String accessToken) {
		executed = true;
		this.accessToken = accessToken;
	}

	private String accessToken;

	private Call call;

	private ArrayList<Actions> waitingActions = new ArrayList<>();

	private Action1<? super CommonResult> successAction = result -> {
		executed = false;

		Observable.from(waitingActions).subscribe(new Subscriber<Actions>() {
			@Override
			public void onCompleted() {
				retryRequest();
			}

			@Override
			public void onError(Throwable throwable) {
				retryRequest();
			}

			@Override
			public void onNext(Actions actions) {
				if(!call.isCanceled()) {
					actions.successAction.call(result);
				}
			}
		});
	};

	/**
	 * Mirrors successAction for failed results, giving each queued caller's fail action the same
	 * result before the state is reset.
	 */
	private Action1<? super CommonResult> failAction = result -> {
		executed = false;
		Observable.from(waitingActions).subscribe(new Subscriber<Actions>() {
			@Override
			public void onCompleted() {
				retryRequest();
			}

			@Override
			public void onError(Throwable throwable) {
				retryRequest();
			}

			@Override
			public void onNext(Actions actions) {
				if(!call.isCanceled()) {
					actions.failAction.call(result);
				}
			}
		});

	};

	@Override
	public String toString() {
		return "FacebookFriendRequester(accessToken=" + accessToken + ", call=" + call + ", waitingActions="
				+ waitingActions + ", successAction=" + successAction + ", failAction=" + failAction
				+ ", execute=" + executed + ")";
	}

	private FacebookFriendRequester(Context context) {
		super(context);
	}

	public static FacebookFriendRequester getInstance(Context context) {
		if(instance == null) {
			synchronized (FacebookFriendRequester.class) {
				if(instance == null) {
					instance = new FacebookFriendRequester(context);
				}
			}
		}

		return instance;
	}

	// 대기 중인 요청과 싱글턴 인스턴스를 초기화합니다.
	private void retryRequest() {
		call = null;
		waitingActions.clear();
		instance = null;
	}

	@Override
	public void request(Action1<? super CommonResult> successAction, Action1<? super CommonResult> failAction) {
		synchronized (this) {
			waitingActions.add(new Actions(successAction, failAction));
		}
		// A second caller that arrives while executed is true and a call exists is only queued,
		// and it receives the first call's result.
		if(!executed || call == null) {
			super.request(this.successAction, this.failAction);
		}
	}

	@Override
	protected Call createCall() {
		synchronized (this) {
			// The call is kept so that the lambdas can test isCanceled on it before delivering
			// results.
			this.call = payManager.getApi().postFacebookFriends(accessToken);
			return call;
		}
	}

	@AllArgsConstructor
	private class Actions {
		private Action1<? super CommonResult> successAction;
		private Action1<? super CommonResult> failAction;
	}
}
