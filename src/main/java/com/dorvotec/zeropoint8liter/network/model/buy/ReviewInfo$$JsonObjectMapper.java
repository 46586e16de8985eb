/*
 * Converts ReviewInfo to and from JSON through the LoganSquare mapper API on Jackson's streaming
 * parser and generator. parse walks one JSON object key by key and hands each value to parseField,
 * which stores it through the matching setter. After the last key it runs the model's
 * onParseComplete hook, so callers receive imageUrl already adjusted. serialize writes the fields
 * back, leaving out null strings but always writing age, score and whatever the gender converter
 * emits.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import com.bluelinelabs.logansquare.JsonMapper;
import com.dorvotec.zeropoint8liter.network.typeconverter.GenderConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReviewInfo$$JsonObjectMapper extends JsonMapper<ReviewInfo> {
  /**
   * One converter instance is shared by parseField and serialize for the gender field.
   */
  protected static final GenderConverter genderConverter = new GenderConverter();

  @Override
  public ReviewInfo parse(JsonParser jsonParser) throws IOException {
    ReviewInfo instance = new ReviewInfo();
    // A fresh parser has no current token yet, so it is advanced once; a parser that an outer
    // mapper has already placed on this object's START_OBJECT is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and gives
    // null instead of a half-filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested object or array that parseField did not consume, including values of
      // unknown keys, so the next nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    // Runs only after every key has been read, so the hook sees the final imageUrl whatever the
    // key order.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(ReviewInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are matched exactly and unmatched ones fall through with no effect; getValueAsInt
    // gives 0 for a value it cannot convert, such as a JSON null.
    if ("age".equals(fieldName)) {
      instance.setAge(jsonParser.getValueAsInt());
    } else if ("content".equals(fieldName)) {
      instance.setContent(jsonParser.getValueAsString(null));
    } else if ("gender".equals(fieldName)) {
      instance.setGender(genderConverter.parse(jsonParser));
    } else if ("groupValue".equals(fieldName)) {
      instance.setGroupValue(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("imageUrl".equals(fieldName)) {
      instance.setImageUrl(jsonParser.getValueAsString(null));
    } else if ("score".equals(fieldName)) {
      // The double is narrowed to float, so 4.5 stays exact but 4.35 becomes the nearest float.
      instance.setScore((float) jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(ReviewInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("age", object.getAge());
    if (object.getContent() != null) {
      jsonGenerator.writeStringField("content", object.getContent());
    }
    // Passing true has the converter write the "gender" field name itself along with the value.
    genderConverter.serialize(object.getGender(), "gender", true, jsonGenerator);
    if (object.getGroupValue() != null) {
      jsonGenerator.writeStringField("groupValue", object.getGroupValue());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getImageUrl() != null) {
      jsonGenerator.writeStringField("imageUrl", object.getImageUrl());
    }
    jsonGenerator.writeNumberField("score", object.getScore());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
