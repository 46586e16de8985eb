/*
 * Uploads the device contact list to the connect API through one shared instance, so callers
 * waiting on the same upload share a single call. Callers use setParams and then request, and each
 * request queues its callbacks. When the call ends, the shared success or fail lambda passes the
 * result to every queued caller. It then drops the call, the queue and the singleton.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.model.member.ContactList;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.ConnectAbstractRequester;

import java.util.ArrayList;

import lombok.AllArgsConstructor;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class ContactFriendRequester extends ConnectAbstractRequester {

	private static volatile ContactFriendRequester instance;

	public boolean isExecuted() {
		return executed;
	}

	/**
	 * Set to true by setParams and back to false when a result arrives; isExecuted exposes it to
	 * callers.
	 */
	private boolean executed;

	public synchronized void setParams(ContactList contactList) {
		executed = true;
		this.contactList = contactList;
	}

	private ContactList contactList;

	private Call call;

	/**
	 * Each entry holds one caller's pair of callbacks, waiting for the shared result.
	 */
	private ArrayList<Actions> waitingActions = new ArrayList<>();

	/**
	 * Passes the result to each queued caller unless the call was canceled. onCompleted then
	 * resets the state, so the next getInstance returns a fresh instance with an empty queue.
	 */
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
		return "ContactFriendRequester(contactFriends=" + contactList + ", call=" + call + ", waitingActions="
				+ waitingActions + ", successAction=" + successAction + ", failAction=" + failAction
				+ ", execute=" + executed + ")";
	}

	private ContactFriendRequester(Context context) {
		super(context);
	}

	public static ContactFriendRequester getInstance(Context context) {
		if(instance == null) {
			synchronized (ContactFriendRequester.class) {
				if(instance == null) {
					instance = new ContactFriendRequester(context);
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
		// While an upload is marked as executed and its call exists, a new caller is only queued
		// and gets that call's result. Otherwise the inherited request starts, using the shared
		// lambdas.
		if(!executed || call == null) {
			super.request(this.successAction, this.failAction);
		}
	}

	@Override
	protected Call createCall() {
		synchronized (this) {
			// The call is kept so that the lambdas can check whether it was canceled before
			// delivering results.
			this.call = connectManager.getApi().postContactFriends(contactList);

			return call;
		}
	}

	@AllArgsConstructor
	private class Actions {
		private Action1<? super CommonResult> successAction;
		private Action1<? super CommonResult> failAction;
	}
}
