/*
 * Reads and writes the object carrying a single "url" string, which the media item later copies
 * into its thumbnail or video URL. Other keys are skipped along with any nested content, and a
 * value that does not start with an opening brace parses to null.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.media;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class InstagramMediaData$InstagramUrl$$JsonObjectMapper extends JsonMapper<InstagramMediaData.InstagramUrl> {
  @Override
  public InstagramMediaData.InstagramUrl parse(JsonParser jsonParser) throws IOException {
    InstagramMediaData.InstagramUrl object = new InstagramMediaData.InstagramUrl();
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
  public void parseField(InstagramMediaData.InstagramUrl object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("url".equals(fieldName)) {
      // JSON null gives null; other scalars are kept as their text.
      object.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(InstagramMediaData.InstagramUrl object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.url != null) {
      // With a null url the object is written empty, as {} when braces are requested.
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
