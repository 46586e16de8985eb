/*
 * Reads and writes the one-field mid object as JSON through a streaming parser and generator:
 * parse walks the object's keys and hands each value to parseField, and serialize writes the field
 * back under the same key.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.weibo.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WeiboFeedMid$$JsonObjectMapper extends JsonMapper<WeiboFeedMid> {
  public WeiboFeedMid parse(JsonParser jsonParser) throws IOException {
    WeiboFeedMid instance = new WeiboFeedMid();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object, such as an array, is skipped whole and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any unread nested object or array so the next nextToken lands on the following
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(WeiboFeedMid instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("mid".equals(fieldName)) {
      instance.mid = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(WeiboFeedMid object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.mid != null) {
      jsonGenerator.writeStringField("mid", object.mid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
