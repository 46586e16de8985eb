/*
 * Maps FindFriendItem to and from JSON. parse fills fields through parseField, ignoring unknown
 * keys, and calls the item's OnParseComplete hook before returning, so each parsed item has its
 * imageUrl adjusted. serialize always writes follow, writes the other fields only when non-null,
 * and uses the key id for memberId.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FindFriendItem$$JsonObjectMapper extends JsonMapper<FindFriendItem> {
  @Override
  public FindFriendItem parse(JsonParser jsonParser) throws IOException {
    FindFriendItem instance = new FindFriendItem();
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
    // Runs only after all keys are read, so the hook sees the final imageUrl whatever the key
    // order; it is not reached when null is returned above.
    instance.OnParseComplete();
    return instance;
  }

  @Override
  public void parseField(FindFriendItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("follow".equals(fieldName)) {
      instance.follow = jsonParser.getValueAsBoolean();
    } else if ("imageUrl".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // An explicit JSON null keeps memberId null; any other value goes through getValueAsLong, so
      // the string "42" gives 42 and a value that cannot be converted gives 0.
      instance.memberId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("nickname".equals(fieldName)) {
      instance.nickname = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FindFriendItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("follow", object.follow);
    // The imageUrl written here already carries the suffix added on parse, so parsing this output
    // again appends it a second time.
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("imageUrl", object.imageUrl);
    }
    if (object.memberId != null) {
      jsonGenerator.writeNumberField("id", object.memberId.longValue());
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.nickname != null) {
      jsonGenerator.writeStringField("nickname", object.nickname);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
