/*
 * Converts a MemberReviewItem to and from JSON with Jackson's streaming parser and generator.
 * parse walks one object's fields and hands each to parseField, which fills id and imageUrl and
 * ignores other keys; it then runs the item's completion hook. serialize writes only the fields
 * that are not null.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;

public final class MemberReviewItem$$JsonObjectMapper extends JsonMapper<MemberReviewItem> {
  @Override
  public MemberReviewItem parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    MemberReviewItem instance = new MemberReviewItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any token other than an object start, such as a JSON null, is skipped and yields a null item
    // instead of an empty one.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of any object or array value that parseField left unread, so unknown nested
      // values don't derail the loop.
      jsonParser.skipChildren();
    }
    // Runs only after every field is set, so imageUrl holds its final value only from this point
    // on.
    instance.OnParseComplete();
    return instance;
  }

  @Override
  public void parseField(MemberReviewItem instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("imageUrl".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MemberReviewItem object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id.longValue());
    }
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("imageUrl", object.imageUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
