/*
 * Records where an app visit came from by reading the query parameters of an incoming link. build
 * creates an instance and fills it with update. update stamps the current time and tuuid, then
 * takes one of two branches. Links on the app's own host map targetPage to fixed object codes and
 * action types and take the id from actionId. Other links read the object code, object id, SNS
 * code and content id from named parameters. Both branches read messageId and ownerMemberId.
 * Lombok @Data supplies accessors, equals and hashCode.
 */
package com.dorvotec.zeropoint8liter.network.model.analytics;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

import java.sql.Timestamp;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class SiteTrackingInflowInfo {

    /**
     * Query parameter names, used as the keys that update reads.
     */
    public static final String TUUID = "tuuid";
    public static final String INFLOW_OBJECT_CODE = "inflowObjectCode";
    public static final String INFLOW_OBJECT_ID = "inflowObjectId";
    public static final String INFLOW_SNS_CODE = "inflowSnsCode";
    public static final String MESSAGE_ID = "messageId";
    public static final String OWNER_MEMBER_ID = "ownerMemberId";
    public static final String CONTENT_ID = "contentId";

    private String tuuid;

    /**
     * Set only on the own-host branch when targetPage is recognized, and null otherwise.
     */
    private Integer actionType;

    private String inflowObjectCode;

    private Long inflowObjectId;

    private ApiEnums.SnsCode inflowSnsCode;

    private Long messageId;

    private Long ownerMemberId;

    private String contentId;

    private Timestamp timestamp;

    /**
     * A null uri gives null. A null context skips the own-host branch, so a link on the app's own
     * host is then parsed like any other link.
     */
    public static SiteTrackingInflowInfo build(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }

        SiteTrackingInflowInfo siteTrackingInflowInfo = new SiteTrackingInflowInfo();
        siteTrackingInflowInfo.update(context, uri);

        return siteTrackingInflowInfo;
    }

    /**
     * Copies only tuuid and timestamp. Every other field of the copy stays null.
     */
    public SiteTrackingInflowInfo cloneBaseData() {
        SiteTrackingInflowInfo clone = new SiteTrackingInflowInfo();

        clone.setTuuid(this.tuuid);
        clone.setTimestamp(this.timestamp);

        return clone;
    }

    private void update(Context context, Uri uri) {
        // Records when the link was parsed, not when it was made.
        timestamp = new Timestamp(System.currentTimeMillis());
        tuuid = uri.getQueryParameter(TUUID);

        String host = uri.getHost();
        // Links on the app's own host carry the target page and id directly
        if (!TextUtils.isEmpty(host) && context != null && host.equals(context.getString(R.string.uri_host))) {

            String targetPage = uri.getQueryParameter("targetPage");
            // For example, targetPage=ItemDetail sets code "0403" and actionType 65. An unknown or
            // empty targetPage leaves both null.
            if (!TextUtils.isEmpty(targetPage)) {
                if (targetPage.equals("CampaignDetail")) {

                    inflowObjectCode = "0404";
                    actionType = 64;

                } else if (targetPage.equals("ItemDetail")) {

                    inflowObjectCode = "0403";
                    actionType = 65;

                } else if (targetPage.equals("ReviewDetail")) {

                    inflowObjectCode = "0405";
                    actionType = 62;

                } else if (targetPage.equals("MemberDetail")) {

                    inflowObjectCode = "0412";
                    actionType = 66;

                }
            }

            String actionId = uri.getQueryParameter("actionId");
            if (!TextUtils.isEmpty(actionId)) {
                // Long.valueOf throws NumberFormatException for a non-numeric value, and the
                // exception propagates out of build. The same holds for the other id parameters.
                inflowObjectId = Long.valueOf(actionId);
            }

            // Own-host links always get this fixed SNS code, whatever parameters they carry, and
            // contentId is not read on this branch.
            inflowSnsCode = ApiEnums.SnsCode.KAKAOTALK;
        } else {
            inflowObjectCode = uri.getQueryParameter(INFLOW_OBJECT_CODE);

            String oIdParse = uri.getQueryParameter(INFLOW_OBJECT_ID);
            if (!TextUtils.isEmpty(oIdParse)) {
                inflowObjectId = Long.valueOf(oIdParse);
            }

            String snsCodeParameter = uri.getQueryParameter(INFLOW_SNS_CODE);
            if (!TextUtils.isEmpty(snsCodeParameter)) {
                inflowSnsCode = ApiEnums.SnsCode.getEnum(snsCodeParameter);
            }

            contentId = uri.getQueryParameter(CONTENT_ID);
        }

        // Read on both branches.
        String messageIdParameter = uri.getQueryParameter(MESSAGE_ID);
        if (!TextUtils.isEmpty(messageIdParameter)) {
            messageId = Long.valueOf(messageIdParameter);
        }

        String ownerParameter = uri.getQueryParameter(OWNER_MEMBER_ID);
        if (!TextUtils.isEmpty(ownerParameter)) {
            ownerMemberId = Long.valueOf(ownerParameter);
        }

    }

}
