/*
 * Holds the "code" string from an Instagram JSON response, and LoganSquare maps it through the
 * @JsonObject annotations. The code stays null when the JSON has no such field.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RInstagramResponseCode {
    @JsonField
    String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "RInstagramResponseCode{" +
                "code='" + code + '\'' +
                '}';
    }
}
