/*
 * Holds one member activity entry as LoganSquare maps it from JSON, with Lombok supplying
 * accessors, equals, hashCode and toString. After parsing, a hook adjusts the image URL and
 * formats the timestamp into a display string. clone copies every field, including that derived
 * string, into another instance.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.typeconverter.ActionTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.ObjectCodeConverter;

import lombok.Data;
import lombok.ToString;

@JsonObject
@Data
@ToString
public class MemberActivityItem {
    @JsonField
    Long id;

    @JsonField
    Long memberId;

    @JsonField
    Long targetMemberId;

    @JsonField(name = "url")
    String imageUrl;

    @JsonField(typeConverter = ActionTypeConverter.class)
    ApiEnums.ActionType actionType;

    @JsonField(typeConverter = ObjectCodeConverter.class)
    ApiEnums.ObjectCode objectCode;

    @JsonField
    Long objectId;

    @JsonField
    String message;

    @JsonField(name = "createdAt")
    long longCreatedAt;

    // Formatted local time derived from longCreatedAt after parsing
    String createdAt;

    @JsonField
    boolean follow;

    /**
     * Appends "320" to a non-empty URL, so ".../img/" becomes ".../img/320". Calling it again
     * would append a second time. A timestamp of 0 or below leaves createdAt null.
     */
    @OnJsonParseComplete
    void OnParseComplete() {
        if(imageUrl != null && !imageUrl.isEmpty()) imageUrl = imageUrl + "320";

        if(longCreatedAt > 0) {
            createdAt = ServiceUtil.utcToLocalTime("yyyy.MM.dd HH:mm", longCreatedAt);
        }
    }

    /**
     * Writes into the given target instead of returning a new object, so target must not be null.
     * Field values are assigned, not deep-copied.
     */
    public void clone(MemberActivityItem target) {
        target.id = id;
        target.memberId = memberId;
        target.targetMemberId = targetMemberId;
        target.imageUrl = imageUrl;
        target.actionType = actionType;
        target.objectCode = objectCode;
        target.objectId = objectId;
        target.message = message;
        target.longCreatedAt = longCreatedAt;
        target.createdAt = createdAt;
        target.follow = follow;
    }
}
