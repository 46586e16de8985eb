/*
 * Sends one site tracking event. Setters fill the page and action fields, and createCall builds a
 * string map from them plus state held on the application object: the tracking id, a session that
 * it renews when stale, the member id and any recent inflow info. It then posts the map with
 * postTrackingCode. The context must be an ApplicationEx, since it is cast to one for the tracking
 * id, the session and the inflow info. The inflow info is shared application state, so its action
 * type is used up by the first event that reads it.
 */
package com.dorvotec.zeropoint8liter.network.requester.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.dorvotec.zeropoint8liter.ApplicationEx;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.analytics.SiteTrackingInflowInfo;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * The 30-minute window constant bounds both how long a session is reused and how long inflow info
 * stays valid.
 */
public class SiteTrackerRequester extends PayAbstractRequester{
    /**
     * 인플로 데이터 및 세션 유효 시간(30분, 밀리초)
     */
    public static final int MINUTES_KEEPING_INFLOW_DATA = 30 * 60 * 1000;

    //페이지코드
    private String pageCode;
    //액션 SNS 코드
    private ApiEnums.SnsCode actionSnsCode;
    //액션대상객체 코드
    private String actionObjectCode;
    //액션대상객체 아이디
    private Long actionObjectId;
    //액션 메시지아이디
    private Long actionMessageId;
    //액션 유형
    private int actionType;

    public SiteTrackerRequester(Context context) {
        super(context);
    }

    public void setActionMessageId(Long actionMessageId) {
        this.actionMessageId = actionMessageId;
    }

    public void setActionObjectCode(String actionObjectCode) {
        this.actionObjectCode = actionObjectCode;
    }

    public void setActionObjectId(Long actionObjectId) {
        this.actionObjectId = actionObjectId;
    }

    public void setActionSnsCode(ApiEnums.SnsCode actionSnsCode) {
        this.actionSnsCode = actionSnsCode;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    @Override
    protected Call createCall() {
        Map<String, String> params = new HashMap<>();

        params.put("tuuid", ((ApplicationEx) context).getTuuid());

        // A missing timestamp reads as 0, which the check below treats as having no session.
        long sessionTimestamp = PreferenceManager.getInstance(context).getLong(PreferenceManager.PreferenceKey.SessionTimeStamp, 0);

        // Renews the session when the timestamp is missing or more than 30 minutes old: with the
        // stored stamp at 1,000,000 ms and now at 2,900,000 ms, the gap of 1,900,000 exceeds
        // 1,800,000, so a new session is generated; a gap of exactly 1,800,000 keeps the old one.
        if (sessionTimestamp <= 0 || MINUTES_KEEPING_INFLOW_DATA < (System.currentTimeMillis() - sessionTimestamp)) {
            ((ApplicationEx) context).updateSession(((ApplicationEx) context).genSession());
        }

        // Read back after the possible renewal so that the fresh session is the one sent; an empty
        // session is left out of the map.
        String session = ((ApplicationEx) context).getSession();
        if (!TextUtils.isEmpty(session)) {
            params.put("session", session);
        }

        // From here on, each optional value is added only when it is non-null or non-empty, so
        // absent values are left out rather than sent as empty strings.
        Long memberId = MemberManager.getInstance(context).getMemberId();
        if (memberId != null) {
            params.put("memberId", String.valueOf(memberId));
        }

        //page code
        if (!TextUtils.isEmpty(pageCode)) {
            params.put("pageCode", pageCode);
        }

        //SNS 코드
        if (actionSnsCode != null) {
            params.put("actionSnsCode", actionSnsCode.toString());
        }

        //대상객체 코드
        if (!TextUtils.isEmpty(actionObjectCode)) {
            params.put("actionObjectCode", actionObjectCode);
        }

        //대상 객체 ID
        if (actionObjectId != null) {
            params.put("actionObjectId", String.valueOf(actionObjectId));
        }

        if (actionMessageId != null) {
            params.put("actionMessageId", String.valueOf(actionMessageId));
        }

        SiteTrackingInflowInfo siteTrackingInflowInfo = ((ApplicationEx) context).getSiteTrackingInflowInfo();
        if (siteTrackingInflowInfo != null) {
            // Inflow info older than 30 minutes is removed from the application and adds nothing
            // to this event; newer info adds each of its non-empty fields under its own key.
            if (MINUTES_KEEPING_INFLOW_DATA < (System.currentTimeMillis() - siteTrackingInflowInfo.getTimestamp().getTime())) {
                ((ApplicationEx) context).updateSiteTrackingInflowInfo(null);
            } else {
                if (!TextUtils.isEmpty(siteTrackingInflowInfo.getInflowObjectCode())) {
                    params.put("inflowObjectCode", siteTrackingInflowInfo.getInflowObjectCode());
                }

                if (siteTrackingInflowInfo.getInflowObjectId() != null) {
                    params.put("inflowObjectId", String.valueOf(siteTrackingInflowInfo.getInflowObjectId()));
                }

                if (siteTrackingInflowInfo.getInflowSnsCode() != null) {
                    params.put("inflowSnsCode", siteTrackingInflowInfo.getInflowSnsCode().toString());
                }

                if (siteTrackingInflowInfo.getMessageId() != null) {
                    params.put("inflowMessageId", String.valueOf(siteTrackingInflowInfo.getMessageId()));
                }

                if (siteTrackingInflowInfo.getOwnerMemberId() != null) {
                    params.put("ownerMemberId", String.valueOf(siteTrackingInflowInfo.getOwnerMemberId()));
                }

                if (!TextUtils.isEmpty(siteTrackingInflowInfo.getContentId())) {
                    params.put("contentId", siteTrackingInflowInfo.getContentId());
                }

                //인플로 액션 유형은 한 번만 사용하고 비운다
                Integer inflowActionType = siteTrackingInflowInfo.getActionType();
                if (inflowActionType != null) {

                    // Clearing it on the shared object means later events fall back to their own
                    // action type, while this event's actionType is replaced by the inflow value.
                    siteTrackingInflowInfo.setActionType(null);
                    this.actionType = inflowActionType;
                }
            }
        }

        // Always sent; actionType is an int field, so an unset action type goes out as "0".
        params.put("actionType", String.valueOf(this.actionType));

        return payManager.getApi().postTrackingCode(params);
    }
}
