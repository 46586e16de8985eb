/*
 * LoganSquare JSON model holding one field, code, which InstagramUserSelf inherits and includes in
 * its own toString.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class InstagramCommon {

    @JsonField
    String code;

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        // A missing code key leaves the field null, printed as "null".
        return "InstagramCommon{" +
                "code='" + code + '\'' +
                '}';
    }
}
