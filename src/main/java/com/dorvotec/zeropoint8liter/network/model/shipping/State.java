/*
 * One state entry; LoganSquare maps its four fields by name, and Lombok's @Data adds getters such
 * as getCodeValueName.
 */
package com.dorvotec.zeropoint8liter.network.model.shipping;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@JsonObject
@Data
public class State {
    @JsonField
    String codeValueUid;

    @JsonField
    String codeValueName;

    @JsonField
    String codeValue;

    @JsonField
    int outputOrder;
}
