/*
 * Reads and writes the WeChat profile JSON through Jackson's streaming API, using the same parse
 * loop as the token mapper. One object is walked key by key, parseField fills nickname, sex and
 * headimgurl, and every other key is skipped.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.wechat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Profile$$JsonObjectMapper extends JsonMapper<Profile> {

  @Override
  public Profile parse(JsonParser jsonParser) throws IOException {
    Profile instance = new Profile();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object yields null rather than an empty profile.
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
  public void parseField(Profile instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("sex".equals(fieldName)) {
      // Jackson returns 0 for a sex value it cannot read as a number, and fetchProfile then leaves
      // the gender unset.
      instance.gender = jsonParser.getValueAsInt();
    } else if ("nickname".equals(fieldName)) {
      instance.nickName = jsonParser.getValueAsString(null);
    } else if ("headimgurl".equals(fieldName)) {
      instance.thumbnailUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Profile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // sex is always written, even when it was never read, because the int field cannot be null and
    // defaults to 0.
    jsonGenerator.writeNumberField("sex", object.gender);
    if (object.nickName != null) {
      jsonGenerator.writeStringField("nickname", object.nickName);
    }
    if (object.thumbnailUrl != null) {
      jsonGenerator.writeStringField("headimgurl", object.thumbnailUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
