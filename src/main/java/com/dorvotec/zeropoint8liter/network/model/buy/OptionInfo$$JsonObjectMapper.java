/*
 * Converts OptionInfo objects to and from JSON with the same streaming pattern: parse reads the
 * two string keys into the model's fields and then calls its parse-complete hook, and serialize
 * writes back whichever of the two are not null.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OptionInfo$$JsonObjectMapper extends JsonMapper<OptionInfo> {

  @Override
  public OptionInfo parse(JsonParser jsonParser) throws IOException {
    OptionInfo instance = new OptionInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, JSON null included, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of any object or array value under a key that parseField ignored.
      jsonParser.skipChildren();
    }
    // Adds the url suffix before the instance is handed out.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(OptionInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("imageDescription".equals(fieldName)) {
      // JSON null and object or array values give null here.
      instance.imageDescription = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(OptionInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getImageDescription() != null) {
      jsonGenerator.writeStringField("imageDescription", object.getImageDescription());
    }
    if (object.getUrl() != null) {
      // The url written is the stored one, suffix included.
      jsonGenerator.writeStringField("url", object.getUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
