/*
 * LoganSquare model that parses the nested JSON path graphql.shortcode_media.owner.is_private and,
 * once parsing completes, copies that flag into the top-level privateAccount field. Lombok @Data
 * generates accessors for it and for the nested classes.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import lombok.Data;

@Data
@JsonObject
public class InstagramPrivateAccount {

    @JsonField
    Graphql graphql;

    private boolean privateAccount;

    @OnJsonParseComplete
    void resolvePrivateAccount() {
        // If any level of the path is missing, privateAccount keeps its default of false.
        if (graphql != null) {
            if (graphql.shortcode_media != null) {
                if (graphql.shortcode_media.owner != null) {
                    privateAccount = graphql.shortcode_media.owner.is_private;
                }
            }
        }
    }

    @Data
    @JsonObject
    public static class Graphql {

        @JsonField
        ShortcodeMedia shortcode_media;

    }

    @Data
    @JsonObject
    public static class ShortcodeMedia {

        @JsonField
        Owner owner;

    }

    @Data
    @JsonObject
    public static class Owner {

        @JsonField(name = "is_private")
        boolean is_private;

    }
}
