/*
 * Converts State objects to and from JSON objects with the keys codeValue, codeValueName,
 * codeValueUid and outputOrder, using Jackson's streaming parser and generator; the States mapper
 * calls it once for each array element.
 */
package com.dorvotec.zeropoint8liter.network.model.shipping;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class State$$JsonObjectMapper extends JsonMapper<State> {

  @Override
  public State parse(JsonParser jsonParser) throws IOException {
    State instance = new State();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, is skipped whole and yields
    // null instead of a State.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField left unread, so unknown keys with
      // structured values do not derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(State instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("codeValue".equals(fieldName)) {
      instance.codeValue = jsonParser.getValueAsString(null);
    } else if ("codeValueName".equals(fieldName)) {
      instance.codeValueName = jsonParser.getValueAsString(null);
    } else if ("codeValueUid".equals(fieldName)) {
      instance.codeValueUid = jsonParser.getValueAsString(null);
    } else if ("outputOrder".equals(fieldName)) {
      // A missing key leaves 0, and JSON null also reads as 0.
      instance.outputOrder = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(State object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.codeValue != null) {
      jsonGenerator.writeStringField("codeValue", object.codeValue);
    }
    if (object.codeValueName != null) {
      jsonGenerator.writeStringField("codeValueName", object.codeValueName);
    }
    if (object.codeValueUid != null) {
      jsonGenerator.writeStringField("codeValueUid", object.codeValueUid);
    }
    // Always written, as 0 when never set, unlike the strings, which are left out when null.
    jsonGenerator.writeNumberField("outputOrder", object.outputOrder);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
