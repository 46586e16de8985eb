/*
 * JSON model of one sales option, in which LoganSquare maps the three @JsonField fields, selected
 * stays local and Lombok supplies the accessors.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@Data
@JsonObject
public class SalesOptionDetail {

    @JsonField
    long id;
    @JsonField
    Integer optionStock;
    @JsonField
    String selection;
    private boolean selected;
}
