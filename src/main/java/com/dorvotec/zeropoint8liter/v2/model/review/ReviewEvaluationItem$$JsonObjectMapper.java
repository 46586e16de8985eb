/*
 * Maps ReviewEvaluationItem to and from a JSON object whose keys differ from the field names:
 * evaluationItemId goes to id, evaluationItemName goes to name, and score keeps its name. Parsing
 * uses the same token walk as the other review mappers, and parseField converts each known value.
 * serialize skips a null id or name but always writes score, because score is a primitive.
 */
package com.dorvotec.zeropoint8liter.v2.model.review;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReviewEvaluationItem$$JsonObjectMapper extends JsonMapper<ReviewEvaluationItem> {
  @Override
  public ReviewEvaluationItem parse(JsonParser jsonParser) throws IOException {
    ReviewEvaluationItem instance = new ReviewEvaluationItem();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReviewEvaluationItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("evaluationItemId".equals(fieldName)) {
      // An explicit JSON null keeps id null; any other value is coerced by getValueAsLong, so a
      // non-numeric string such as "abc" gives 0 instead of failing.
      instance.id = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.valueOf(jsonParser.getValueAsLong());
    } else if ("evaluationItemName".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("score".equals(fieldName)) {
      // The value is read as a double and narrowed to float; a JSON null gives 0.0, and a value
      // such as 4.5 survives the cast exactly.
      instance.score = (float) jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(ReviewEvaluationItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("evaluationItemId", object.id.longValue());
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("evaluationItemName", object.name);
    }
    // score has no null state, so a score that was missing when parsed is written out as 0.
    jsonGenerator.writeNumberField("score", object.score);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
