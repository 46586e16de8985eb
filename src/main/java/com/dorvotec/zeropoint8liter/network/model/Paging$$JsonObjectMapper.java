/*
 * Maps Paging to and from JSON for LoganSquare through Jackson's streaming API. parse reads the
 * three int page fields by name and ignores other keys. serialize always writes all three, since
 * an int cannot be null.
 */
package com.dorvotec.zeropoint8liter.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Paging$$JsonObjectMapper extends JsonMapper<Paging> {
  @Override
  public Paging parse(JsonParser jsonParser) throws IOException {
    Paging instance = new Paging();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves to its value and lets parseField store it. It then skips
    // any nested structure, so the next pass starts at a field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Paging instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pageIndex".equals(fieldName)) {
      // getValueAsInt returns 0 for null or a value it cannot convert, so "pageIndex":null gives
      // 0. An absent key also stays 0 from the int default.
      instance.setPageIndex(jsonParser.getValueAsInt());
    } else if ("pagePerUnit".equals(fieldName)) {
      instance.setPagePerUnit(jsonParser.getValueAsInt());
    } else if ("totalUnit".equals(fieldName)) {
      instance.setTotalUnit(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(Paging object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
      jsonGenerator.writeNumberField("pageIndex", object.getPageIndex());
    
      jsonGenerator.writeNumberField("pagePerUnit", object.getPagePerUnit());
    
      jsonGenerator.writeNumberField("totalUnit", object.getTotalUnit());
    
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
