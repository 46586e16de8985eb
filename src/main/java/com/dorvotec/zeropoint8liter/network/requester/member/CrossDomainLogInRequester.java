/*
 * Logs a member in through an SNS account on a chosen domain, using its own login network client.
 * createCall builds the login payload, including push registration. onResultReceived stores the
 * login info when the server reports success. The wrapped success path then aligns the service
 * country with the domain, posts an analytics event, broadcasts the service token on the event bus
 * and finally calls the caller's success action.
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

import retrofit2.Call;

import rx.functions.Action1;

/**
 * 지정한 크로스도메인에 SNS를 통한 로그인을 시도합니다.
 */

public class CrossDomainLogInRequester extends AbstractRequester {

	private LoginNetworkManager loginManager;

	private LogInInfo logInInfo;
	private ApiEnums.DomainCode domainCode;


	public CrossDomainLogInRequester(Context context, LogInInfo logInInfo, ApiEnums.DomainCode domainCode) {
		super(context);
		loginManager = new LoginNetworkManager(context);
		this.logInInfo = logInInfo;
		this.domainCode = domainCode;
	}

	@Override
	public void request(Action1<? super CommonResult> successAction, Action1<? super CommonResult> failAction) {
		super.request(result -> {
			// The country changes only across the China boundary: a CN service country logging in
			// to GLOBAL becomes US, and any other country logging in to CHINA becomes CN. All
			// other pairs leave it as it is.
			if(LocaleServiceManager.getInstance(context).getServiceCountry().equals(ApiEnums.Country.CN)) {
				if(domainCode.equals(ApiEnums.DomainCode.GLOBAL)) {
					LocaleServiceManager.getInstance(context).updateServiceCountry(ApiEnums.Country.US);
				}
			} else {
				if(domainCode.equals(ApiEnums.DomainCode.CHINA)) {
					LocaleServiceManager.getInstance(context).updateServiceCountry(ApiEnums.Country.CN);
				}
			}

			AnalyticsWrapper.postSiteTracker(context, 12, "0401", MemberManager.getInstance(context).getMemberId(), logInInfo.getSnsCode(), null);

			// On this path the result must be a LogIn and successAction must be non-null, or the
			// code throws.
			RxBus.send(new LogInResultEvent(((LogIn) result).getServiceToken()));

			successAction.call(result);
		}, failAction);
	}

	@Override
	protected Call createCall() {
		String baiduUid = LocaleServiceManager.getInstance(context).getBaiduPushUid();
		String gcmId = LocaleServiceManager.getInstance(context).getPushKey();
		String pushType = null;
		// A Baidu id takes priority over a GCM key: with both set the type is "BAI", with only the
		// GCM key it is "GCM", and with neither it stays null.
		if(!TextUtils.isEmpty(baiduUid)) {
			pushType = "BAI";
		} else if(!TextUtils.isEmpty(gcmId)) {
			pushType = "GCM";
		}
		// The context field must be an ApplicationEx, or the cast used for the version lookup
		// throws ClassCastException.
		LoginRequestData data = new LoginRequestData(logInInfo.getSnsId(), logInInfo.getSnsCode().toString(),
				logInInfo.getPasswd(), ((ApplicationEx) context).getVersion(), pushType, gcmId, baiduUid,
				Build.MODEL, "AND");

		return loginManager.getApi().logIn(domainCode.toString(), data);
	}

	@Override
	protected void onResultReceived(CommonResult result) {
		if(result.getErrorType().equals(ErrorType.SERVER) && result.getErrorCode().equals((ServerResultCode.SUCCESS.toString()))) {
			if(result instanceof LogIn) {
				MemberManager.getInstance(context).updateLogInInfo(logInInfo);
			}
		}
	}
}
