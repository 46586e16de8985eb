/*
 * Maps Image to and from JSON for LoganSquare. parse walks the object one key at a time and passes
 * each value to parseField, which fills the five known fields directly. It then calls
 * onParseComplete so that Image derives its display url. serialize writes the same keys, taking
 * "url" from originalUrl.
 */
package com.dorvotec.zeropoint8liter.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Keys: imageId, url, width, height, position. Unknown keys are ignored.
 */
public final class Image$$JsonObjectMapper extends JsonMapper<Image> {
  @Override
  public Image parse(JsonParser jsonParser) throws IOException {
    Image instance = new Image();
    // A fresh parser has no current token yet, so it is moved onto the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as null or an array, gives null; skipChildren moves past
    // an array's contents.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField did not read, such as the value of an
      // unknown key, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    // Runs only after every key is read, so the suffix is added to the final originalUrl.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(Image instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("imageId".equals(fieldName)) {
      instance.imageId = jsonParser.getValueAsLong();
    } else if ("url".equals(fieldName)) {
      // A JSON null or a missing value leaves originalUrl null.
      instance.originalUrl = jsonParser.getValueAsString(null);
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    } else if ("height".equals(fieldName)) {
      instance.height = jsonParser.getValueAsInt();
    } else if ("position".equals(fieldName)) {
      instance.position = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(Image object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The derived url is never written; only originalUrl goes out as "url", and is left out when
    // null. Parsing the output again therefore adds the suffix once, not twice.
    jsonGenerator.writeNumberField("imageId", object.imageId);
    if (object.originalUrl != null) {
      jsonGenerator.writeStringField("url", object.originalUrl);
    }
    jsonGenerator.writeNumberField("width", object.width);
    jsonGenerator.writeNumberField("height", object.height);
    jsonGenerator.writeNumberField("position", object.position);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
