/*
 * Converts ImageDescription to and from JSON with Jackson's streaming API. parse reads one object
 * field by field through parseField, which sets only title and position. There is no parent
 * mapper, so every other name is ignored and its value skipped. serialize writes title when it is
 * present and always writes position.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ImageDescription$$JsonObjectMapper extends JsonMapper<ImageDescription> {
  
  @Override
  public ImageDescription parse(JsonParser jsonParser) throws IOException {
    ImageDescription instance = new ImageDescription();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as JSON null, gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips unknown nested objects or arrays so the next pass starts at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public void parseField(ImageDescription instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      // JSON "title" fills the field named copy; a null value, or one that is not a scalar, gives
      // null.
      instance.copy = jsonParser.getValueAsString(null);
    } else if ("position".equals(fieldName)) {
      // getValueAsInt gives 0 for a null or non-numeric value.
      instance.position = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ImageDescription object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCopy() != null) {
      jsonGenerator.writeStringField("title", object.getCopy());
    }
    // position is always written, so an unset value goes out as "position":0.
    jsonGenerator.writeNumberField("position", object.getPosition());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
