/*
 * Starts a share of review content to one of several messaging and social apps, or copies the link
 * to the clipboard. The share overloads check their arguments, turn an int code into an SnsCode
 * through toSnsCode, pick the matching per-app entry from a ShareUrl, and hand it to that app's
 * method. Most app methods first check that the app's package is installed. If it is, they launch
 * an Intent or call the app's SDK. If not, they show a "not installed" toast and return false. The
 * helpers at the end read per-app data out of ShareUrl, adjust image URLs and check installation
 * before a share starts.
 */
package com.dorvotec.zeropoint8liter.view.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.text.TextUtils;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.model.snslinker.wechat.WeChatLinker;
import com.dorvotec.zeropoint8liter.model.snslinker.weibo.WeiboLinker;
import com.dorvotec.zeropoint8liter.model.util.FileUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums.SnsCode;
import com.dorvotec.zeropoint8liter.network.model.ReviewShareInfo;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl;
import com.dorvotec.zeropoint8liter.view.widget.ToastEx;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.kakao.kakaolink.v2.KakaoLinkResponse;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.message.template.ButtonObject;
import com.kakao.message.template.ContentObject;
import com.kakao.message.template.FeedTemplate;
import com.kakao.message.template.LinkObject;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ShareUtil {

    /**
     * Integer app codes accepted by the int-based share overloads; toSnsCode maps each one to its
     * SnsCode, and any other int maps to SnsCode.URL, which makes share copy the link to the
     * clipboard.
     */
    public static final int KAKAOTALK = 1;
    public static final int LINE = 2;
    public static final int TWITTER = 4;
    public static final int WHATSAPP = 5;
    public static final int FACEBOOK = 6;
    public static final int SMS = 7;
    public static final int WEIBO = 8;
    public static final int WECHAT = 9;
    public static final int WECHATM = 10;
    public static final int QQ = 11;

    /**
     * 카카오톡
     * 설치되지 않은 경우 안내 토스트 표시
     */
    public static boolean kakaoTalk(Context context, String description, String shareUrl, String imageUrl, String targetPage, String actionId, String subActionId, Long messageId) {
        // A null context returns false before anything is built, so no toast is shown either.
        if (context == null) {
            return false;
        }

        boolean success = false;

        // The Kakao link can only be sent when the KakaoTalk package is on the device; otherwise
        // the else branch shows the not-installed toast.
        boolean isInstalled = CommonUtil.isInstalled(context, "com.kakao.talk");

        if (isInstalled) {

            try {

                // Builds the query-style execution parameters that the in-app button passes back
                // when the link is opened. For example, targetPage "review", actionId "12", no
                // subActionId and messageId 5 for member 7 give
                // "targetPage=review&actionId=12&messageId=5&ownerMemberId=7".
                StringBuffer sb = new StringBuffer("targetPage");
                sb.append("=").append(targetPage);

                sb.append("&");
                sb.append("actionId").append("=").append(actionId);
                if(!TextUtils.isEmpty(subActionId)){
                    sb.append("&");
                    sb.append("subActionId").append("=").append(subActionId);
                }
                // The message id and the owner member id are only added as a pair; without a
                // message id, the member id is never sent.
                if(messageId!=null) {
                    sb.append("&");
                    sb.append("messageId").append("=").append(messageId);
                    String ownerMemberId = String.valueOf(MemberManager.getInstance(context).getMemberId());
                    if (!TextUtils.isEmpty(ownerMemberId)) {
                        sb.append("&");
                        sb.append("ownerMemberId").append("=").append(ownerMemberId);
                    }
                }

                String executionParams = sb.toString();
                // The feed has an empty title, the optional image and a link to shareUrl, plus two
                // buttons: one opens shareUrl on the web and one opens the app with the execution
                // parameters. Every null or empty string is replaced by "" before it reaches the
                // builders.
                FeedTemplate params = FeedTemplate.newBuilder(ContentObject.newBuilder("", TextUtils.isEmpty(imageUrl) == true ? "" : imageUrl,
                                LinkObject.newBuilder().setWebUrl(TextUtils.isEmpty(shareUrl) == true ? "" : shareUrl)
                                        .setMobileWebUrl(TextUtils.isEmpty(shareUrl) == true ? "" : shareUrl).build())
                                .setDescrption(TextUtils.isEmpty(description) == true ? "" : description)
                                .build())
                        .addButton(new ButtonObject(context.getString(R.string.review_share_overlay_view_web), LinkObject.newBuilder()
                                .setWebUrl(TextUtils.isEmpty(shareUrl) == true ? "" : shareUrl)
                                .setMobileWebUrl(TextUtils.isEmpty(shareUrl) == true ? "" : shareUrl)
                                .build()))
                        .addButton(new ButtonObject(context.getString(R.string.review_share_overlay_view_app), LinkObject.newBuilder()
                                .setAndroidExecutionParams(TextUtils.isEmpty(executionParams) == true ? "" : executionParams)
                                .setIosExecutionParams(TextUtils.isEmpty(executionParams) == true ? "" : executionParams)
                                .build()))
                        .build();

                // sendDefault reports its outcome asynchronously, and both callbacks are empty, so
                // the delivery result never reaches the caller.
                KakaoLinkService.getInstance().sendDefault(context, params, new ResponseCallback<KakaoLinkResponse>() {
                    @Override
                    public void onFailure(ErrorResult errorResult) {
                        // 실패
                    }

                    @Override
                    public void onSuccess(KakaoLinkResponse result) {
                        // 성공
                    }
                });

                // True here means only that the send request was issued without an exception, not
                // that the message was delivered.
                success = true;
            } catch (Exception ignored) {
                // Any exception while building or sending leaves success false, so the caller sees
                // the share as not done.
                ignored.printStackTrace();
            }
        } else {

            ToastEx.show(context, String.format(context.getString(R.string.sns_not_installed), context.getString(R.string.msg_appname_kakaotalk)));

        }

        return success;
    }

    /**
     * 라인
     * 설치되지 않은 경우 안내 토스트 표시
     */
    public static boolean line(Context context, String description, String shareUrl) {
        boolean success = false;

        boolean isInstalled = CommonUtil.isInstalled(context, "jp.naver.line.android");


        if (isInstalled) {
            // String concatenation turns a null description or URL into the literal text "null"
            // inside the message.
            String text = description + "\n" + shareUrl;

            String url = "";
            try {
                url = URLEncoder.encode(text, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("line://msg/text/" + url));
            // NEW_TASK lets this start from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            success = true;
        } else {

            ToastEx.show(context, String.format(context.getString(R.string.sns_not_installed), context.getString(R.string.msg_appname_line)));

        }

        return success;

    }


    /**
     * 트위터 공유 문구
     * 설명, URL, 그리고 140자를 넘지 않는 범위에서 해시태그 최대 4개
     */
    private static String buildTweetText(String description, String shareUrl, ArrayList<String> tags) {
        // Joins the description and the URL with the line separator, then appends hashtags while
        // the text stays within 140 characters.
        final String KONLINEEDIT = System.getProperty("line.separator");
        StringBuilder sb = new StringBuilder();

        if (TextUtils.isEmpty(description) == false) {
            sb.append(description);
        }

        if (TextUtils.isEmpty(shareUrl) == false) {
            sb.append(KONLINEEDIT).append(shareUrl);
        }

        String originText = sb.toString();

        // Text that is already 140 characters or longer is returned without any tags.
        if (originText.length() >= 140) {
            return originText;
        }

        if (tags != null && tags.isEmpty() == false) {
            // The first tag goes on a new line and later tags follow a no-break space. The loop
            // stops at the first tag that would push the length past 140, so later tags that might
            // fit are not tried.
            for (int i = 0; i < tags.size(); i++) {
                String hashTag = null;
                if (i == 0) {
                    hashTag = originText + KONLINEEDIT + tags.get(i);
                } else {
                    hashTag = originText + "\u00A0" + tags.get(i);
                }

                if (hashTag.length() <= 140) {
                    // The tag at index 3 is taken and then the loop ends, which caps the text at
                    // four tags. For example, 100 characters of text with six-character tags and a
                    // one-character separator reach 107, 114, 121 and 128, and the fifth tag is
                    // never tried.
                    if (i > 2) {
                        originText = hashTag;
                        break;
                    }

                    originText = hashTag;
                } else {
                    break;
                }

            }
        }

        return originText;

    }

    /**
     * 트위터
     * 설치되지 않은 경우 안내 토스트 표시
     */
    public static boolean twitter(final Context context, final String description, final String shareUrl, String imageUrl, final ArrayList<String> tags) {

        boolean success = false;

        boolean isInstalled = CommonUtil.isInstalled(context, "com.twitter.android");

        if (isInstalled) {

            // The image download is asynchronous, so the Twitter intent is only built and started
            // once Glide delivers the file.
            ImageWrapper.downloadOnly(context, imageUrl, new SimpleTarget<File>() {
                @Override
                public void onResourceReady(final File file, GlideAnimation<? super File> glideAnimation) {

                    // The cached file is copied into the app's external files directory under its
                    // own name with "png" appended, and that copy is the one attached.
                    String fileName = file.getName() + "png";
                    File saveFile = FileUtil.saveImageFileToExternalFilesDir(context, fileName, file);

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setPackage("com.twitter.android");
                    String tweetText = buildTweetText(description, shareUrl, tags);
                    intent.putExtra(Intent.EXTRA_TEXT, tweetText);
                    intent.setType("text/plain");

                    if (file != null) {
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(saveFile));
                        intent.setType("image/*");
                    }
                    // Lets Twitter read the attached file URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    context.startActivity(intent);
                }
            });
            // Returns true as soon as the download is requested, before the image arrives or the
            // intent is started.
            success = true;
        } else {
            ToastEx.show(context, String.format(context.getString(R.string.sns_not_installed), context.getString(R.string.msg_appname_twitter)));
        }

        return success;
    }

    /**
     * 왓츠앱
     * 설치되지 않은 경우 안내 토스트 표시
     */
    public static boolean whatsApp(final Context context, String description, String shareUrl, final File image) {

        boolean success = false;

        final boolean isInstalled = CommonUtil.isInstalled(context, "com.whatsapp");

        if (isInstalled) {

            // Sends only the text, description and URL on separate lines, straight to the WhatsApp
            // package.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setPackage("com.whatsapp");
            sendIntent.setType("text/plain");

            String shareMsg = description + "\n" + shareUrl;

            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
            // There is no NEW_TASK flag here, so this expects the context to be an Activity, as
            // the share dispatcher passes.
            context.startActivity(sendIntent);
            success = true;
        } else {
            ToastEx.show(context, String.format(context.getString(R.string.sns_not_installed), context.getString(R.string.msg_appname_whatsapp)));
        }

        return success;
    }

    /**
     * 위챗
     * 설치 페이지 X
     */
    public static boolean wechat(Activity activity, String title, String description, String shareUrl, String imageUrl) {
        boolean success = false;
        boolean isInstalled = CommonUtil.isInstalled(activity, "com.tencent.mm");
        if (isInstalled) {
            // Hands the content to WeChatLinker; the four trailing arguments are always null from
            // here, and true means only that the call was made.
            WeChatLinker.getInstance(activity).shareToChat(
                    activity,
                    title,
                    description,
                    shareUrl,
                    imageUrl,
                    null,
                    null,
                    null,
                    null);
            success = true;
        } else {
            ToastEx.show(activity, String.format(activity.getString(R.string.sns_not_installed), activity.getString(R.string.we_chat)));
        }
        return success;
    }

    /**
     * 모먼트
     * 설치 페이지 X
     */
    public static boolean wechatMoment(Activity activity, String title, String description, String shareUrl, String imageUrl) {
        boolean success = false;
        boolean isInstalled = CommonUtil.isInstalled(activity, "com.tencent.mm");
        if (isInstalled) {
            // Same as wechat but posts to Moments through shareToMoment.
            WeChatLinker.getInstance(activity).shareToMoment(
                    activity,
                    title,
                    description,
                    shareUrl,
                    imageUrl,
                    null,
                    null,
                    null,
                    null);
            success = true;
        } else {
            ToastEx.show(activity, String.format(activity.getString(R.string.sns_not_installed), activity.getString(R.string.we_chat)));
        }
        return success;
    }

    /**
     * sms
     */
    public static boolean sms(Context context, String description, String shareUrl) {

        boolean isSuccess = false;

        Intent sendIntent = null;
        // API 19 and above can ask which app is the default SMS app, so the text is sent with
        // ACTION_SEND.
        if (Build.VERSION.SDK_INT >= 19) { // At least KitKat
            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);
            sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");

            String shareMsg = description + "\n" + shareUrl;
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);

            // With no default SMS app, the package stays unset and any app that handles
            // ACTION_SEND text/plain may receive it.
            if (defaultSmsPackageName != null) // Can be null in case that there is no default, then the user would be able to choose
            // any app that support this intent.
            {
                sendIntent.setPackage(defaultSmsPackageName);
            }
        } else// Older versions: open the sms: URI with the message body
        {
            // Before API 19, the sms: URI opens the messaging app and the text travels in the
            // sms_body extra.
            sendIntent = new Intent(Intent.ACTION_VIEW);

            sendIntent.setData(Uri.parse("sms:"));

            String shareMsg = description + "\n" + shareUrl;
            sendIntent.putExtra("sms_body", shareMsg);
        }

        // startActivity can throw, for example when no app handles the intent, and that is
        // reported as false instead of crashing.
        try {
            context.startActivity(sendIntent);
            isSuccess = true;
        } catch (Exception ignored) {
            isSuccess = false;
        }

        return isSuccess;
    }

    /**
     * 페이스북
     * URL과 첫 번째 해시태그만 공유
     */

    public static ShareLinkContent genFacebookShareLinkContent(String title, String description, String shareUrl, String imageUrl, ArrayList<String> tags) {

        // Only the content URL and the first hashtag are put into the link content; title,
        // description and imageUrl are not passed to the builder.
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();

        if (TextUtils.isEmpty(shareUrl) == false) {
            builder.setContentUrl(Uri.parse(shareUrl));
        }

        String tag = null;
        if (tags != null && tags.isEmpty() == false) {
            tag = tags.get(0);
        }

        // An empty first tag adds no hashtag.
        if (TextUtils.isEmpty(tag) == false) {
            ShareHashtag hashtag = new ShareHashtag.Builder().setHashtag(tag).build();
            builder.setShareHashtag(hashtag);
        }

        return builder.build();
    }

    public static boolean facebook(Activity activity, String title, String description, String shareUrl, String imageUrl, ArrayList<String> tags) {

        boolean success = false;

        // canShow checks whether the Facebook share dialog can present link content; when it
        // can't, the not-installed toast is shown.
        if (ShareDialog.canShow(ShareLinkContent.class)) {

            ShareDialog dialog = new ShareDialog(activity);
            dialog.show(genFacebookShareLinkContent(title, description, shareUrl, imageUrl, tags));

            success = true;
        } else {
            ToastEx.show(activity, String.format(activity.getString(R.string.sns_not_installed), activity.getString(R.string.facebook)));
        }

        return success;
    }

    /**
     * Same as the overload above, but the outcome of the dialog is reported to callback. The
     * callback only fires if the calling Activity forwards its onActivityResult to manager.
     */
    public static boolean facebook(Activity activity, String title, String description, String shareUrl, String imageUrl, ArrayList<String> tags, CallbackManager manager, FacebookCallback<Sharer.Result> callback) {

        boolean success = false;

        if (ShareDialog.canShow(ShareLinkContent.class)) {

            ShareDialog dialog = new ShareDialog(activity);
            dialog.registerCallback(manager, callback);
            dialog.show(genFacebookShareLinkContent(title, description, shareUrl, imageUrl, tags));

            success = true;
        } else {
            ToastEx.show(activity, String.format(activity.getString(R.string.sns_not_installed), activity.getString(R.string.facebook)));
        }

        return success;
    }

    /**
     * Weibo
     */
    public static boolean weibo(Activity activity, String title, String description, String shareUrl, String imageUrl, ArrayList<String> tags) {
        // Returns true without any installation check; what happens when Weibo is missing is up to
        // WeiboLinker.postFeed.
        boolean isSuccess = true;

        // WeiboLinker is obtained with the application context, while the Activity itself is
        // passed to postFeed.
        WeiboLinker.getInstance(activity.getApplicationContext()).postFeed(activity, title, description, shareUrl, imageUrl, null, null, null, null);

        return isSuccess;
    }


    /**
     * QQ
     * 설치 페이지 X
     */
    public static boolean qq(final Context context, String title, String description, String shareUrl) {

        boolean success = false;

        boolean isInstalled = CommonUtil.isInstalled(context, "com.tencent.mobileqq");

        if (isInstalled) {
            // Joins the non-empty title, description and URL with the line separator, putting a
            // separator only between parts. For example, a title and a URL with no description
            // give "title" + separator + "url".
            String shareMsg = "";

            if (title != null && title.length() > 0) {
                shareMsg += title;
            }

            if (description != null && description.length() > 0) {

                if (shareMsg != null && shareMsg.length() > 0) {
                    // Formatting the separator with "%1s" only sets a minimum width of one, so the
                    // separator comes out unchanged.
                    shareMsg += String.format("%1s", System.getProperty("line.separator"));
                }

                shareMsg += description;
            }

            if (shareUrl != null && shareUrl.length() > 0) {
                if (shareMsg != null && shareMsg.length() > 0) {
                    shareMsg += String.format("%1s", System.getProperty("line.separator"));
                }

                shareMsg += shareUrl;
            }

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareMsg);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The explicit component sends the intent straight to QQ's JumpActivity rather than
            // through a chooser.
            intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
            context.startActivity(intent);
            success = true;
        } else {
            ToastEx.show(context, String.format(context.getString(R.string.sns_not_installed), context.getString(R.string.tencent_app_qq)));
        }

        return success;
    }

    public static boolean share(Activity activity, int sns, ShareUrl shareUrl, String targetPage, String actionId) {
        // Shares with no subActionId.
        return share(activity, sns, shareUrl, targetPage, actionId, null);
    }

    public static boolean share(Activity activity, int sns, ShareUrl shareUrl, String targetPage, String actionId, String subActionId) {
        // Turns the int code into an SnsCode first, so any unknown int falls through to the
        // clipboard copy.
        return share(activity, toSnsCode(sns), shareUrl, targetPage, actionId, subActionId);
    }

    public static boolean share(Activity activity, SnsCode sns, ShareUrl shareUrl, String targetPage, String actionId) {
        return share(activity, sns, shareUrl, targetPage, actionId, null);
    }

    public static boolean share(Activity activity, SnsCode sns, ShareUrl shareUrl, String targetPage, String actionId, String subActionId) {
        // A null Activity, app code or ShareUrl returns false without a toast.
        if (activity == null || sns == null || shareUrl == null) {
            return false;
        }
        boolean result = false;
        // Each case uses the ShareUrl entry for that app, and a missing entry leaves result false.
        // Only KakaoTalk uses targetPage, actionId, subActionId and the entry's message id.
        switch (sns) {
            case FACEBOOK:
                if (shareUrl != null && shareUrl.getFacebook() != null) {
                    // Twitter, Facebook and Weibo take hashtags from the ShareUrl-wide tag list,
                    // not from the per-app entry.
                    result = facebook(activity, shareUrl.getFacebook().getTitle(), shareUrl.getFacebook().getDescription(), shareUrl.getFacebook().getUrl(), shareUrl.getFacebook().getImageUrl(), shareUrl.getTags());
                }
                break;
            case QQ:
                if (shareUrl != null && shareUrl.getQq() != null) {
                    result = qq(activity, shareUrl.getQq().getTitle(), shareUrl.getQq().getDescription(), shareUrl.getQq().getUrl());
                }
                break;
            case KAKAOTALK:
                if (shareUrl != null && shareUrl.getKakotalk() != null) {
                    result = kakaoTalk(activity, shareUrl.getKakotalk().getDescription(), shareUrl.getKakotalk().getUrl(), shareUrl.getKakotalk().getImageUrl(), targetPage, actionId, subActionId, shareUrl.getKakotalk().getMessageId());
                }
                break;
            case LINE:
                if (shareUrl != null && shareUrl.getLine() != null) {
                    result = line(activity, shareUrl.getLine().getDescription(), shareUrl.getLine().getUrl());
                }
                break;
            case TWITTER:
                if (shareUrl != null && shareUrl.getTwitter() != null) {
                    result = twitter(activity, shareUrl.getTwitter().getDescription(), shareUrl.getTwitter().getUrl(), shareUrl.getTwitter().getImageUrl(), shareUrl.getTags());
                }
                break;
            case WHATSAPP:
                if (shareUrl != null && shareUrl.getWhatsApp() != null) {
                    // WhatsApp is always given a null image, so only text is sent.
                    result = whatsApp(activity, shareUrl.getWhatsApp().getDescription(), shareUrl.getWhatsApp().getUrl(), null);
                }
                break;
            case SMS:
                if (shareUrl != null && shareUrl.getSms() != null) {
                    result = sms(activity, shareUrl.getSms().getDescription(), shareUrl.getSms().getUrl());
                }
                break;
            case WECHAT:
                if (shareUrl != null && shareUrl.getWechat() != null) {
                    result = wechat(activity, shareUrl.getWechat().getTitle(), shareUrl.getWechat().getDescription(), shareUrl.getWechat().getUrl(), shareUrl.getWechat().getImageUrl());
                }
                break;
            case WECHATMOMENT:
                if (shareUrl != null && shareUrl.getWechatMoment() != null) {
                    result = wechatMoment(activity, shareUrl.getWechatMoment().getTitle(), shareUrl.getWechatMoment().getDescription(), shareUrl.getWechatMoment().getUrl(), shareUrl.getWechatMoment().getImageUrl());
                }
                break;
            case WEIBO:
                if (shareUrl != null && shareUrl.getWeibo() != null) {
                    result = weibo(activity, shareUrl.getWeibo().getTitle(), shareUrl.getWeibo().getDescription(), shareUrl.getWeibo().getUrl(), shareUrl.getWeibo().getImageUrl(), shareUrl.getTags());
                }
                break;
            // URL and every code without its own case, such as INSTAGRAM, copy the plain URL to
            // the clipboard and show a success toast instead of launching an app.
            case URL:
            default:
                if (shareUrl != null && shareUrl.getUrl() != null) {
                    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("TAG", shareUrl.getUrl().getUrl()));
                    ToastEx.show(activity, R.string.review_share_result_ok);
                    result = true;
                }
                break;
        }
        return result;
    }

    /**
     * Reverse of the int constants at the top; WECHATM maps to SnsCode.WECHATMOMENT, and any value
     * without a constant becomes SnsCode.URL.
     */
    public static SnsCode toSnsCode(int code) {
        switch (code) {
            case KAKAOTALK:
                return SnsCode.KAKAOTALK;
            case LINE:
                return SnsCode.LINE;
            case TWITTER:
                return SnsCode.TWITTER;
            case WHATSAPP:
                return SnsCode.WHATSAPP;
            case FACEBOOK:
                return SnsCode.FACEBOOK;
            case SMS:
                return SnsCode.SMS;
            case WEIBO:
                return SnsCode.WEIBO;
            case WECHAT:
                return SnsCode.WECHAT;
            case WECHATM:
                return SnsCode.WECHATMOMENT;
            case QQ:
                return SnsCode.QQ;
            default:
                return SnsCode.URL;
        }
    }

    /**
     * Appends a size suffix to the image URL in place: "1920" for Facebook and KakaoTalk, "640"
     * for all others. A call on an already converted object appends a second suffix, so each
     * ReviewShareInfo should pass through here once. A null share, null app code or empty image
     * URL leaves the object unchanged.
     */
    public static void convertSnsImageSize(ReviewShareInfo share, SnsCode sns) {
        if (share != null
                && sns != null
                && TextUtils.isEmpty(share.getImageUrl()) == false) {

            switch (sns) {
                case FACEBOOK:
                case KAKAOTALK:
                    share.setImageUrl(share.getImageUrl() + "1920");
                    break;
                default:
                    share.setImageUrl(share.getImageUrl() + "640");
                    break;
            }
        }
    }

    /**
     * Returns the message id from the ShareUrl entry for the given app, or null when shareUrl or
     * that entry is null. A non-null shareUrl with a null sns makes the switch throw a
     * NullPointerException.
     */
    public static Long getShareMessageId(ShareUrl shareUrl, SnsCode sns) {
        Long result = null;
        if (shareUrl != null) {
            switch (sns) {
                case QQ:
                    if (shareUrl != null && shareUrl.getQq() != null) {
                        result = shareUrl.getQq().getMessageId();
                    }
                    break;
                case KAKAOTALK:
                    if (shareUrl != null && shareUrl.getKakotalk() != null) {
                        result = shareUrl.getKakotalk().getMessageId();
                    }
                    break;
                case LINE:
                    if (shareUrl != null && shareUrl.getLine() != null) {
                        result = shareUrl.getLine().getMessageId();
                    }
                    break;
                case TWITTER:
                    if (shareUrl != null && shareUrl.getTwitter() != null) {
                        result = shareUrl.getTwitter().getMessageId();
                    }
                    break;
                case WHATSAPP:
                    if (shareUrl != null && shareUrl.getWhatsApp() != null) {
                        result = shareUrl.getWhatsApp().getMessageId();
                    }
                    break;
                case SMS:
                    if (shareUrl != null && shareUrl.getSms() != null) {
                        result = shareUrl.getSms().getMessageId();
                    }
                    break;
                case WECHAT:
                    if (shareUrl != null && shareUrl.getWechat() != null) {
                        result = shareUrl.getWechat().getMessageId();
                    }
                    break;
                case WECHATMOMENT:
                    if (shareUrl != null && shareUrl.getWechatMoment() != null) {
                        result = shareUrl.getWechatMoment().getMessageId();
                    }
                    break;
                case WEIBO:
                    if (shareUrl != null && shareUrl.getWeibo() != null) {
                        result = shareUrl.getWeibo().getMessageId();
                    }
                    break;
                case INSTAGRAM:
                    if (shareUrl != null && shareUrl.getInstagram() != null) {
                        result = shareUrl.getInstagram().getMessageId();
                    }
                    break;
                case URL:
                    if (shareUrl != null && shareUrl.getUrl() != null) {
                        result = shareUrl.getUrl().getMessageId();
                    }
                    break;
                case FACEBOOK:
                    if (shareUrl != null && shareUrl.getFacebook() != null) {
                        result = shareUrl.getFacebook().getMessageId();
                    }
                    break;
                // Any app code without its own case reads the id from the general entry returned
                // by getNormal.
                default:
                    if (shareUrl != null && shareUrl.getNormal() != null) {
                        result = shareUrl.getNormal().getMessageId();
                    }
                    break;
            }
        }
        return result;
    }

    /**
     * Only KakaoTalk, LINE, Twitter and Instagram get a package check here; every other app code
     * is treated as installed and returns true. A missing package shows the not-installed toast
     * using the app name from sns.getStringResId().
     */
    public static boolean checkInstallation(Context context, SnsCode sns) {
        boolean installed = true;
        String packageName = null;
        switch(sns){
            case KAKAOTALK:
                packageName = "com.kakao.talk";
                break;
            case LINE:
                packageName="jp.naver.line.android";
                break;
            case TWITTER:
                packageName="com.twitter.android";
                break;
            case INSTAGRAM:
                packageName="com.instagram.android";
                break;
            default:
                installed = true;
                break;
        }
        if(packageName!=null) {
            installed = CommonUtil.isInstalled(context, packageName);
            if (!installed) {
                ToastEx.show(context, String.format(context.getString(R.string.sns_not_installed), context.getString(sns.getStringResId())));
            }
        }
        return installed;
    }

    /**
     * Picks the share data used for an app: Facebook, WeChat, Weibo and Instagram have their own
     * entries, and every other code, KakaoTalk and LINE included, gets the general entry. Both
     * arguments must be non-null, because shareUrl is dereferenced and sns is switched on without
     * a null check.
     */
    public static ReviewShareInfo getShareReviewInfo(ShareUrl shareUrl, SnsCode sns) {
        ReviewShareInfo result = null;
        switch (sns) {
            case FACEBOOK:
                result = shareUrl.getFacebook();
                break;
            case WECHAT:
                result =shareUrl.getWechat();
                break;
            case WEIBO:
                result = shareUrl.getWeibo();
                break;
            case INSTAGRAM:
                result = shareUrl.getInstagram();
                break;
            default:
                result = shareUrl.getNormal();
                break;
        }
        return result;
    }
}
