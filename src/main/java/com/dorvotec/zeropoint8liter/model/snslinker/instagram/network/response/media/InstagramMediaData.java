/*
 * Holds one media item of an Instagram response as nested objects bound to JSON keys, plus flat
 * string fields filled from them once parsing completes. The mapper reads the nested objects first
 * and then calls resolveDerivedFields, which copies the image URL, video URL, user id and caption
 * text out of them.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.media;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.util.ArrayList;

import lombok.Data;
import lombok.Getter;

@JsonObject
public class InstagramMediaData {

    @JsonField
    InstagramCaption caption;

    @Getter
    @JsonField
    String link;

    @Getter
    @JsonField
    ArrayList<String> tags;

    @JsonField
    InstagramStandardResolutionData images;

    @JsonField
    InstagramStandardResolutionData videos;

    @JsonField(name = "user")
    User user;

    /**
     * Set only by resolveDerivedFields from images.standardResolution.url; it has no JSON key, so
     * the mapper neither reads nor writes it.
     */
    @Getter
    String thumbnailUrl;

    @Getter
    String videoUrl;

    @Getter
    String authorId;

    @Getter
    String text;

    // Flattens the nested parsed objects into the plain accessor fields
    @OnJsonParseComplete
    void resolveDerivedFields() {
        if(images != null && images.standardResolution != null) {
            thumbnailUrl = images.standardResolution.url;
        }
        if(videos != null && videos.standardResolution != null) {
            videoUrl = videos.standardResolution.url;
        }
        // Each copy runs only when its source exists; otherwise the derived field keeps its
        // earlier value, which is null for a freshly parsed item.
        if(user != null) {
            authorId = user.id;
        }
        if(caption != null) {
            text = caption.getText();
        }
    }

    /**
     * The same type describes both images and videos, and only its standard resolution URL is
     * kept.
     */
    @Data
    @JsonObject
    public static class InstagramStandardResolutionData {
        @JsonField(name = "standard_resolution")
        InstagramUrl standardResolution;
    }

    @Data
    @JsonObject
    public static class InstagramUrl {
        @Getter
        @JsonField
        String url;
    }

    @Data
    @JsonObject
    public static class InstagramCaption {
        @Getter
        @JsonField
        String text;
    }

    @Data
    @JsonObject
    public static class User {
        @Getter
        @JsonField
        String id;
    }
}
