/*
 * Builds the messageList call on legacyNetworkManager's API. Unlike the other list requesters in
 * these files, every key is always put in the map, with the flags sent as "true" or "false"
 * strings and the order type defaulting to OLD.
 */
package com.dorvotec.zeropoint8liter.network.requester.mypage;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import java.util.HashMap;

import retrofit2.Call;

public class MessageListRequester extends AbstractRequester {

    private String messageId;
    private int unit;
    /**
     * Must stay non-null, since createCall calls toString on it; the OLD default covers the unset
     * case.
     */
    private ApiEnums.OrderType orderType = ApiEnums.OrderType.OLD;
    private boolean newsMessageList;
    private boolean followMessageList;
    private boolean unreadCount;

    public MessageListRequester(Context context) {
        super(context);
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setOrderType(ApiEnums.OrderType orderType) {
        this.orderType = orderType;
    }

    public void setNewsMessageList(boolean newsMessageList) {
        this.newsMessageList = newsMessageList;
    }

    public void setFollowMessageList(boolean followMessageList) {
        this.followMessageList = followMessageList;
    }

    public void setUnreadCount(boolean unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    protected Call createCall() {
        HashMap<String, String> map = new HashMap<>();
        // Put even when null, so the map can hold a null messageId value.
        map.put("messageId", messageId);
        map.put("type", orderType.toString());
        // Always sent, as "0" when unset, whereas AskListRequester leaves unit out in that case.
        map.put("unit", Integer.toString(unit));
        // The three flags default to false, so an unconfigured requester sends "false" for news,
        // follow and count.
        map.put("news", Boolean.toString(newsMessageList));
        map.put("follow", Boolean.toString(followMessageList));
        map.put("count", Boolean.toString(unreadCount));

        return legacyNetworkManager.getApi().messageList(map);
    }
}
