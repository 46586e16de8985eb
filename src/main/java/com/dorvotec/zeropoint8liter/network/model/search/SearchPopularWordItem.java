/*
 * Holds one popular search word, an id and its text, which is read from the JSON key "content".
 */
package com.dorvotec.zeropoint8liter.network.model.search;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@Data
@JsonObject
public class SearchPopularWordItem {

    @JsonField
    String id;

    @JsonField(name = {"content"})
    String keyword;
}
