/*
 * Holds a server result status, made of a result code, a title and a message. Its JSON mapper
 * fills the fields and callers read them through getters. toString prints all three and shows
 * "null" for any that are missing.
 */
package com.dorvotec.zeropoint8liter.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;

@JsonObject
public class Status {

    /**
     * Package-private, so the mapper in the same package can assign it directly.
     */
    @JsonField
    ServerResultCode code;

    @JsonField
    String title;

    @JsonField
    String msg;

    public ServerResultCode getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "Status(" +
                "code=" + getCode() +
                ", title=" + getTitle() +
                ", msg=" + getMsg() + ")";
    }
}
