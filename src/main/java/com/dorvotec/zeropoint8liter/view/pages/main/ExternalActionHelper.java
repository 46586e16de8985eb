package com.dorvotec.zeropoint8liter.view.pages.main;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.view.common.fragment.GNBFragment;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.DeliveryDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.FollowerListActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.MemberDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.promotion.activity.PromotionActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewCommentActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewWriteActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.HowToUseServiceActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.QnAListActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.WarningBlacklistActivity;
import com.dorvotec.zeropoint8liter.view.pages.trynow.activity.ExchangeRefundActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.WebViewLayerActivity;

public class ExternalActionHelper {

    /**
     * routeToTarget reads this key and passes it to genIntent, but genScheme never writes it, so
     * it is present only in URIs built elsewhere.
     */
    public static final String PARAM_REDIRECT_PAGE = "redirectPage";
    public static final String PARAM_TARGET_PAGE = "targetPage";
    public static final String PARAM_ACTION_ID = "actionId";
    public static final String PARAM_SUB_ACTION_ID = "subActionId";

    /**
     * genIntent compares these values with case-sensitive equals, so "itemdetail" matches nothing
     * and yields the main intent.
     */
    public static final String TARGET_HOW_TO_USE = "HowToUse";
    public static final String TARGET_TRY_LIST = "TryList";
    public static final String TARGET_CAMPAIGN_DETAIL = "CampaignDetail";
    public static final String TARGET_EDITOR_RESULT = "EditorResult";
    public static final String TARGET_ITEM_LIST = "ItemList";
    public static final String TARGET_ITEM_DETAIL = "ItemDetail";
    public static final String TARGET_REVIEW_LIST = "ReviewList";
    public static final String TARGET_REVIEW_DETAIL = "ReviewDetail";
    public static final String TARGET_REVIEW_WRITE = "ReviewWrite";
    public static final String TARGET_BLACK_LIST = "BlackList";
    public static final String TARGET_ASK_LIST = "AskList";
    public static final String TARGET_DELIVERY = "Delivery";
    public static final String TARGET_LINK = "Link";
    public static final String TARGET_MESSAGE = "Message";
    public static final String TARGET_BRAND_MESSAGE = "BrandMessage";
    /**
     * genIntent has no branch for this value; it reaches the final null check and becomes the
     * MainActivity intent.
     */
    public static final String TARGET_MAIN = "Main";
    public static final String TARGET_PROMOTION_DETAIL = "PromotionDetail";
    public static final String TARGET_MEMBER_DETAIL = "MemberDetail";
    public static final String TARGET_MEMBER_FOLLOWER_LIST = "MemberFollowerList";
    public static final String TARGET_REVIEW_COMMENT_LIST = "ReviewCommentList";
    public static final String TARGET_EXCHANGE_REFUND = "ExchangeRefund";
    public static final String TARGET_MY_PAGE = "MyPage";


    /**
     * The title is always the app name and contentText is the body; the target and ids travel only
     * inside the URI, not as extras.
     */
    public static void sendNotification(Context context, String targetPage, String actionId, String subActionId, String contentText) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(genScheme(targetPage, actionId, subActionId));
        // With SINGLE_TOP, an existing top instance of the resolved activity gets onNewIntent
        // instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // The long millisecond clock is truncated to its low 32 bits, so this may be negative. It
        // serves as both the PendingIntent request code and the notification id. Calls in
        // different milliseconds therefore post separate notifications instead of replacing one
        // another, and each PendingIntent keeps its own URI.
        int requestID = (int) System.currentTimeMillis();
        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestID, intent, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);

        // From Lollipop on, the status-bar icon is ic_stat_ic_launcher and the decoded logo bitmap
        // is shown large; older versions use the logo as the small icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo))
                    .setSmallIcon(R.drawable.ic_stat_ic_launcher);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.app_logo);
        }
        // Auto-cancel removes the notification when tapped, and the system default notification
        // sound plays when it is posted.
        notificationBuilder.setContentTitle(context.getString(R.string.app_name))
                .setContentText(contentText)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(requestID, notificationBuilder.build());
    }

    public static Uri genScheme(String targetPage, String actionId, String subActionId) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("push");
        urlBuilder.append("://");
        urlBuilder.append("dorvotec");
        urlBuilder.append("?");
        urlBuilder.append(PARAM_TARGET_PAGE);
        urlBuilder.append("=");
        urlBuilder.append(Uri.encode(targetPage));

        if (actionId != null && !actionId.isEmpty()) {
            urlBuilder.append("&");
            urlBuilder.append(PARAM_ACTION_ID);
            urlBuilder.append("=");
            urlBuilder.append(Uri.encode(actionId));
        }

        if (subActionId != null && !subActionId.isEmpty()) {
            urlBuilder.append("&");
            urlBuilder.append(PARAM_SUB_ACTION_ID);
            urlBuilder.append("=");
            urlBuilder.append(Uri.encode(subActionId));
        }

        return Uri.parse(urlBuilder.toString());
    }

    /**
     * Tests targetPage against each TARGET_ constant in turn. Branches that need an id leave
     * resultIntent null when it is empty, and the final check turns null into the main intent, so
     * the method never returns null. Ids are parsed with Long.valueOf or Integer.valueOf, so a
     * non-numeric id throws NumberFormatException to the caller.
     */
    public static Intent genIntent(Context context, String targetPage, String actionIdStr, String subActionIdStr, String redirectPage) {

        Intent resultIntent = null;
        Context appContext = context.getApplicationContext();

        // A null or empty target returns the main intent at once, before any branch is tested.
        if (TextUtils.isEmpty(targetPage)) {
            return getMainIntent(appContext);
        }

        if (TARGET_HOW_TO_USE.equals(targetPage)) {
            resultIntent = new Intent(appContext, HowToUseServiceActivity.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (TARGET_TRY_LIST.equals(targetPage)) {
            resultIntent = new Intent(appContext, HomeActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity in the task and removes
            // the activities above it; the extra selects the TRY menu there.
            resultIntent.putExtra("EXTRA_MOVE_TO_MENU", GNBFragment.Menu.TRY);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (TARGET_CAMPAIGN_DETAIL.equals(targetPage)) {

            // Without an id, no campaign can be shown, so this branch falls back to the main
            // intent.
            if (TextUtils.isEmpty(actionIdStr)) {
                resultIntent = getMainIntent(appContext);
            } else if (!TextUtils.isEmpty(redirectPage) && redirectPage.equals(TARGET_ITEM_DETAIL)) {
                resultIntent = TryDetailActivity.newIntent(appContext, Long.valueOf(actionIdStr), true, null);
            } else {
                resultIntent = TryDetailActivity.newIntent(appContext, Long.valueOf(actionIdStr));
            }
        } else if (TARGET_EDITOR_RESULT.equals(targetPage)) {
            if (TextUtils.isEmpty(actionIdStr)) {
                resultIntent = getMainIntent(appContext);
            } else {
                resultIntent = TryDetailActivity.newIntent(appContext, Long.valueOf(actionIdStr), true);
            }
        } else if (TARGET_ITEM_LIST.equals(targetPage)) {
            resultIntent = new Intent(appContext, HomeActivity.class);
            resultIntent.putExtra("EXTRA_MOVE_TO_MENU", GNBFragment.Menu.TRY);
            // ItemList opens the same TRY menu as TryList, plus the TAB_BUY_LIST tab.
            resultIntent.putExtra("EXTRA_MOVE_TO_TAB", HomeActivity.TAB_BUY_LIST);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (TARGET_ITEM_DETAIL.equals(targetPage)) {

            // Either id is enough here, and the missing one is passed as null. For example, an
            // empty actionId with subActionId "7" gives ItemDetailActivity.newIntent(ctx, null,
            // 7L).
            if (TextUtils.isEmpty(actionIdStr) && TextUtils.isEmpty(subActionIdStr)) {
                resultIntent = getMainIntent(appContext);
            } else {
                Long actionId = TextUtils.isEmpty(actionIdStr) ? null : Long.valueOf(actionIdStr);
                Long subActionId = TextUtils.isEmpty(subActionIdStr) ? null : Long.valueOf(subActionIdStr);
                resultIntent = ItemDetailActivity.newIntent(appContext, actionId, subActionId);
            }
        } else if (TARGET_REVIEW_LIST.equals(targetPage)) {
            resultIntent = new Intent(appContext, HomeActivity.class);
            resultIntent.putExtra("EXTRA_MOVE_TO_MENU", GNBFragment.Menu.REVIEW);
            if (actionIdStr != null && !actionIdStr.isEmpty()) {
                // The review-list id is forwarded as the raw string, without parsing.
                resultIntent.putExtra("EXTRA_ACTION_ID", actionIdStr);
            }
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (TARGET_REVIEW_DETAIL.equals(targetPage)) {
            // Here and in the other branches below that call newIntent only under a non-empty
            // check, an empty id leaves resultIntent null, which becomes the main intent at the
            // end.
            if (!TextUtils.isEmpty(actionIdStr)) {
                resultIntent = ReviewDetailActivity.newIntent(appContext, Long.valueOf(actionIdStr));
            }

        } else if (TARGET_REVIEW_WRITE.equals(targetPage)) {
            if (!TextUtils.isEmpty(actionIdStr)) {
                resultIntent = ReviewWriteActivity.newIntent(appContext, ApiEnums.ReviewWriteType.TRY_APPLY, Long.valueOf(actionIdStr));
            }
        } else if (TARGET_BLACK_LIST.equals(targetPage)) {
            resultIntent = new Intent(appContext, WarningBlacklistActivity.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (TARGET_ASK_LIST.equals(targetPage)) {

            resultIntent = new Intent(appContext, QnAListActivity.class);
            // This extra is set even when actionIdStr is null, and QnAListActivity opens
            // regardless; there is no fallback to main.
            resultIntent.putExtra("EXTRA_EXPAND_ID", actionIdStr);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (TARGET_DELIVERY.equals(targetPage)) {

            resultIntent = new Intent(appContext, DeliveryDetailActivity.class);
            // Both delivery values pass through as unparsed strings, and either may be null.
            resultIntent.putExtra("EXTRA_SHIP_CODE", actionIdStr);
            resultIntent.putExtra("EXTRA_COMPANY_ID", subActionIdStr);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (TARGET_LINK.equals(targetPage)) {

            // An empty link opens the MESSAGE menu on tab 0, the same destination as
            // TARGET_MESSAGE.
            if (TextUtils.isEmpty(actionIdStr)) {
                resultIntent = new Intent(appContext, HomeActivity.class);
                resultIntent.putExtra("EXTRA_MOVE_TO_MENU", GNBFragment.Menu.MESSAGE);
                resultIntent.putExtra("EXTRA_MOVE_TO_TAB", 0);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {

                // URLUtil.isValidUrl accepts schemes such as http, https, file and content, which
                // open in the in-app web view titled with the notice string. Anything else, such
                // as a custom-scheme link, goes to the system.
                if (URLUtil.isValidUrl(actionIdStr)) {
                    resultIntent = new Intent(appContext, WebViewLayerActivity.class);
                    resultIntent.putExtra("EXTRA_TITLE", appContext.getString(R.string.notice));
                    resultIntent.putExtra("EXTRA_URL", actionIdStr);
                    resultIntent.putExtra("EXTRA_USE_BACK", true);
                } else {
                    // This intent has no component and no flags, so the system picks whichever app
                    // handles the URI.
                    resultIntent = new Intent(Intent.ACTION_VIEW);
                    resultIntent.setData(Uri.parse(actionIdStr));
                }
            }
        } else if (TARGET_MESSAGE.equals(targetPage)) {
            resultIntent = new Intent(appContext, HomeActivity.class);
            resultIntent.putExtra("EXTRA_MOVE_TO_MENU", GNBFragment.Menu.MESSAGE);
            resultIntent.putExtra("EXTRA_MOVE_TO_TAB", 0);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (TARGET_BRAND_MESSAGE.equals(targetPage)) {
            resultIntent = new Intent(appContext, HomeActivity.class);
            resultIntent.putExtra("EXTRA_MOVE_TO_MENU", GNBFragment.Menu.MESSAGE);
            // BrandMessage differs from Message only in selecting tab 1 instead of tab 0.
            resultIntent.putExtra("EXTRA_MOVE_TO_TAB", 1);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (TARGET_PROMOTION_DETAIL.equals(targetPage)) {
            resultIntent = new Intent(appContext, PromotionActivity.class);
            if (actionIdStr != null && !actionIdStr.isEmpty()) {
                // Unlike the other ids, this one is parsed as an Integer. Without an id,
                // PromotionActivity opens with no EXTRA_PROMOTION_ID.
                resultIntent.putExtra("EXTRA_PROMOTION_ID", Integer.valueOf(actionIdStr));
            }
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (TARGET_MEMBER_DETAIL.equals(targetPage)) {
            if (!TextUtils.isEmpty(actionIdStr)) {
                resultIntent = MemberDetailActivity.newIntent(appContext, Long.valueOf(actionIdStr));
            }
        }  else if (TARGET_MEMBER_FOLLOWER_LIST.equals(targetPage)) {
            if (!TextUtils.isEmpty(actionIdStr)) {
                resultIntent = FollowerListActivity.newIntent(appContext, Long.valueOf(actionIdStr));
            }
        } else if (TARGET_REVIEW_COMMENT_LIST.equals(targetPage)) {
            if (!TextUtils.isEmpty(actionIdStr)) {
                resultIntent = ReviewCommentActivity.newIntent(appContext, Long.valueOf(actionIdStr), null);
            }
        } else if (TARGET_EXCHANGE_REFUND.equals(targetPage)) {
            if (!TextUtils.isEmpty(actionIdStr)) {
                resultIntent = new Intent(appContext, ExchangeRefundActivity.class);
                // The order-detail id is stored as a Long extra, and only when present; otherwise
                // the main intent is used.
                resultIntent.putExtra("EXTRA_ORDER_DETAIL_ID", Long.valueOf(actionIdStr));
            }
        } else if (TARGET_MY_PAGE.equals(targetPage)) {
            resultIntent = new Intent(appContext, HomeActivity.class);
            resultIntent.putExtra("EXTRA_MOVE_TO_MENU", GNBFragment.Menu.MYPAGE);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        if (resultIntent == null) {
            resultIntent = getMainIntent(appContext);
        }

        return resultIntent;
    }

    /**
     * SINGLE_TOP with BROUGHT_TO_FRONT is the same flag pair that sendNotification puts on its
     * view intent.
     */
    private static Intent getMainIntent(Context appContext) {
        Intent resultIntent = new Intent(appContext, MainActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        return resultIntent;
    }

    /**
     * Converts the raw code with ApiEnums.MessageCode.getEnum and delegates. A null enum result is
     * handled by the overload below, which treats it as NONE.
     */
    public static String messageCodeToTargetPage(String messageCode) {

        ApiEnums.MessageCode code = ApiEnums.MessageCode.getEnum(messageCode);

        return messageCodeToTargetPage(code);
    }

    public static String messageCodeToTargetPage(ApiEnums.MessageCode code) {
        String targetPage;

        // Switching on a null enum would throw NullPointerException, so null is replaced by NONE.
        // NONE has no case and lands in default, giving TARGET_MAIN.
        switch (code == null ? ApiEnums.MessageCode.NONE : code) {
            case SIGNUP:
                targetPage = TARGET_HOW_TO_USE;
                break;
            case EDITOR:
                targetPage = TARGET_EDITOR_RESULT;
                break;
            case BRANDTRY:
                targetPage = TARGET_CAMPAIGN_DETAIL;
                break;
            case NOTREVIEW:
            case NOTCOMPREVIEW:
                targetPage = TARGET_REVIEW_WRITE;
                break;
            case VIOLREVIEW:
            case SETBLACK:
            case RELBLACK:
                targetPage = TARGET_BLACK_LIST;
                break;
            case ASK:
                targetPage = TARGET_ASK_LIST;
                break;
            // DELIVERY codes map to the My Page menu, not to TARGET_DELIVERY.
            case DELIVERY:
                targetPage = TARGET_MY_PAGE;
                break;
            case BRANDITEM:
                targetPage = TARGET_ITEM_DETAIL;
                break;
            case ETC:
                targetPage = TARGET_LINK;
                break;
            case PROMOTION:
                targetPage = TARGET_PROMOTION_DETAIL;
                break;
            case REVIEW_LIKE:
            case FOLLOWING_EDITOR_REVIEW_WRITE:
                targetPage = TARGET_REVIEW_DETAIL;
                break;
            case REVIEW_COMMENT:
            case REVIEW_REPLY:
                targetPage = TARGET_REVIEW_COMMENT_LIST;
                break;
            case EXCHANGE_REFUND:
                targetPage = TARGET_EXCHANGE_REFUND;
                break;
            case FOLLOWER:
                targetPage = TARGET_MEMBER_FOLLOWER_LIST;
                break;
            case INVITE_JOIN:
                targetPage = TARGET_MEMBER_DETAIL;
                break;
            // Covers NONE and every code not listed above.
            default:
                targetPage = TARGET_MAIN;
        }
        return targetPage;
    }
}
