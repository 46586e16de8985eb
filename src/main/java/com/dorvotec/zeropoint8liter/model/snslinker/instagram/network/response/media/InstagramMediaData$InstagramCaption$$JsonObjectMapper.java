/*
 * Reads and writes the caption object of a media item, keeping only its "text" key. parse accepts
 * a parser before or on the opening brace, returns null for any other value such as JSON null, and
 * skips every other key along with any nested value under it; serialize omits text when it is
 * null.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.media;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class InstagramMediaData$InstagramCaption$$JsonObjectMapper extends JsonMapper<InstagramMediaData.InstagramCaption> {
  @Override
  public InstagramMediaData.InstagramCaption parse(JsonParser jsonParser) throws IOException {
    InstagramMediaData.InstagramCaption object = new InstagramMediaData.InstagramCaption();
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
  public void parseField(InstagramMediaData.InstagramCaption object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("text".equals(fieldName)) {
      // A JSON null gives null here, and a number or boolean is stored as its text.
      object.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(InstagramMediaData.InstagramCaption object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
