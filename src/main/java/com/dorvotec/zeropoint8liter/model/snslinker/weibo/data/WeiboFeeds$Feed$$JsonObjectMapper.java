/*
 * Maps one feed entry between a JSON object and its id and image URL fields, using the same
 * key-by-key loop as the other mappers. Only "idstr" and "original_pic" are read; any other key,
 * including nested ones, is skipped.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.weibo.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WeiboFeeds$Feed$$JsonObjectMapper extends JsonMapper<WeiboFeeds.Feed> {
  public WeiboFeeds.Feed parse(JsonParser jsonParser) throws IOException {
    WeiboFeeds.Feed instance = new WeiboFeeds.Feed();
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

  public void parseField(WeiboFeeds.Feed instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("idstr".equals(fieldName)) {
      // getValueAsString(null) yields the text of a number or boolean too, and null for JSON null
      // or a nested value.
      instance.id = jsonParser.getValueAsString(null);
    }
    else if ("original_pic".equals(fieldName)) {
      instance.thumbnailUrl = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(WeiboFeeds.Feed object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each field is written only when non-null, so a feed with only an id becomes an object
    // holding just "idstr" with no image key.
    if (object.id != null) {
      jsonGenerator.writeStringField("idstr", object.id);
    }
    if (object.thumbnailUrl != null) {
      jsonGenerator.writeStringField("original_pic", object.thumbnailUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
