/*
 * Reads and writes ReviewCommentItem as a flat JSON object with two string fields, comment and
 * nickname. parse walks the object's tokens and hands each field to parseField, which sets the
 * known names and ignores the rest. serialize writes only the non-null fields, and the caller
 * decides whether the enclosing braces are written.
 */
package com.dorvotec.zeropoint8liter.v2.model.review;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReviewCommentItem$$JsonObjectMapper extends JsonMapper<ReviewCommentItem> {
  @Override
  public ReviewCommentItem parse(JsonParser jsonParser) throws IOException {
    ReviewCommentItem instance = new ReviewCommentItem();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by an enclosing mapper keeps its token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object start, including JSON null, gives a null result, and
    // skipChildren consumes a whole array if one is there.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, skipChildren jumps past any nested object or array value left unread, so
      // an unknown structured field does not throw the loop off.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReviewCommentItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comment".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and for objects or arrays, while numbers
      // and booleans come back as their text.
      instance.comment = jsonParser.getValueAsString(null);
    } else if ("nickname".equals(fieldName)) {
      instance.nickname = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ReviewCommentItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null.
    if (object.comment != null) {
      jsonGenerator.writeStringField("comment", object.comment);
    }
    if (object.nickname != null) {
      jsonGenerator.writeStringField("nickname", object.nickname);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
