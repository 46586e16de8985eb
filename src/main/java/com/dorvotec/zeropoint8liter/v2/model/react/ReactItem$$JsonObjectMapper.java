/*
 * Converts ReactItem to and from JSON with Jackson's streaming parser and generator. parse walks
 * one object's fields, hands each value to parseField, skips whatever parseField left unread, and
 * then runs the item's post-parse hook. serialize writes the fields back and leaves out null
 * references.
 */
package com.dorvotec.zeropoint8liter.v2.model.react;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReactItem$$JsonObjectMapper extends JsonMapper<ReactItem> {
  @Override
  public ReactItem parse(JsonParser jsonParser) throws IOException {
    ReactItem instance = new ReactItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a JSON null or a string, is skipped whole, and the
    // caller gets null instead of an item.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array under a name that parseField ignores, so the next loop step
      // lands on the following field name.
      jsonParser.skipChildren();
    }
    // Runs only after every field is set, so the hook's URL and time handling sees the final
    // parsed values.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(ReactItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names not listed here fall through untouched. The primitive fields take 0 or false from a
    // JSON null, while the boxed Long fields keep null.
    if ("createdAt".equals(fieldName)) {
      instance.createdAt = jsonParser.getValueAsLong();
    } else if ("follow".equals(fieldName)) {
      instance.follow = jsonParser.getValueAsBoolean();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("imageUrl".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("memberId".equals(fieldName)) {
      instance.memberId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ReactItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("createdAt", object.createdAt);
    jsonGenerator.writeBooleanField("follow", object.follow);
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("imageUrl", object.imageUrl);
    }
    if (object.memberId != null) {
      jsonGenerator.writeNumberField("memberId", object.memberId);
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
