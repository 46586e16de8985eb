/*
 * Shares text, a link and an optional image to Weibo through the SDK and reports the outcome to
 * WeiboLinker over RxBus. newIntent packs the non-empty arguments as extras. onCreate downloads
 * the image if one is given, builds a multi-part message and hands it to WbShareHandler. The SDK's
 * result arrives as a new intent, which onNewIntent maps to a WeiboShareResultEvent before
 * finishing; shareHandler links the two steps.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.weibo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.event.WeiboShareResultEvent;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

import java.io.File;

import rx.functions.Action1;

public class WeiboShareActivity extends BaseActivity {

    /**
     * Extra keys shared by newIntent and onCreate only.
     */
    private static final String EXTRA_NAME_TITLE = "EXTRA_NAME_TITLE";
    private static final String EXTRA_NAME_DESCRIPTION = "EXTRA_NAME_DESCRIPTION";
    private static final String EXTRA_NAME_LINK_URL = "EXTRA_NAME_LINK_URL";
    private static final String EXTRA_NAME_IMAGE_URL = "EXTRA_NAME_IMAGE_URL";

    private WbShareHandler shareHandler;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, WeiboShareActivity.class);
        // SINGLE_TOP lets a result intent aimed at this activity reach onNewIntent of the running
        // instance, where shareHandler is still set, rather than a new instance without one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public static Intent newIntent(Context context, String title, String description, String linkUrl, String imageUrl) {
        // Empty or null values are left out, so onCreate reads them back as null.
        Intent intent = newIntent(context);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(EXTRA_NAME_TITLE, title);
        }
        if (!TextUtils.isEmpty(description)) {
            intent.putExtra(EXTRA_NAME_DESCRIPTION, description);
        }
        if (!TextUtils.isEmpty(linkUrl)) {
            intent.putExtra(EXTRA_NAME_LINK_URL, linkUrl);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            intent.putExtra(EXTRA_NAME_IMAGE_URL, imageUrl);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // With no intent there is nothing to share, so a failure is reported and the activity
        // finishes.
        if (intent == null) {
            sendResult(new WeiboShareResultEvent(WeiboShareResultEvent.Result.FAIL));
        } else {

            final String title = intent.getStringExtra(EXTRA_NAME_TITLE);
            final String description = intent.getStringExtra(EXTRA_NAME_DESCRIPTION);
            final String linkUrl = intent.getStringExtra(EXTRA_NAME_LINK_URL);
            String imageUrl = intent.getStringExtra(EXTRA_NAME_IMAGE_URL);

            // Builds and sends the message once the bitmap is known. A null bitmap leaves out the
            // image object and the webpage thumbnail, so only the text and webpage parts remain.
            Action1<Bitmap> shareAction = bitmap -> {
                ImageObject imageObject = null;

                if (bitmap != null) {
                    imageObject = new ImageObject();
                    imageObject.setImageObject(bitmap);
                }

                TextObject textObject = new TextObject();
                textObject.text = description;
                textObject.title = title;
                textObject.actionUrl = linkUrl;

                WebpageObject mediaOject = new WebpageObject();
                // A fresh GUID identifies each webpage object.
                mediaOject.identify = Utility.generateGUID();
                mediaOject.title = title;
                mediaOject.description = description;
                if (bitmap != null) {
                    mediaOject.setThumbImage(bitmap);
                }
                mediaOject.actionUrl = linkUrl;
                mediaOject.defaultText = description;

                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                weiboMessage.textObject = textObject;
                if (imageObject != null) {
                    weiboMessage.imageObject = imageObject;
                }
                weiboMessage.mediaObject = mediaOject;

                // Created here so onNewIntent can route the SDK's result to it; a result that
                // arrives before this line runs is treated as a failure.
                shareHandler = new WbShareHandler(this);
                shareHandler.registerApp();
                shareHandler.shareMessage(weiboMessage, false);
            };

            // A missing image URL, a failed download or an undecodable file does not stop the
            // share; it goes ahead without the image.
            if (TextUtils.isEmpty(imageUrl)) {
                shareAction.call(null);
            } else {
                ImageWrapper.downloadOnly(this, imageUrl, new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                        if (resource == null) {
                            shareAction.call(null);
                        } else {
                            // decodeFile returns null for a file it cannot decode, which takes the
                            // no-image path in shareAction.
                            shareAction.call(BitmapFactory.decodeFile(resource.getPath()));
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        shareAction.call(null);
                    }
                });
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Without a handler the result intent cannot be interpreted, so FAIL is sent.
        if (this.shareHandler == null) {
            sendResult(new WeiboShareResultEvent(WeiboShareResultEvent.Result.FAIL));
        } else {
            // Each SDK outcome becomes one WeiboShareResultEvent, which WeiboLinker maps to its
            // share callbacks.
            shareHandler.doResultIntent(intent, new WbShareCallback() {
                                            @Override
                                            public void onWbShareSuccess() {
                                                sendResult(new WeiboShareResultEvent(WeiboShareResultEvent.Result.SUCCESS));
                                            }

                                            @Override
                                            public void onWbShareCancel() {
                                                sendResult(new WeiboShareResultEvent(WeiboShareResultEvent.Result.CANCEL));
                                            }

                                            @Override
                                            public void onWbShareFail() {
                                                sendResult(new WeiboShareResultEvent(WeiboShareResultEvent.Result.FAIL));
                                            }
                                        }
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.shareHandler = null;
    }

    /**
     * Posts before finishing; WeiboLinker unregisters when it receives the event, so only the
     * first result per share reaches it.
     */
    private void sendResult(WeiboShareResultEvent event) {
        RxBus.send(event);
        finish();
    }
}
