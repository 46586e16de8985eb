/*
 * Converts FollowerMember objects to and from JSON with a Jackson streaming parser and generator.
 * parse walks the fields of one JSON object, hands each value to parseField, and then calls
 * onParseComplete so the model can adjust its image URL. serialize writes the three string fields
 * back and leaves out any that are null.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FollowerMember$$JsonObjectMapper extends JsonMapper<FollowerMember> {
  @Override
  public FollowerMember parse(JsonParser jsonParser) throws IOException {
    FollowerMember object = new FollowerMember();
    // If the parser has not been advanced yet there is no current token, so it steps to the first
    // one before the START_OBJECT check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or a string, is skipped and yields null
    // rather than an empty member.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value before parseField reads it. The skipChildren call
      // that follows steps over an object or array value that was not consumed, so the loop
      // resumes at the next field name.
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    object.onParseComplete();
    return object;
  }

  @Override
  public void parseField(FollowerMember object, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown names are ignored. getValueAsString(null) gives null for JSON null or a non-scalar
    // value.
    if ("followMemberId".equals(fieldName)) {
      object.setFollowMemberId(jsonParser.getValueAsString(null));
    } else if ("memberId".equals(fieldName)) {
      object.setMemberId(jsonParser.getValueAsString(null));
    } else if ("profileImageUrl".equals(fieldName)) {
      object.setUrl(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(FollowerMember object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getFollowMemberId() != null) {
      jsonGenerator.writeStringField("followMemberId", object.getFollowMemberId());
    }
    if (object.getMemberId() != null) {
      jsonGenerator.writeStringField("memberId", object.getMemberId());
    }
    if (object.getUrl() != null) {
      jsonGenerator.writeStringField("profileImageUrl", object.getUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
