/*
 * Converts SalesOptionAnswer to and from JSON. parse walks one object through parseField, which
 * sets answer and salesOptionDetailId through setters and assigns salesOptionId to the field
 * directly. serialize always writes both ids and writes answer only when it is non-null.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SalesOptionAnswer$$JsonObjectMapper extends JsonMapper<SalesOptionAnswer> {
  @Override
  public SalesOptionAnswer parse(JsonParser jsonParser) throws IOException {
    SalesOptionAnswer instance = new SalesOptionAnswer();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under unknown keys so the loop stays on key boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SalesOptionAnswer instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("answer".equals(fieldName)) {
      instance.setAnswer(jsonParser.getValueAsString(null));
    } else if ("salesOptionDetailId".equals(fieldName)) {
      // getValueAsLong gives 0 for a JSON null or a non-numeric string such as "abc", so a missing
      // or bad id cannot be told apart from 0.
      instance.setSalesOptionDetailId(jsonParser.getValueAsLong());
    } else if ("salesOptionId".equals(fieldName)) {
      instance.salesOptionId = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(SalesOptionAnswer object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAnswer() != null) {
      jsonGenerator.writeStringField("answer", object.getAnswer());
    }
    // Both ids are written even when they are 0, so an unset id is sent as 0 rather than left out.
    jsonGenerator.writeNumberField("salesOptionDetailId", object.getSalesOptionDetailId());
    jsonGenerator.writeNumberField("salesOptionId", object.getSalesOptionId());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
