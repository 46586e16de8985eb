/*
 * Reads and writes the user object of a media item, keeping only its "id", which the media item
 * copies into authorId after parsing. Every other key, nested or not, is skipped, and a value that
 * is not an object parses to null.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.media;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class InstagramMediaData$User$$JsonObjectMapper extends JsonMapper<InstagramMediaData.User> {
  @Override
  public InstagramMediaData.User parse(JsonParser jsonParser) throws IOException {
    InstagramMediaData.User object = new InstagramMediaData.User();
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
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(InstagramMediaData.User object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // Taken as text whatever its JSON type, so a numeric id 123 is stored as "123"; JSON null
      // gives null.
      object.id = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(InstagramMediaData.User object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Without an id the user is written as an empty object.
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
