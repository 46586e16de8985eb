/*
 * Reads and writes SalesOptionDetail as a JSON object through Jackson's streaming parser and
 * generator for the LoganSquare library. parse walks the object key by key and hands each value to
 * parseField, which fills the three mapped fields and ignores any other key, and serialize writes
 * the same three keys back. The selected flag is never read or written here.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SalesOptionDetail$$JsonObjectMapper extends JsonMapper<SalesOptionDetail> {

  @Override
  public SalesOptionDetail parse(JsonParser jsonParser) throws IOException {
    SalesOptionDetail instance = new SalesOptionDetail();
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
      // Skips any nested object or array that parseField left unread, such as one under an unknown
      // key, so the next nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SalesOptionDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("optionStock".equals(fieldName)) {
      // A JSON null becomes a null Integer rather than 0, and serialize then leaves the key out.
      instance.optionStock = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("selection".equals(fieldName)) {
      instance.selection = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SalesOptionDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (object.optionStock != null) {
      jsonGenerator.writeNumberField("optionStock", object.optionStock);
    }
    if (object.selection != null) {
      jsonGenerator.writeStringField("selection", object.selection);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
