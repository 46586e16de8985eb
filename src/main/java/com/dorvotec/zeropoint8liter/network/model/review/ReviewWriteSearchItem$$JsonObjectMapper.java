/*
 * Converts ReviewWriteSearchItem to and from JSON for LoganSquare using Jackson streaming. parse
 * walks one object's keys and hands each value to parseField, which fills the matching field.
 * serialize writes the non-null fields back under the same keys. The JSON key linkname maps to id,
 * and linkurl maps to type.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReviewWriteSearchItem$$JsonObjectMapper extends JsonMapper<ReviewWriteSearchItem> {

  @Override
  public ReviewWriteSearchItem parse(JsonParser jsonParser) throws IOException {
    ReviewWriteSearchItem instance = new ReviewWriteSearchItem();
    // A parser that has not started yet has no current token, so it advances once to reach the
    // opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped and yields null
    // rather than an item.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array the field handler left unread, so the loop resumes at the
      // next key. Keys not listed in parseField are dropped this way.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReviewWriteSearchItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("linkname".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("keyword".equals(fieldName)) {
      instance.keyword = jsonParser.getValueAsString(null);
    } else if ("linkurl".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ReviewWriteSearchItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Callers that embed these fields in an enclosing object pass false and write the braces
    // themselves.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("linkname", object.id);
    }
    if (object.keyword != null) {
      jsonGenerator.writeStringField("keyword", object.keyword);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("linkurl", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
