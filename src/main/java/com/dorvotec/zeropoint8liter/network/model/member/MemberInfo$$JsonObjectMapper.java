/*
 * Converts MemberInfo to and from JSON and delegates keys it does not recognise to the
 * CommonResult mapper. parse reads each key through parseField. It then calls OnParseComplete, so
 * the image suffix is applied only after all keys, including inherited ones, are read. serialize
 * writes the member fields first and then the CommonResult fields inside one object.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MemberInfo$$JsonObjectMapper extends JsonMapper<MemberInfo> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);

  @Override
  public MemberInfo parse(JsonParser jsonParser) throws IOException {
    MemberInfo instance = new MemberInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a JSON null, is skipped and yields null.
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
    instance.OnParseComplete();
    return instance;
  }

  @Override
  public void parseField(MemberInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("follow".equals(fieldName)) {
      // The primitive fields default to false and 0, and a JSON null also yields those defaults.
      instance.follow = jsonParser.getValueAsBoolean();
    } else if ("follower".equals(fieldName)) {
      instance.follower = jsonParser.getValueAsInt();
    } else if ("following".equals(fieldName)) {
      instance.following = jsonParser.getValueAsInt();
    } else if ("description".equals(fieldName)) {
      // The JSON key description fills the introduction field. A null or non-scalar value stores
      // null.
      instance.introduction = jsonParser.getValueAsString(null);
    } else if ("memberId".equals(fieldName)) {
      instance.memberId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("nickname".equals(fieldName)) {
      instance.nickname = jsonParser.getValueAsString(null);
    } else if ("profileImage".equals(fieldName)) {
      instance.profileImage = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MemberInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are always written, so an unfilled object still emits follow false and
    // counts of 0.
    jsonGenerator.writeBooleanField("follow", object.follow);
    jsonGenerator.writeNumberField("follower", object.follower);
    jsonGenerator.writeNumberField("following", object.following);
    if (object.introduction != null) {
      jsonGenerator.writeStringField("description", object.introduction);
    }
    if (object.memberId != null) {
      jsonGenerator.writeNumberField("memberId", object.memberId);
    }
    if (object.nickname != null) {
      jsonGenerator.writeStringField("nickname", object.nickname);
    }
    if (object.profileImage != null) {
      jsonGenerator.writeStringField("profileImage", object.profileImage);
    }
    // Passing false lets the parent add its fields to the object opened here instead of a nested
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
