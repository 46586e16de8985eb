/*
 * Holds a sales option's id, placeholder, title and two lists as mapped by its JSON mapper. The
 * lists are declared as ArrayList, so the mapper assigns the ArrayList it builds directly.
 * Lombok's @Data adds getters, equals, hashCode and toString, and the explicit setters take the
 * place of the generated ones.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

import lombok.Data;

@Data
@JsonObject
public class SalesOption {

    @JsonField
    int id;

    @JsonField
    String placeholder;

    @JsonField
    String title;

    /**
     * Null when the key was absent, null or not an array; empty only for [].
     */
    @JsonField
    ArrayList<SalesOptionDetail> salesOptionDetails;

    @JsonField
    ArrayList<OptionInfo> optionImages;

    public void setId(int id) {
        this.id = id;
    }

    public void setOptionImages(ArrayList<OptionInfo> optionImages) {
        this.optionImages = optionImages;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setSalesOptionDetails(ArrayList<SalesOptionDetail> salesOptionDetails) {
        this.salesOptionDetails = salesOptionDetails;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
