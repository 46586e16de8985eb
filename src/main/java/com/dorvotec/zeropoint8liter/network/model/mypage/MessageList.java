/*
 * Holds a page of messages with a total count, alongside the fields inherited from CommonResult;
 * its JSON mapper fills both parts on one instance. toString prints the parent's text, a line
 * break, then the two own fields.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

@JsonObject
public class MessageList extends CommonResult {

    /**
     * Stays 0 when the JSON has no totalUnit field.
     */
    @JsonField
    int totalUnit;
    /**
     * Null when messages is absent or not an array; it may contain null entries where an element
     * was not an object.
     */
    @JsonField
    ArrayList<Message> messages;

    public int getTotalUnit() {
        return totalUnit;
    }

    public void setTotalUnit(int totalUnit) {
        this.totalUnit = totalUnit;
    }

    public ArrayList<Message> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<Message> messages) {
        this.messages = messages;
    }

    @Override
    public String toString() {
        return super.toString() + System.getProperty("line.separator") + "MessageList{" +
                "totalUnit=" + totalUnit +
                ", messages=" + messages +
                '}';
    }
}
