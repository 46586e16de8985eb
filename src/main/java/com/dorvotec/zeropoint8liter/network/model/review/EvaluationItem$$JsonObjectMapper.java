/*
 * Converts EvaluationItem objects to and from JSON, renaming "evaluationItemId",
 * "evaluationItemName" and "score" to id, name and value. There is no parent mapper, so
 * unrecognised keys are ignored.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class EvaluationItem$$JsonObjectMapper extends JsonMapper<EvaluationItem> {
  @Override
  public EvaluationItem parse(JsonParser jsonParser) throws IOException {
    EvaluationItem instance = new EvaluationItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EvaluationItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // There is no final else, so other keys are dropped, and any nested value they hold is skipped
    // by the skipChildren call in parse.
    if ("evaluationItemId".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsLong());
    } else if ("evaluationItemName".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("score".equals(fieldName)) {
      // The score is read as a double and narrowed to float, so 4.1 is kept as the nearest float.
      instance.setValue((float) jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(EvaluationItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // id and value are primitives and are always written, while name is written only when it is
    // non-null.
    jsonGenerator.writeNumberField("evaluationItemId", object.getId());
    if (object.getName() != null) {
      jsonGenerator.writeStringField("evaluationItemName", object.getName());
    }
    jsonGenerator.writeNumberField("score", object.getValue());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
