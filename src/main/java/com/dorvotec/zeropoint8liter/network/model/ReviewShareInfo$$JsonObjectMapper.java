/*
 * Converts ReviewShareInfo to and from JSON for LoganSquare with Jackson's streaming API. parse
 * loops over the object's fields, and parseField stores the known ones straight into the
 * package-private fields, mapping the key message to description. serialize writes the same seven
 * keys but leaves out any field that is null, so absent values stay absent on a round trip.
 */
package com.dorvotec.zeropoint8liter.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReviewShareInfo$$JsonObjectMapper extends JsonMapper<ReviewShareInfo> {
  @Override
  public ReviewShareInfo parse(JsonParser jsonParser) throws IOException {
    ReviewShareInfo instance = new ReviewShareInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Unknown keys fall through parseField untouched. skipChildren then jumps over their nested
    // objects or arrays, so the loop stays at one level.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReviewShareInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("message".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("imageHeight".equals(fieldName)) {
      // The VALUE_NULL check keeps a JSON null as a null Integer. Without it, getValueAsInt would
      // turn null into 0, which could not be told apart from a real height of 0.
      instance.imageHeight = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("imageUrl".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("imageWidth".equals(fieldName)) {
      instance.imageWidth = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("messageId".equals(fieldName)) {
      // Uses the same null handling, but reads a long, so ids above 2147483647 still fit.
      instance.messageId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ReviewShareInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    if (object.description != null) {
      jsonGenerator.writeStringField("message", object.description);
    }
    
    // Boxed numbers are written only when set, so a height that was never parsed produces no
    // imageHeight key rather than 0.
    if (object.imageHeight != null) {
      jsonGenerator.writeNumberField("imageHeight", object.imageHeight);
    }
    
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("imageUrl", object.imageUrl);
    }
    
    if (object.imageWidth != null) {
      jsonGenerator.writeNumberField("imageWidth", object.imageWidth);
    }
    
    if (object.messageId != null) {
      jsonGenerator.writeNumberField("messageId", object.messageId);
    }
    
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
