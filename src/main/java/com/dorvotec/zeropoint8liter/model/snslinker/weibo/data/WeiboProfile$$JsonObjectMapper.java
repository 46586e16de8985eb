/*
 * Maps a user profile object between JSON and WeiboProfile, reading five keys in parseField and
 * writing them back in serialize. Once every key has been consumed, parse calls resolveGender so
 * the derived gender is set from the raw gender string before the instance is returned. serialize
 * writes only that raw string, never the derived value.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.weibo.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WeiboProfile$$JsonObjectMapper extends JsonMapper<WeiboProfile> {
  public WeiboProfile parse(JsonParser jsonParser) throws IOException {
    WeiboProfile instance = new WeiboProfile();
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
    // Runs only when the input was an object; the null return above skips it.
    instance.resolveGender();
    return instance;
  }

  public void parseField(WeiboProfile instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("followers_count".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value is null or not numeric, e.g. "abc", while a
      // numeric string like "12" gives 12.
      instance.followerCount = jsonParser.getValueAsInt();
    }
    else if ("gender".equals(fieldName)) {
      instance.genderstr = jsonParser.getValueAsString(null);
    }
    else if ("idstr".equals(fieldName)) {
      instance.idstr = jsonParser.getValueAsString(null);
    }
    else if ("screen_name".equals(fieldName)) {
      instance.nickName = jsonParser.getValueAsString(null);
    }
    else if ("avatar_large".equals(fieldName)) {
      instance.profileImageUrl = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(WeiboProfile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // followers_count is always written, as 0 when unset, unlike the string fields, which are left
    // out when null.
    jsonGenerator.writeNumberField("followers_count", object.followerCount);
    if (object.genderstr != null) {
      jsonGenerator.writeStringField("gender", object.genderstr);
    }
    if (object.idstr != null) {
      jsonGenerator.writeStringField("idstr", object.idstr);
    }
    if (object.nickName != null) {
      jsonGenerator.writeStringField("screen_name", object.nickName);
    }
    if (object.profileImageUrl != null) {
      jsonGenerator.writeStringField("avatar_large", object.profileImageUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
