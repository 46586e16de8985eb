/*
 * Turns a JSON object whose "statuses" key holds an array into a list of feed entries, and back.
 * parseField passes every array element to the shared Feed mapper, and serialize writes the array
 * through that same mapper; parse's loop skips all other keys.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.weibo.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class WeiboFeeds$$JsonObjectMapper extends JsonMapper<WeiboFeeds> {
  /**
   * Looked up once at class load and reused for every element in both directions.
   */
  private static final JsonMapper<WeiboFeeds.Feed> FEED__JSONOBJECTMAPPER = LoganSquare.mapperFor(WeiboFeeds.Feed.class);

  public WeiboFeeds parse(JsonParser jsonParser) throws IOException {
    WeiboFeeds instance = new WeiboFeeds();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(WeiboFeeds instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("statuses".equals(fieldName)) {
      // A non-array value, including JSON null, leaves feeds null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<WeiboFeeds.Feed> feedList = new ArrayList<WeiboFeeds.Feed>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object, such as null, comes back from the Feed mapper as
          // null and is still added.
          WeiboFeeds.Feed feed = FEED__JSONOBJECTMAPPER.parse(jsonParser);
          feedList.add(feed);
        }
        instance.feeds = feedList;
      } else {
        instance.feeds = null;
      }
    }
  }

  public void serialize(WeiboFeeds object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<WeiboFeeds.Feed> feedList = object.feeds;
    if (feedList != null) {
      jsonGenerator.writeFieldName("statuses");
      jsonGenerator.writeStartArray();
      for (WeiboFeeds.Feed feed : feedList) {
        // Null entries are dropped on output, so [feedA, null] is written as a one-element array.
        if (feed != null) {
          FEED__JSONOBJECTMAPPER.serialize(feed, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
