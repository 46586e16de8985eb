/*
 * Response wrapper around a MessageList payload, which is stored under the JSON key "result". The
 * remaining fields come from CommonResponser.
 */
package com.dorvotec.zeropoint8liter.network.responser.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.mypage.MessageList;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;

@JsonObject
public class MessageListResponser extends CommonResponser {

    /**
     * This name matches the key that the mapper reads and writes for messageList.
     */
    @JsonField(name = "result")
    MessageList messageList;

    @Override
    public MessageList getResult() {
        return messageList;
    }

    @Override
    public String toString() {
        // Yields the parent's text, an apostrophe, then the list's text, or "result is null" when
        // messageList was never set.
        return super.toString() + '\'' +
                (messageList == null ? "result is null" : messageList.toString());
    }
}
