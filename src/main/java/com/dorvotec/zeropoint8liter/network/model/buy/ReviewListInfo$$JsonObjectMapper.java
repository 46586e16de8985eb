/*
 * Converts ReviewListInfo to and from JSON. parse walks one object and passes each key to
 * parseField, which assigns the five count fields and totalScore directly. serialize writes all
 * six numbers on every call. checkedIndex has no JSON key, so after parsing it keeps its -1
 * default.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReviewListInfo$$JsonObjectMapper extends JsonMapper<ReviewListInfo> {
  @Override
  public ReviewListInfo parse(JsonParser jsonParser) throws IOException {
    ReviewListInfo instance = new ReviewListInfo();
    // Advances a fresh parser onto its first token; a parser already positioned by a caller is not
    // moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past nested values under unknown keys so the loop stays on key boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReviewListInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys absent from the JSON leave the fields at Java's default 0, and non-numeric values also
    // become 0 through getValueAsInt.
    if ("countOf1".equals(fieldName)) {
      instance.countOf1 = jsonParser.getValueAsInt();
    } else if ("countOf2".equals(fieldName)) {
      instance.countOf2 = jsonParser.getValueAsInt();
    } else if ("countOf3".equals(fieldName)) {
      instance.countOf3 = jsonParser.getValueAsInt();
    } else if ("countOf4".equals(fieldName)) {
      instance.countOf4 = jsonParser.getValueAsInt();
    } else if ("countOf5".equals(fieldName)) {
      instance.countOf5 = jsonParser.getValueAsInt();
    } else if ("totalScore".equals(fieldName)) {
      // Narrowed from double to float, so a value such as 3.7 is kept only to float precision.
      instance.totalScore = (float) jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(ReviewListInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("countOf1", object.countOf1);
    jsonGenerator.writeNumberField("countOf2", object.countOf2);
    jsonGenerator.writeNumberField("countOf3", object.countOf3);
    jsonGenerator.writeNumberField("countOf4", object.countOf4);
    jsonGenerator.writeNumberField("countOf5", object.countOf5);
    jsonGenerator.writeNumberField("totalScore", object.totalScore);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
