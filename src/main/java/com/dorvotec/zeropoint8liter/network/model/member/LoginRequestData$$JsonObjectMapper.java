/*
 * Reads and writes a LoginRequestData, a flat object of nine string fields, as JSON. parse
 * requires an opening brace and then loops over the fields, stepping onto each value before
 * parseField reads it as text. Names outside the nine are ignored, and any nested value under them
 * is skipped. serialize writes the fields in a fixed alphabetical order and leaves out each one
 * that is null, so a request built without a password has no passwd key.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoginRequestData$$JsonObjectMapper extends JsonMapper<LoginRequestData> {

  @Override
  public LoginRequestData parse(JsonParser jsonParser) throws IOException {
    LoginRequestData instance = new LoginRequestData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input such as a JSON null yields null; an array is skipped first so the parser
      // ends up past it.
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
  public void parseField(LoginRequestData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appVersion".equals(fieldName)) {
      // Each value goes through getValueAsString(null), so a number such as 3 is stored as the
      // text "3" and a JSON null is stored as null.
      instance.appVersion = jsonParser.getValueAsString(null);
    } else if ("cloudMessagingPlatform".equals(fieldName)) {
      instance.cloudMessagingPlatform = jsonParser.getValueAsString(null);
    } else if ("deviceToken".equals(fieldName)) {
      instance.deviceToken = jsonParser.getValueAsString(null);
    } else if ("modelInfo".equals(fieldName)) {
      instance.modelInfo = jsonParser.getValueAsString(null);
    } else if ("os".equals(fieldName)) {
      instance.os = jsonParser.getValueAsString(null);
    } else if ("passwd".equals(fieldName)) {
      instance.passwd = jsonParser.getValueAsString(null);
    } else if ("snsCode".equals(fieldName)) {
      instance.snsCode = jsonParser.getValueAsString(null);
    } else if ("snsId".equals(fieldName)) {
      instance.snsId = jsonParser.getValueAsString(null);
    } else if ("userId".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LoginRequestData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.appVersion != null) {
      jsonGenerator.writeStringField("appVersion", object.appVersion);
    }
    if (object.cloudMessagingPlatform != null) {
      jsonGenerator.writeStringField("cloudMessagingPlatform", object.cloudMessagingPlatform);
    }
    if (object.deviceToken != null) {
      jsonGenerator.writeStringField("deviceToken", object.deviceToken);
    }
    if (object.modelInfo != null) {
      jsonGenerator.writeStringField("modelInfo", object.modelInfo);
    }
    if (object.os != null) {
      jsonGenerator.writeStringField("os", object.os);
    }
    if (object.passwd != null) {
      jsonGenerator.writeStringField("passwd", object.passwd);
    }
    if (object.snsCode != null) {
      jsonGenerator.writeStringField("snsCode", object.snsCode);
    }
    if (object.snsId != null) {
      jsonGenerator.writeStringField("snsId", object.snsId);
    }
    if (object.userId != null) {
      jsonGenerator.writeStringField("userId", object.userId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
