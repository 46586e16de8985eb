/*
 * Lombok @Data holder for one social-network post: author, media URLs, text and tags.
 */
package com.dorvotec.zeropoint8liter.model.snslinker;

import java.util.ArrayList;

import lombok.Data;

@Data
public class Feed {

    String authorId;
    String imageUrl;
    String videoUrl;
    String feedUrl;
    String text;

    ArrayList<String> tags;

}
