/*
 * JSON model for one contact entry holding a phone string; @Data supplies accessors, equals,
 * hashCode and toString.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@Data
@JsonObject
public class ContactItem {

    @JsonField
    String phone;
}
