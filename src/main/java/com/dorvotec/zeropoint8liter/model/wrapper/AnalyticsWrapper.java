/*
 * Sends analytics events to at most one backend at a time: Baidu StatService, or Firebase
 * Analytics together with the Facebook AppEventsLogger, or none. It also posts page and action
 * records through SiteTrackerRequester. updateDebugMode picks the backend and stores the choice in
 * static fields that every logging method reads. Most methods hold the shared lock while they
 * build and send. Site tracker requests go out whether or not analytics is disabled, and their
 * callbacks are empty, so results and errors are ignored.
 */
package com.dorvotec.zeropoint8liter.model.wrapper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.mobstat.StatService;
import com.dorvotec.zeropoint8liter.Features;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.requester.tracking.SiteTrackerRequester;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.util.Currency;

public class AnalyticsWrapper {

    /**
     * Volatile so the unlocked first check in getInstance never sees a partly built instance.
     */
    private static volatile AnalyticsWrapper instance;

    /**
     * True for a debuggable build or any server other than REAL. When true, every SDK logging call
     * is skipped, but site tracker posts still go out.
     */
    private static boolean analyticsDisabled;

    /**
     * Non-null only when analytics is enabled and Chinese third-party services are not in use. It
     * is set and cleared together with facebookLogger.
     */
    private static FirebaseAnalytics firebaseAnalytics;
    private static AppEventsLogger facebookLogger;

    /**
     * Never true while firebaseAnalytics or facebookLogger is set, because updateDebugMode assigns
     * all three together.
     */
    private static boolean useBaiduStats;

    /**
     * Added to the Facebook cart and view events and turned into a Currency in logPurchasedEvent.
     * It must therefore stay a valid ISO 4217 code, or Currency.getInstance throws.
     */
    private static String currencyCode = "KRW";

    /**
     * The one monitor used both to create the singleton and to serialize logging.
     */
    private static Object lock = new Object();

    private AnalyticsWrapper(Context context) {
        updateDebugMode(context);
    }

    /**
     * Double-checked locking: the context is used only on the first call, and later calls ignore
     * it. Building the instance runs updateDebugMode.
     */
    public static AnalyticsWrapper getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AnalyticsWrapper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Recomputes the static backend choice, and can be called again after the server or locale
     * setting changes. Examples: a debuggable build is disabled whatever the server; a release
     * build on REAL with Chinese services enabled uses Baidu only.
     */
    public static void updateDebugMode(Context context) {
        analyticsDisabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 || !Features.getServer(context).equals(Features.ConnectServer.REAL);

        if (analyticsDisabled) {
            firebaseAnalytics = null;
            facebookLogger = null;
            useBaiduStats = false;
        } else {
            // Chinese services and Firebase/Facebook are exclusive, so both loggers are nulled in
            // the Baidu branch.
            if (LocaleServiceManager.getInstance(context).isUseChinese3rdPartyService()) {
                StatService.setAppKey("BAIDU_APP_KEY_PLACEHOLDER");
                useBaiduStats = true;
                firebaseAnalytics = null;
                facebookLogger = null;
            } else {
                useBaiduStats = false;
                // Uses the application context rather than the passed one, so the SDK objects are
                // not tied to an Activity's lifetime.
                firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
                facebookLogger = AppEventsLogger.newLogger(context.getApplicationContext());
            }
        }
    }

    /**
     * Baidu receives the event with an empty label and a count of 1. Firebase receives it with no
     * parameters. Facebook is not used here.
     */
    public static void logEvent(Context context, String event) {
        synchronized (lock) {
            if (!analyticsDisabled) {
                if (useBaiduStats) {
                    StatService.onEvent(context, event, "", 1);
                } else if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(event, null);
                }
            }
        }
    }

    /**
     * Only Firebase sees paramKey and paramValue. The Baidu branch sends the bare event, the same
     * as the one-argument overload.
     */
    public static void logEvent(Context context, String event, String paramKey, String paramValue) {
        synchronized (lock) {
            if (!analyticsDisabled) {
                if (useBaiduStats) {
                    StatService.onEvent(context, event, "", 1);
                } else if (firebaseAnalytics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(paramKey, paramValue);
                    firebaseAnalytics.logEvent(event, bundle);
                }
            }
        }
    }

    /**
     * The site tracker record (action type 11 plus the SNS code) is sent every time. The Facebook
     * event is added only when enabled. The method name is null for a null snsCode, "EMAIL" for
     * DEFAULT, and the enum constant's name otherwise.
     */
    public static void logCompletedRegistrationEvent(Context context, ApiEnums.SnsCode snsCode) {
        synchronized (lock) {
            SiteTrackerRequester siteTracker = new SiteTrackerRequester(context);
            siteTracker.setActionSnsCode(snsCode);
            siteTracker.setActionType(11);
            siteTracker.request(
                    result -> { },
                    result -> { }
            );

            if (!analyticsDisabled && facebookLogger != null) {
                String method = snsCode != null ? snsCode.name() : null;
                if (snsCode != null && snsCode.equals(ApiEnums.SnsCode.DEFAULT))
                    method = "EMAIL";

                Bundle bundle = new Bundle();
                bundle.putString("fb_registration_method", method);
                facebookLogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, bundle);
            }
        }
    }

    /**
     * Lower-case constant names, sent as Facebook content-type strings through name().
     */
    public enum ContentType {
        tryfree,
        trynow,
        buy,
        item
    }

    /**
     * The state check runs before taking the lock. The content type is always "buy", and price
     * becomes the event's value to sum.
     */
    public static void logAddedToCartEvent(String contentId, double price, int quantity) {
        if (analyticsDisabled || facebookLogger == null)
            return;

        synchronized (lock) {
            Bundle bundle = new Bundle();

            bundle.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, quantity);
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, ContentType.buy.name());
            bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currencyCode);

            facebookLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price, bundle);
        }
    }

    /**
     * A null contentType is reported as "unknown". The currency is passed as a Currency object to
     * logPurchase instead of as a bundle parameter.
     */
    public static void logPurchasedEvent(String contentId, ContentType contentType, double price, int quantity) {
        if (analyticsDisabled || facebookLogger == null)
            return;

        synchronized (lock) {
            Bundle bundle = new Bundle();

            bundle.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, quantity);
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType == null ? "unknown" : contentType.name());

            facebookLogger.logPurchase(BigDecimal.valueOf(price), Currency.getInstance(currencyCode), bundle);
        }
    }

    /**
     * Maps the content type to a tracker page code and an object code, logs the view to
     * Firebase/Baidu and the site tracker, and then, if enabled, to Facebook. A null contentType
     * throws NullPointerException at the switch.
     */
    public static void logViewedContentEvent(Context context, String contentId, ContentType contentType, double price) {
        synchronized (lock) {
            // Firebase and site tracker
            String tracker = "unknown";
            String code = null;
            Long id = null;

            switch (contentType) {
                case tryfree:
                    tracker = "TRYFREE_DETAIL_01";
                    code = "0404";
                    break;
                case trynow:
                    tracker = "TRYNOW_DETAIL_01";
                    code = "0404";
                    break;
                case buy:
                    tracker = "BUY_DETAIL_01";
                    code = "0403";
                    break;
                case item:
                    tracker = "TRYFREE_ITEM_01";
                    // item keeps code null, so no object id is sent, and it is reported to
                    // Facebook as "buy".
                    contentType = ContentType.buy;
                    break;
            }

            // An id is parsed only when both code and contentId are present. For example, buy with
            // "123" gives code "0403" and id 123. A non-numeric contentId throws
            // NumberFormatException.
            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(contentId))
                id = Long.valueOf(contentId);

            logFirebaseWithSiteTracker(
                    context, tracker,
                    code, id,
                    null
            );

            // Checked only after the site tracker call, so tracking happens even when Facebook
            // logging is off.
            if (analyticsDisabled || facebookLogger == null)
                return;

            // Facebook
            Bundle bundle = new Bundle();

            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType.name());
            bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currencyCode);

            facebookLogger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, price, bundle);
        }
    }

    /**
     * A custom Facebook event name carrying only content id and type "tryfree", with no value or
     * currency.
     */
    public static void logAppliedFreeCampaignEvent(String contentId) {
        if (analyticsDisabled || facebookLogger == null)
            return;

        synchronized (lock) {
            Bundle bundle = new Bundle();

            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, ContentType.tryfree.name());

            facebookLogger.logEvent("fb_mobile_apply_campaign", bundle);
        }
    }

    /**
     * Posts a record with only the page code set.
     */
    public static void postSiteTracker(Context context, String pageCode) {
        synchronized (lock) {
            SiteTrackerRequester siteTracker = new SiteTrackerRequester(context);
            siteTracker.setPageCode(pageCode);
            siteTracker.request(
                    result -> { },
                    result -> { }
            );
        }
    }

    /**
     * Passes every action field straight to the requester, including nulls.
     */
    public static void postSiteTracker(Context context, int actionType, String actionObjectCode, Long actionObjectId, ApiEnums.SnsCode actionSnsCode, Long actionMessageId) {
        synchronized (lock) {
            SiteTrackerRequester siteTracker = new SiteTrackerRequester(context);
            siteTracker.setActionType(actionType);
            siteTracker.setActionObjectCode(actionObjectCode);
            siteTracker.setActionObjectId(actionObjectId);
            siteTracker.setActionSnsCode(actionSnsCode);
            siteTracker.setActionMessageId(actionMessageId);
            siteTracker.request(
                    result -> {
                    },
                    result -> {
                    }
            );
        }
    }

    /**
     * Posts a requester with no fields set.
     */
    public static void postSiteTrackerByInflow(Context context) {
        synchronized (lock) {
            new SiteTrackerRequester(context).request(
                    result -> { },
                    result -> { }
            );
        }
    }

    public static void logFirebaseWithSiteTracker(Context context, String pageCode) {
        logFirebaseWithSiteTracker(context, pageCode, null, null, (Integer) null);
    }

    public static void logFirebaseWithSiteTracker(Context context, String pageCode, Integer actionType) {
        logFirebaseWithSiteTracker(context, pageCode, null, null, actionType);
    }

    /**
     * Logs pageCode as the analytics event name, then posts it to the site tracker. Calling
     * logEvent while holding lock works because Java monitors are reentrant. actionType is set
     * only when non-null, so otherwise the requester keeps its own default.
     */
    public static void logFirebaseWithSiteTracker(Context context, String pageCode, String actionObjectCode, Long actionObjectId, Integer actionType) {
        synchronized (lock) {
            logEvent(context, pageCode);

            SiteTrackerRequester siteTracker = new SiteTrackerRequester(context);
            siteTracker.setPageCode(pageCode);
            siteTracker.setActionObjectCode(actionObjectCode);
            siteTracker.setActionObjectId(actionObjectId);

            if (actionType != null) {
                siteTracker.setActionType(actionType);
            }

            siteTracker.request(
                    result -> { },
                    result -> { }
            );
        }
    }

    /**
     * Resets the singleton so the next getInstance builds a new one and reruns updateDebugMode.
     */
    public void destroy() {
        instance = null;
        facebookLogger = null;
        useBaiduStats = false;
        analyticsDisabled = false;
    }
}
