/*
 * Runs CommonApiRequester calls and tracks them while they are in flight, so clear can cancel them
 * all. request starts the requester. Both the success and failure callbacks remove it from the
 * list before forwarding the result. A requester with no context is dropped without running. The
 * list is guarded by a lock on the class object, which is shared by every NetworkBridge instance.
 */
package com.dorvotec.zeropoint8liter.network;

import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.CommonApiRequester;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

/**
 * Network 통신을 브리징
 *
 * requester 에 대해 Request 를 대행하는 Bridge 이다.
 */
public class NetworkBridge {

	/**
	 * clear sets this to null, and request recreates it when needed.
	 */
	private ArrayList<CommonApiRequester> requesters = new ArrayList<>();

	public void request(final CommonApiRequester requester, final Action1<? super CommonResult> onSuccess, final Action1<? super CommonResult> onFailure) {
		if(requester != null) {

			// requester 에 컨텍스트가 없다면 Request 를 수행하지 않는다.
			if (requester.getContext() == null) {
				remove(requester);
			} else {
				synchronized (NetworkBridge.class) {
					// 핵심 network I/O
					requester.request(result -> {
						remove(requester);
						if (onSuccess != null) {
							// Observable.just with no scheduler delivers the result on the thread
							// that runs the callback.
							Observable.just(result).subscribe(onSuccess);
						}
					}, result -> {
						remove(requester);
						if (onFailure != null) {
							Observable.just(result).subscribe(onFailure);
						}
					});

					// network 브리징을 위해 캐싱
					if (requesters == null) {
						requesters = new ArrayList<>();
					}
					// The requester is added after it is started.
					requesters.add(requester);
				}
			}
		}
	}

	public void remove(CommonApiRequester requester) {
		if(requesters != null && requester != null) {
			synchronized (NetworkBridge.class) {
				requesters.remove(requester);
			}
		}
	}

	public void clear() {
		synchronized (NetworkBridge.class) {
			if (requesters != null) {
				for (CommonApiRequester requester : requesters) {
					// Cancels every tracked requester before the list is emptied and set to null.
					requester.cancel();
				}
				requesters.clear();
				requesters = null;
			}
		}
	}
}
