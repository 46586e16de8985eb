/*
 * Maps ReviewSuggestion to and from JSON with the keys suggestionMessage and profileImage. After
 * the object loop ends, parse calls the model's appendProfileImageSize hook, so the URL held by a
 * parsed instance differs from the raw JSON value. serialize writes the stored values unchanged.
 */
package com.dorvotec.zeropoint8liter.v2.model.review;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReviewSuggestion$$JsonObjectMapper extends JsonMapper<ReviewSuggestion> {
  @Override
  public ReviewSuggestion parse(JsonParser jsonParser) throws IOException {
    ReviewSuggestion instance = new ReviewSuggestion();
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
    // This runs only when a full object was parsed, never on the null return path, and only after
    // every field is set, so the order of keys in the JSON does not matter.
    instance.appendProfileImageSize();
    return instance;
  }

  @Override
  public void parseField(ReviewSuggestion instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("suggestionMessage".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("profileImage".equals(fieldName)) {
      instance.profileImageUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ReviewSuggestion object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("suggestionMessage", object.message);
    }
    if (object.profileImageUrl != null) {
      // Writes the stored URL as it is, including any text added during parsing.
      jsonGenerator.writeStringField("profileImage", object.profileImageUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
