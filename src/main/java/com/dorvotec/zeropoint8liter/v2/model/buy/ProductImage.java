package com.dorvotec.zeropoint8liter.v2.model.buy;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.util.ArrayList;

import lombok.Data;

@JsonObject
@Data
public class ProductImage {
    /*
     * LoganSquare Parse data
     */
    @JsonField(name = "headDescriptions")
    ArrayList<String> headCopies;
    @JsonField(name = "subDescriptions")
    ArrayList<String> subCopies;
    @JsonField
    String url;

    // Appends the image size to a non-empty url once parsing is done
    @OnJsonParseComplete
    void appendSizeSuffix() {
        // A null or empty url is left as is; any other gets "640" appended, e.g. "img/a" becomes
        // "img/a640". A setter call skips this.
        if (url != null && !url.isEmpty())
            url += "640";
    }
}
