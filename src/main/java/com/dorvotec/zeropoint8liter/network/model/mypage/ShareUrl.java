/*
 * Holds one ReviewShareInfo per share target, each bound to a numeric JSON key, and after parsing
 * passes seven of them with their SnsCode to ShareUtil.convertSnsImageSize. Lombok's @Data
 * supplies the accessors, equals, hashCode and toString.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.ReviewShareInfo;
import com.dorvotec.zeropoint8liter.view.utils.ShareUtil;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@JsonObject @Data
public class ShareUrl implements Serializable {
    /**
     * The fields are package-private so the mapper in the same package can assign them directly
     * while parsing.
     */
    @JsonField(name = "0101")
    ReviewShareInfo normal;
    @JsonField(name = "0102")
    ReviewShareInfo facebook;
    @JsonField(name = "0103")
    ReviewShareInfo instagram;
    @JsonField(name = "0104")
    ReviewShareInfo weibo;
    @JsonField(name = "0105")
    ReviewShareInfo wechat;
    @JsonField(name = "0107")
    ReviewShareInfo line;
    @JsonField(name = "0108")
    ReviewShareInfo twitter;
    @JsonField(name = "0109")
    ReviewShareInfo wechatMoment;
    @JsonField(name = "0110")
    ReviewShareInfo qq;
    @JsonField(name = "0111")
    ReviewShareInfo url;
    @JsonField(name = "0112")
    ReviewShareInfo sms;
    @JsonField(name = "0113")
    ReviewShareInfo kakotalk;
    @JsonField(name = "0115")
    ReviewShareInfo mms;
    @JsonField(name = "0116")
    ReviewShareInfo whatsApp;
    ArrayList<String> tags;

    @OnJsonParseComplete
    void onParseComplete(){
        ShareUtil.convertSnsImageSize(facebook, ApiEnums.SnsCode.FACEBOOK);
        ShareUtil.convertSnsImageSize(instagram, ApiEnums.SnsCode.INSTAGRAM);
        ShareUtil.convertSnsImageSize(kakotalk, ApiEnums.SnsCode.KAKAOTALK);
        ShareUtil.convertSnsImageSize(twitter, ApiEnums.SnsCode.TWITTER);
        ShareUtil.convertSnsImageSize(weibo, ApiEnums.SnsCode.WEIBO);
        ShareUtil.convertSnsImageSize(wechat, ApiEnums.SnsCode.WECHAT);
        ShareUtil.convertSnsImageSize(wechatMoment, ApiEnums.SnsCode.WECHATMOMENT);
    }
}
