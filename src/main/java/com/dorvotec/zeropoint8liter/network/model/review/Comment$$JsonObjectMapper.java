/*
 * Converts Comment objects to and from JSON with Jackson's streaming API, mapping JSON keys such
 * as "reviewCommentId" and "elapseTime" onto differently named properties. parse walks one object
 * and hands each key to parseField. Keys that parseField does not know go to the CommonResult
 * mapper, and serialize lets that same mapper add its fields to the object it writes.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class Comment$$JsonObjectMapper extends JsonMapper<Comment> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);

  @Override
  public Comment parse(JsonParser jsonParser) throws IOException {
    Comment instance = new Comment();
    // A fresh parser has no current token yet, so it is advanced once. A parser that a caller has
    // already positioned, such as inside a list, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, for example a JSON null or an array, is skipped whole and yields null
    // rather than an empty Comment.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField did not consume, so the next nextToken
      // lands on the following key.
      jsonParser.skipChildren();
    }
    // Runs only after every key has been read, so the profile image step sees the final value.
    instance.OnParseComplete();
    return instance;
  }

  @Override
  public void parseField(Comment instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("countOfChildReviewComment".equals(fieldName)) {
      instance.setCommentCountPerComment(jsonParser.getValueAsInt());
    } else if ("comment".equals(fieldName)) {
      instance.setContent(jsonParser.getValueAsString(null));
    } else if ("elapseTime".equals(fieldName)) {
      instance.setElapseTimePerSec(jsonParser.getValueAsLong());
    } else if ("reviewCommentId".equals(fieldName)) {
      // A JSON null keeps the Long null; any other token goes through getValueAsLong.
      instance.setId(jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    } else if ("memberId".equals(fieldName)) {
      instance.setMemberId(jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    } else if ("nickname".equals(fieldName)) {
      instance.setNickname(jsonParser.getValueAsString(null));
    } else if ("profileImage".equals(fieldName)) {
      instance.setProfileImage(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Comment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitive fields are always written, while the reference fields below are left out when
    // null.
    jsonGenerator.writeNumberField("countOfChildReviewComment", object.getCommentCountPerComment());
    if (object.getContent() != null) {
      jsonGenerator.writeStringField("comment", object.getContent());
    }
    jsonGenerator.writeNumberField("elapseTime", object.getElapseTimePerSec());
    if (object.getId() != null) {
      jsonGenerator.writeNumberField("reviewCommentId", object.getId());
    }
    if (object.getMemberId() != null) {
      jsonGenerator.writeNumberField("memberId", object.getMemberId());
    }
    if (object.getNickname() != null) {
      jsonGenerator.writeStringField("nickname", object.getNickname());
    }
    if (object.getProfileImage() != null) {
      jsonGenerator.writeStringField("profileImage", object.getProfileImage());
    }
    // Passing false keeps the parent's fields in this object instead of opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
